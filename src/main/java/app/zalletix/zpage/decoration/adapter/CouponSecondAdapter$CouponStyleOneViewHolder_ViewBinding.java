/*
 * Looks up each view of a style-one coupon item in the item's root view and stores it in the
 * matching field of CouponSecondAdapter.CouponStyleOneViewHolder, then sets those fields back to
 * null on unbind. The constructor does every lookup at once, so the holder's fields can be used as
 * soon as it returns. unbind reverses that work and may be called only once per binding instance.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponSecondAdapter$CouponStyleOneViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the view holder until unbind, which sets it to null; a null value marks the binding as
   * already cleared.
   */
  private CouponSecondAdapter.CouponStyleOneViewHolder target;

  /**
   * Each lookup throws when the id is absent from source or the view has a different class, and
   * the quoted field name appears in the message, so a layout missing any of these seventeen views
   * cannot be bound at all.
   */
  @UiThread
  public CouponSecondAdapter$CouponStyleOneViewHolder_ViewBinding(
      CouponSecondAdapter.CouponStyleOneViewHolder target, View source) {
    this.target = target;

    // Product image, sold-out badge and name come from app.eldatix.wanjiahui.R, while the
    // remaining ids come from app.zalletix.R; moving an id between layouts means updating the
    // package used here.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", TextView.class);
    target.couponMoneyPre = Utils.findRequiredViewAsType(source, app.zalletix.R.id.couponMoneyPre, "field 'couponMoneyPre'", TextView.class);
    target.couponMoney = Utils.findRequiredViewAsType(source, app.zalletix.R.id.couponMoney, "field 'couponMoney'", TextView.class);
    target.userCouponPrice = Utils.findRequiredViewAsType(source, app.zalletix.R.id.userCouponPrice, "field 'userCouponPrice'", TextView.class);
    target.userCouponPriceLayout = Utils.findRequiredViewAsType(source, app.zalletix.R.id.userCouponPriceLayout, "field 'userCouponPriceLayout'", LinearLayout.class);
    target.buyPrice = Utils.findRequiredViewAsType(source, app.zalletix.R.id.buyPrice, "field 'buyPrice'", TextView.class);
    target.saveMoney = Utils.findRequiredViewAsType(source, app.zalletix.R.id.saveMoney, "field 'saveMoney'", TextView.class);
    target.bt = Utils.findRequiredViewAsType(source, app.zalletix.R.id.bt, "field 'bt'", TextView.class);
    // The resource id is progress_bar while the field is progressBar; the quoted name in any
    // failure message follows the field.
    target.progressBar = Utils.findRequiredViewAsType(source, app.zalletix.R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.progressContent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.progressContent, "field 'progressContent'", TextView.class);
    // The Group and ConstraintLayout lookups need the item layout to use those exact classes, not
    // just any View.
    target.progressGroup = Utils.findRequiredViewAsType(source, app.zalletix.R.id.progressGroup, "field 'progressGroup'", Group.class);
    target.priceGroup = Utils.findRequiredViewAsType(source, app.zalletix.R.id.priceGroup, "field 'priceGroup'", Group.class);
    target.parent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.couponReceiveLayout = Utils.findRequiredViewAsType(source, app.zalletix.R.id.couponReceiveLayout, "field 'couponReceiveLayout'", ConstraintLayout.class);
    target.hasReceive = Utils.findRequiredViewAsType(source, app.zalletix.R.id.hasReceive, "field 'hasReceive'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSecondAdapter.CouponStyleOneViewHolder target = this.target;
    // A second call fails here instead of quietly clearing a holder that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above catches any later call.
    this.target = null;

    // Dropping each view reference stops the holder from keeping the inflated views alive; every
    // one of the seventeen fields bound in the constructor is reset here.
    target.commodityPic = null;
    target.sellOut = null;
    target.commodityName = null;
    target.couponMoneyPre = null;
    target.couponMoney = null;
    target.userCouponPrice = null;
    target.userCouponPriceLayout = null;
    target.buyPrice = null;
    target.saveMoney = null;
    target.bt = null;
    target.progressBar = null;
    target.progressContent = null;
    target.progressGroup = null;
    target.priceGroup = null;
    target.parent = null;
    target.couponReceiveLayout = null;
    target.hasReceive = null;
  }
}
