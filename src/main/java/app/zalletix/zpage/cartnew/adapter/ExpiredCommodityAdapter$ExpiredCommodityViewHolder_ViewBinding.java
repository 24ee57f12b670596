/*
 * Finds each view the expired-commodity row holder needs inside the inflated row and stores it in
 * the holder's fields, then clears those fields on unbind. The constructor does every lookup at
 * once, so the row layout must contain each listed id with a matching view type;
 * findRequiredViewAsType fails for a missing or wrongly typed view and puts the quoted field name
 * in its message. unbind may run only once, because it drops the target reference before clearing
 * the fields.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExpiredCommodityAdapter$ExpiredCommodityViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ExpiredCommodityAdapter.ExpiredCommodityViewHolder target;

  @UiThread
  public ExpiredCommodityAdapter$ExpiredCommodityViewHolder_ViewBinding(ExpiredCommodityAdapter.ExpiredCommodityViewHolder target, View source) {
    this.target = target;

    target.failure = Utils.findRequiredViewAsType(source, R.id.failure, "field 'failure'", TextView.class);
    // These ids come from the app.eldatix.wanjiahui R class, while failure uses app.zalletix.R.
    // Both must resolve to the ids in the inflated layout.
    target.icon = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.iv_item_shop_cart_fragment_item_exception_icon, "field 'icon'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.commodityName, "field 'commodityName'", TextView.class);
    target.reason = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.cev_item_shop_cart_fragment_item_exception_reason, "field 'reason'", TextView.class);
    target.subtract = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.subtract, "field 'subtract'", ImageView.class);
    target.commodityNum = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.commodityNum, "field 'commodityNum'", TextView.class);
    target.tv_similar = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tv_similar, "field 'tv_similar'", TextView.class);
    target.addSubLayout = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.addSubLayout, "field 'addSubLayout'", LinearLayout.class);
    // constraint is the whole-row container that the adapter uses as the click target for opening
    // the product.
    target.constraint = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.constraint, "field 'constraint'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpiredCommodityAdapter.ExpiredCommodityViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the check above catches any later
    // call.
    this.target = null;

    // Nulling the view references lets the row's views be released even if the holder object
    // itself is kept.
    target.failure = null;
    target.icon = null;
    target.commodityName = null;
    target.reason = null;
    target.subtract = null;
    target.commodityNum = null;
    target.tv_similar = null;
    target.addSubLayout = null;
    target.constraint = null;
  }
}
