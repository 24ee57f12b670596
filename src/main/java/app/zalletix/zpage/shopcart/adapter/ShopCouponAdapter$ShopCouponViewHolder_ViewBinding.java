/*
 * Binds the coupon text view of a shop coupon row holder from the row's view, and clears it again
 * on unbind. The constructor looks the view up by id and fails if it is missing or is not a
 * TextView. unbind may run only once: a second call finds the target already cleared and throws.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShopCouponAdapter$ShopCouponViewHolder_ViewBinding implements Unbinder {
  private ShopCouponAdapter.ShopCouponViewHolder target;

  @UiThread
  public ShopCouponAdapter$ShopCouponViewHolder_ViewBinding(
      ShopCouponAdapter.ShopCouponViewHolder target, View source) {
    this.target = target;

    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCouponAdapter.ShopCouponViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coupon = null;
  }
}
