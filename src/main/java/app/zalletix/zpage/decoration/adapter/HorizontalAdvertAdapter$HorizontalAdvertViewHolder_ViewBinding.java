/*
 * Binds the horizontal advert holder's single image field to its view by id. unbind() clears it
 * and rejects a second call.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HorizontalAdvertAdapter$HorizontalAdvertViewHolder_ViewBinding implements Unbinder {
  private HorizontalAdvertAdapter.HorizontalAdvertViewHolder target;

  @UiThread
  public HorizontalAdvertAdapter$HorizontalAdvertViewHolder_ViewBinding(
      HorizontalAdvertAdapter.HorizontalAdvertViewHolder target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of the wrong type makes construction fail, and the
    // quoted field name appears in the error.
    target.advertImage = Utils.findRequiredViewAsType(source, R.id.advertImage, "field 'advertImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalAdvertAdapter.HorizontalAdvertViewHolder target = this.target;
    // The first unbind nulls target, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertImage = null;
  }
}
