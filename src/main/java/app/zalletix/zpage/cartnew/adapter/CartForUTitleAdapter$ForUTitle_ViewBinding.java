/*
 * Binds the tv_foru text view of CartForUTitleAdapter.ForUTitle from the item view and nulls it on
 * unbind; the ForUTitle constructor reaches this through ButterKnife.bind.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CartForUTitleAdapter$ForUTitle_ViewBinding implements Unbinder {
  private CartForUTitleAdapter.ForUTitle target;

  @UiThread
  public CartForUTitleAdapter$ForUTitle_ViewBinding(CartForUTitleAdapter.ForUTitle target,
      View source) {
    this.target = target;

    target.tv_foru = Utils.findRequiredViewAsType(source, R.id.tv_foru, "field \'tv_foru\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartForUTitleAdapter.ForUTitle target = this.target;
    // Unbinding twice throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_foru = null;
  }
}
