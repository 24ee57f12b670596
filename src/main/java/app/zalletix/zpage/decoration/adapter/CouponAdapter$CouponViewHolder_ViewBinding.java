/*
 * Binds each of CouponViewHolder's eleven view fields to its view in an inflated coupon item, and
 * clears them again on unbind. The constructor looks each id up under source and casts the result
 * to the field's type. unbind nulls every field and works only once, because it also drops the
 * target. ButterKnife.bind in the holder's constructor creates this binding, so the fields are
 * filled before that constructor reads them.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.view.customeview.TimeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponAdapter$CouponViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled here. unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private CouponAdapter.CouponViewHolder target;

  @UiThread
  public CouponAdapter$CouponViewHolder_ViewBinding(CouponAdapter.CouponViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.rightBg = Utils.findRequiredViewAsType(source, R.id.rightBg, "field 'rightBg'", ImageView.class);
    target.couponReceive = Utils.findRequiredViewAsType(source, R.id.couponReceive, "field 'couponReceive'", ImageView.class);
    target.couponTip = Utils.findRequiredViewAsType(source, R.id.couponTip, "field 'couponTip'", TextView.class);
    target.commodityRecyclerView = Utils.findRequiredViewAsType(source, R.id.commodityRecyclerView, "field 'commodityRecyclerView'", RecyclerView.class);
    target.couponMoney = Utils.findRequiredViewAsType(source, R.id.couponMoney, "field 'couponMoney'", TextView.class);
    target.couponCondition = Utils.findRequiredViewAsType(source, R.id.couponCondition, "field 'couponCondition'", TextView.class);
    target.bt = Utils.findRequiredViewAsType(source, R.id.bt, "field 'bt'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TimeView.class);
    target.timeGroup = Utils.findRequiredViewAsType(source, R.id.timeGroup, "field 'timeGroup'", Group.class);
    target.couponMoneyPre = Utils.findRequiredViewAsType(source, R.id.couponMoneyPre, "field 'couponMoneyPre'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before any field is touched, so a second call fails with
    // IllegalStateException instead of running again.
    CouponAdapter.CouponViewHolder target = this.target;
    if (target == null)
        throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the item's views.
    target.rightBg = null;
    target.couponReceive = null;
    target.couponTip = null;
    target.commodityRecyclerView = null;
    target.couponMoney = null;
    target.couponCondition = null;
    target.bt = null;
    target.parent = null;
    target.timer = null;
    target.timeGroup = null;
    target.couponMoneyPre = null;
  }
}
