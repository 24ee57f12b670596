/*
 * Binds the iv field of NewUserAdapter.ViewHolder to the ImageView under iv_img and nulls it on
 * unbind. The lookup throws if the row lacks that ID or the view is not an ImageView, and unbind
 * throws if called twice.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewUserAdapter.ViewHolder target;

  @UiThread
  public NewUserAdapter$ViewHolder_ViewBinding(NewUserAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.iv = null;
    }
  }
}
