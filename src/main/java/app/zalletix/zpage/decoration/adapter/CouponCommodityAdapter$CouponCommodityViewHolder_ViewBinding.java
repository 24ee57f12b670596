/*
 * Fills a coupon commodity row's holder with its picture, price label, clickable parent layout and
 * sold-out marker, and clears those fields on unbind.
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

public class CouponCommodityAdapter$CouponCommodityViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null so that a repeated call can be detected.
   */
  private CouponCommodityAdapter.CouponCommodityViewHolder target;

  @UiThread
  public CouponCommodityAdapter$CouponCommodityViewHolder_ViewBinding(
      CouponCommodityAdapter.CouponCommodityViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is absent from the row
    // layout or the view found has a different type.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", TextView.class);
    // The parent id is taken from app.zalletix.R, while the other ids use the
    // app.eldatix.wanjiahui R class imported here.
    target.parent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponCommodityAdapter.CouponCommodityViewHolder target = this.target;
    // Unbinding twice is reported as an error instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be released even if the holder object is
    // kept.
    target.commodityPic = null;
    target.commodityPrice = null;
    target.parent = null;
    target.sellOut = null;
  }
}
