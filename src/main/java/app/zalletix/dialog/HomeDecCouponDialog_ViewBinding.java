/*
 * Binds HomeDecCouponDialog's annotated view fields to views in its inflated layout, following
 * ButterKnife's binding pattern. ButterKnife.bind in the dialog's constructor leads to this class
 * being constructed. The constructor looks up each required view by id and type, and unbind sets
 * every field back to null.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class HomeDecCouponDialog_ViewBinding implements Unbinder {
  private HomeDecCouponDialog target;

  @UiThread
  public HomeDecCouponDialog_ViewBinding(HomeDecCouponDialog target, View source) {
    this.target = target;

    // tv_title is resolved from io.rong.imkit.R, while the other ids come from app.zalletix.R.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvCouponMoney, "field 'tvCouponMoney'", TextView.class);
    target.couponName = Utils.findRequiredViewAsType(source, app.zalletix.R.id.couponName, "field 'couponName'", TextView.class);
    target.couponTip = Utils.findRequiredViewAsType(source, app.zalletix.R.id.couponTip, "field 'couponTip'", TextView.class);
    target.couponTime = Utils.findRequiredViewAsType(source, app.zalletix.R.id.couponTime, "field 'couponTime'", TextView.class);
    target.couponNum = Utils.findRequiredViewAsType(source, app.zalletix.R.id.couponNum, "field 'couponNum'", TextView.class);
    target.coupon_canUse = Utils.findRequiredViewAsType(source, app.zalletix.R.id.coupon_canUse, "field 'coupon_canUse'", TextView.class);
    target.useCouponButton = Utils.findRequiredViewAsType(source, app.zalletix.R.id.useCouponButton, "field 'useCouponButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDecCouponDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_title = null;
    // Once this field is null, the null check in refreshView makes it return early.
    target.tvCouponMoney = null;
    target.couponName = null;
    target.couponTip = null;
    target.couponTime = null;
    target.couponNum = null;
    target.coupon_canUse = null;
    target.useCouponButton = null;
  }
}
