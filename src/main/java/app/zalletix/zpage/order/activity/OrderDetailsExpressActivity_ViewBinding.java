/*
 * Finds the express order-detail screen's title, details list, bottom status layout, iv_move image
 * and call text under source and stores them in the activity; unbind sets each back to null. The
 * reach-order binding uses the same five ids and types, so both layouts must contain all of them.
 */
package app.zalletix.zpage.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.recyclerview.widget.RecyclerView;
import app.zalletix.R;
import app.zalletix.view.controls.OrderDetailBottomLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds OrderDetailsExpressActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class OrderDetailsExpressActivity_ViewBinding implements Unbinder {
  private OrderDetailsExpressActivity target;

  @UiThread
  public OrderDetailsExpressActivity_ViewBinding(final OrderDetailsExpressActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_order_details = Utils.findRequiredViewAsType(source, R.id.rv_order_details, "field 'rv_order_details'", RecyclerView.class);
    // The status area must be an OrderDetailBottomLayout; a plain view under layout_details_status
    // makes construction throw.
    target.layout_details_status = Utils.findRequiredViewAsType(source, R.id.layout_details_status, "field 'layout_details_status'", OrderDetailBottomLayout.class);
    target.iv_move = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'iv_move'", ImageView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied before this.target is cleared, so the fields below can still be
    // reached.
    OrderDetailsExpressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_order_details = null;
    target.layout_details_status = null;
    target.iv_move = null;
    target.tv_call = null;
  }
}
