/*
 * Binds the single tvMore TextView of a CouponNewAdapter.ViewHolderMore by id under the row's
 * root, and unbind clears that field again.
 */
package app.zalletix.zpage.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponNewAdapter$ViewHolderMore_ViewBinding implements Unbinder {
  private CouponNewAdapter.ViewHolderMore target;

  @UiThread
  public CouponNewAdapter$ViewHolderMore_ViewBinding(CouponNewAdapter.ViewHolderMore target, View source) {
    this.target = target;

    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponNewAdapter.ViewHolderMore target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, because the
    // first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMore = null;
  }
}
