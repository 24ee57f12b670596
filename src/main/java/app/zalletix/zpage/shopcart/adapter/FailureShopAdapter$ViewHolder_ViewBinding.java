/*
 * Binds the seven views of an invalid-item row to its holder and later clears them. The
 * constructor finds each required view by id in the row layout and assigns it to the matching
 * holder field. unbind reverses this and may run only once per binding, since a second call finds
 * no target and throws IllegalStateException. Every view here is required, so a layout lacking one
 * of these ids fails when the holder is built, not when it is bound.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FailureShopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FailureShopAdapter.ViewHolder target;

  @UiThread
  public FailureShopAdapter$ViewHolder_ViewBinding(FailureShopAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.failure = Utils.findRequiredViewAsType(source, R.id.failure, "field 'failure'", TextView.class);
    // Apart from failure, each id here is taken from the app.eldatix.wanjiahui R class, not the
    // imported app.zalletix R class.
    target.icon = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.iv_item_shop_cart_fragment_item_exception_icon, "field 'icon'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.commodityName, "field 'commodityName'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.cev_item_shop_cart_fragment_item_exception_reason, "field 'reason'", TextView.class);
    target.subtract = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.subtract, "field 'subtract'", ImageView.class);
    target.commodityNum = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.commodityNum, "field 'commodityNum'", TextView.class);
    target.addSubLayout = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.addSubLayout, "field 'addSubLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FailureShopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared first, so the null check above turns a repeated unbind into
    // an exception.
    this.target = null;

    target.failure = null;
    target.icon = null;
    target.commodityName = null;
    target.reason = null;
    target.subtract = null;
    target.commodityNum = null;
    target.addSubLayout = null;
  }
}
