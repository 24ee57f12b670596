/*
 * Binds the shared coupon row views of a CouponNewAdapter.BaseCouponViewHolder. The constructor
 * finds eight views by id under the row's root and assigns them to the holder, and unbind clears
 * the same eight fields. The remark holder's binding calls this constructor first and this unbind
 * last, so these fields are set before its own fields and released after them.
 */
package app.zalletix.zpage.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TimeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponNewAdapter$BaseCouponViewHolder_ViewBinding implements Unbinder {
  private CouponNewAdapter.BaseCouponViewHolder target;

  @UiThread
  public CouponNewAdapter$BaseCouponViewHolder_ViewBinding(CouponNewAdapter.BaseCouponViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not the requested class.
    // The quoted field name only labels that error.
    target.item_coupon = Utils.findRequiredViewAsType(source, R.id.couponLayout, "field 'item_coupon'", ConstraintLayout.class);
    target.iv_commodity = Utils.findRequiredViewAsType(source, R.id.commodity, "field 'iv_commodity'", ImageView.class);
    target.couponName = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'couponName'", DecorationTextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", TimeView.class);
    // The tip id is read from the app.eldatix.wanjiahui R class rather than app.zalletix.R, so the
    // row's layout must carry that id.
    target.tip = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tip, "field 'tip'", TextView.class);
    target.couponMoney = Utils.findRequiredViewAsType(source, R.id.couponMoney, "field 'couponMoney'", TextView.class);
    target.couponRule = Utils.findRequiredViewAsType(source, R.id.couponRule, "field 'couponRule'", TextView.class);
    target.couponUse = Utils.findRequiredViewAsType(source, R.id.couponUse, "field 'couponUse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponNewAdapter.BaseCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_coupon = null;
    target.iv_commodity = null;
    target.couponName = null;
    target.timeView = null;
    target.tip = null;
    target.couponMoney = null;
    target.couponRule = null;
    target.couponUse = null;
  }
}
