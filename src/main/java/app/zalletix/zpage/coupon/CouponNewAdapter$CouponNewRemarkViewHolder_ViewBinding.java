/*
 * Extends the base coupon binding for CouponNewAdapter.CouponNewRemarkViewHolder with ten more
 * views for its remark, rule and store rule rows. Its own target field shadows the parent's, so
 * each class keeps and clears its own reference to the same holder.
 */
package app.zalletix.zpage.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.internal.Utils;

public class CouponNewAdapter$CouponNewRemarkViewHolder_ViewBinding extends CouponNewAdapter$BaseCouponViewHolder_ViewBinding {
  private CouponNewAdapter.CouponNewRemarkViewHolder target;

  @UiThread
  public CouponNewAdapter$CouponNewRemarkViewHolder_ViewBinding(CouponNewAdapter.CouponNewRemarkViewHolder target,
      View source) {
    // The parent binds its eight shared fields before this constructor adds the remark fields, so
    // a missing shared view fails before any of these lookups run.
    super(target, source);

    this.target = target;

    target.remarkItem = Utils.findRequiredViewAsType(source, R.id.remarkItem, "field 'remarkItem'", ConstraintLayout.class);
    target.other = Utils.findRequiredViewAsType(source, R.id.other, "field 'other'", ConstraintLayout.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.openIcon = Utils.findRequiredViewAsType(source, R.id.openIcon, "field 'openIcon'", ImageView.class);
    target.CommodityRule = Utils.findRequiredViewAsType(source, R.id.CommodityRule, "field 'CommodityRule'", TextView.class);
    target.storeRuleItem = Utils.findRequiredViewAsType(source, R.id.storeRuleItem, "field 'storeRuleItem'", ConstraintLayout.class);
    // The storeDelivery field is filled from the view with id tv_title_storeDelivery, not from an
    // id named after the field.
    target.storeDelivery = Utils.findRequiredViewAsType(source, R.id.tv_title_storeDelivery, "field 'storeDelivery'", TextView.class);
    target.storeRule = Utils.findRequiredViewAsType(source, R.id.storeRule, "field 'storeRule'", TextView.class);
    target.storeRuleIcon = Utils.findRequiredViewAsType(source, R.id.storeRuleIcon, "field 'storeRuleIcon'", ImageView.class);
    target.couponNum = Utils.findRequiredViewAsType(source, R.id.couponNum, "field 'couponNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponNewAdapter.CouponNewRemarkViewHolder target = this.target;
    // Only this class's target is checked here. The parent's own check runs inside super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remarkItem = null;
    target.other = null;
    target.remark = null;
    target.openIcon = null;
    target.CommodityRule = null;
    target.storeRuleItem = null;
    target.storeDelivery = null;
    target.storeRule = null;
    target.storeRuleIcon = null;
    target.couponNum = null;

    // The parent is called last, so the eight shared fields are cleared after the subclass fields,
    // the reverse of the binding order.
    super.unbind();
  }
}
