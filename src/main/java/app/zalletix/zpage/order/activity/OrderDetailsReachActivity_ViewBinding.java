/*
 * Binds the same five detail views as the express detail binding, in a different order, into
 * OrderDetailsReachActivity, and clears them in unbind. The lookup order decides only which
 * missing id is reported first.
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
 * Binds OrderDetailsReachActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class OrderDetailsReachActivity_ViewBinding implements Unbinder {
  private OrderDetailsReachActivity target;

  @UiThread
  public OrderDetailsReachActivity_ViewBinding(final OrderDetailsReachActivity target, View source) {
    this.target = target;

    // The bottom status layout is looked up first, so if it is absent no other field is assigned.
    target.layout_details_status = Utils.findRequiredViewAsType(source, R.id.layout_details_status, "field 'layout_details_status'", OrderDetailBottomLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.rv_order_details = Utils.findRequiredViewAsType(source, R.id.rv_order_details, "field 'rv_order_details'", RecyclerView.class);
    // iv_move is read as an ImageView; a different view class under that id throws.
    target.iv_move = Utils.findRequiredViewAsType(source, R.id.iv_move, "field 'iv_move'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind this.target is null, and any further call throws
    // IllegalStateException.
    OrderDetailsReachActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_details_status = null;
    target.tv_title = null;
    target.tv_call = null;
    target.rv_order_details = null;
    target.iv_move = null;
  }
}
