/*
 * Binds the nine views of a style-three coupon item into
 * CouponSecondAdapter.CouponStyleThreeViewHolder in its constructor and sets them back to null in
 * unbind. Compared with style one, it has a commodityDes text in place of a name and no price or
 * progress views.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponSecondAdapter$CouponStyleThreeViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were cleared.
   */
  private CouponSecondAdapter.CouponStyleThreeViewHolder target;

  /**
   * A missing id or a view of another class makes the lookup throw, with the quoted field name in
   * the message.
   */
  @UiThread
  public CouponSecondAdapter$CouponStyleThreeViewHolder_ViewBinding(
      CouponSecondAdapter.CouponStyleThreeViewHolder target, View source) {
    this.target = target;

    // The image and sold-out ids resolve through app.eldatix.wanjiahui.R and the rest through
    // app.zalletix.R; both must exist in the inflated layout.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.commodityDes = Utils.findRequiredViewAsType(source, app.zalletix.R.id.commodityDes, "field 'commodityDes'", TextView.class);
    target.couponMoneyPre = Utils.findRequiredViewAsType(source, app.zalletix.R.id.couponMoneyPre, "field 'couponMoneyPre'", TextView.class);
    target.couponMoney = Utils.findRequiredViewAsType(source, app.zalletix.R.id.couponMoney, "field 'couponMoney'", TextView.class);
    target.bt = Utils.findRequiredViewAsType(source, app.zalletix.R.id.bt, "field 'bt'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.couponReceiveLayout = Utils.findRequiredViewAsType(source, app.zalletix.R.id.couponReceiveLayout, "field 'couponReceiveLayout'", ConstraintLayout.class);
    target.hasReceive = Utils.findRequiredViewAsType(source, app.zalletix.R.id.hasReceive, "field 'hasReceive'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSecondAdapter.CouponStyleThreeViewHolder target = this.target;
    // Calling unbind twice ends here with an exception, because the first call left the target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Resets exactly the nine fields set in the constructor, so adding a bound view needs a line
    // in both places.
    target.commodityPic = null;
    target.sellOut = null;
    target.commodityDes = null;
    target.couponMoneyPre = null;
    target.couponMoney = null;
    target.bt = null;
    target.parent = null;
    target.couponReceiveLayout = null;
    target.hasReceive = null;
  }
}
