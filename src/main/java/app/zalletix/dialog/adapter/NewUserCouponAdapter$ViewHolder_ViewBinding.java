/*
 * Binds the four text views of a new-user coupon row into its holder, and clears them on unbind.
 * Each view is looked up by id under the source view and stored, typed, into the holder's field.
 * unbind nulls every field and refuses a second call.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewUserCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewUserCouponAdapter.ViewHolder target;

  @UiThread
  public NewUserCouponAdapter$ViewHolder_ViewBinding(NewUserCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view or one of a different type makes the lookup throw an exception whose message
    // names the field, such as couponName.
    target.couponName = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'couponName'", TextView.class);
    target.couponTip = Utils.findRequiredViewAsType(source, R.id.couponTip, "field 'couponTip'", TextView.class);
    target.couponTime = Utils.findRequiredViewAsType(source, R.id.couponTime, "field 'couponTime'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tvCouponMoney, "field 'tvCouponMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewUserCouponAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so any later unbind on this binding throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponName = null;
    target.couponTip = null;
    target.couponTime = null;
    target.tvCouponMoney = null;
  }
}
