/*
 * Binds six views of a style-two coupon item into CouponSecondAdapter.CouponStyleTwoViewHolder: a
 * picture, a sold-out mark, a name, a price, a button and the root layout. It clears them again on
 * unbind.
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

public class CouponSecondAdapter$CouponStyleTwoViewHolder_ViewBinding implements Unbinder {
  private CouponSecondAdapter.CouponStyleTwoViewHolder target;

  @UiThread
  public CouponSecondAdapter$CouponStyleTwoViewHolder_ViewBinding(
      CouponSecondAdapter.CouponStyleTwoViewHolder target, View source) {
    // Every lookup below throws if its id is missing or has another view class.
    this.target = target;

    // The first four ids come from app.eldatix.wanjiahui.R and only bt and parent from
    // app.zalletix.R.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", TextView.class);
    // Unlike the other coupon styles, price also resolves through app.eldatix.wanjiahui.R.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.bt = Utils.findRequiredViewAsType(source, app.zalletix.R.id.bt, "field 'bt'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSecondAdapter.CouponStyleTwoViewHolder target = this.target;
    // unbind works only once; the null target left by the first call makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same six fields the constructor set.
    target.commodityPic = null;
    target.sellOut = null;
    target.commodityName = null;
    target.price = null;
    target.bt = null;
    target.parent = null;
  }
}
