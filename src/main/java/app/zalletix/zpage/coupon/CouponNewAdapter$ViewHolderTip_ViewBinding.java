/*
 * Binds the tvExpiry TextView of a CouponNewAdapter.ViewHolderTip by id. The constructor fails at
 * once if the row's layout lacks that id, and unbind clears the field.
 */
package app.zalletix.zpage.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponNewAdapter$ViewHolderTip_ViewBinding implements Unbinder {
  private CouponNewAdapter.ViewHolderTip target;

  @UiThread
  public CouponNewAdapter$ViewHolderTip_ViewBinding(CouponNewAdapter.ViewHolderTip target, View source) {
    this.target = target;

    target.tvExpiry = Utils.findRequiredViewAsType(source, R.id.tvExpiry, "field 'tvExpiry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponNewAdapter.ViewHolderTip target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After unbind the holder's tvExpiry is null, so code that reads it later needs a new binding
    // first.
    this.target = null;

    target.tvExpiry = null;
  }
}
