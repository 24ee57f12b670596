/*
 * Binds the order-details activity's view fields. The constructor looks up each id in the source
 * view and assigns the typed view to the matching target field; ButterKnife's
 * findRequiredViewAsType throws if a view is missing or of the wrong type. unbind nulls every
 * field so the views are not held after teardown.
 */
package app.zalletix.zpage.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.OrderDetailBottomLayout;
import app.zalletix.view.customeview.MapRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderDetailsStoreDeliveryActivity_ViewBinding implements Unbinder {
  private OrderDetailsStoreDeliveryActivity target;

  @UiThread
  public OrderDetailsStoreDeliveryActivity_ViewBinding(
      OrderDetailsStoreDeliveryActivity target, View source) {
    // The target is held so unbind can clear the same fields later.
    this.target = target;

    target.rl_map_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_map_title'", RelativeLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title_map = Utils.findRequiredViewAsType(source, R.id.tv_title_map, "field 'tv_title_map'", TextView.class);
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
    target.delivery_titlebar = Utils.findRequiredViewAsType(source, R.id.delivery_titlebar, "field 'delivery_titlebar'", LinearLayout.class);
    // tv_title is looked up with the id from the io.rong.imkit R class, matching the activity's
    // BindView annotation.
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ibt_back_normal = Utils.findRequiredViewAsType(source, R.id.ibt_back_normal, "field 'ibt_back_normal'", ImageView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.rv_order_details = Utils.findRequiredViewAsType(source, R.id.rv_order_details, "field 'rv_order_details'", MapRecyclerView.class);
    target.layout_details_status = Utils.findRequiredViewAsType(source, R.id.layout_details_status, "field 'layout_details_status'",
        OrderDetailBottomLayout.class);
    target.iv_move = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'iv_move'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsStoreDeliveryActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a failure part-way still leaves the binding marked
    // unbound.
    this.target = null;

    target.rl_map_title = null;
    target.iv_back = null;
    target.tv_title_map = null;
    target.iv_call = null;
    target.delivery_titlebar = null;
    target.tv_title = null;
    target.ibt_back_normal = null;
    target.tv_call = null;
    target.rv_order_details = null;
    target.layout_details_status = null;
    target.iv_move = null;
  }
}
