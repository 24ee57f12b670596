/*
 * Butter Knife binding for Header_StoreDeliveryMapLayout. The constructor finds ten views under
 * source, the map view among them, and writes each into the target's field; unbind nulls every one
 * of them and the stored target. Each lookup both requires the id and checks the view's class, so
 * the constructor throws if the layout lacks one of these ids or holds a different view type under
 * it. A binding serves one unbind; a second call throws because target is already null.
 */
package app.zalletix.zpage.order.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import com.amap.api.maps2d.MapView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds Header_StoreDeliveryMapLayout's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class Header_StoreDeliveryMapLayout_ViewBinding implements Unbinder {
  private Header_StoreDeliveryMapLayout target;

  @UiThread
  public Header_StoreDeliveryMapLayout_ViewBinding(final Header_StoreDeliveryMapLayout target, View source) {
    this.target = target;

    target.activityOrderRl = Utils.findRequiredViewAsType(source, R.id.activity_order_rl, "field 'activityOrderRl'", RelativeLayout.class);
    target.rlDelivery = Utils.findRequiredViewAsType(source, R.id.rl_delivery, "field 'rlDelivery'", RelativeLayout.class);
    // The map view is stored like the other views; this binding makes none of the map's own
    // lifecycle calls.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvCourierPhone = Utils.findRequiredViewAsType(source, R.id.tv_courier_phone, "field 'tvCourierPhone'", TextView.class);
    target.tvDeliveryDeadlineTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_deadline_time, "field 'tvDeliveryDeadlineTime'", TextView.class);
    target.tv_delivery_time = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tv_delivery_time'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.ivRefreshMap = Utils.findRequiredViewAsType(source, R.id.iv_refresh_map, "field 'ivRefreshMap'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Header_StoreDeliveryMapLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes this binding single-use.
    this.target = null;

    target.activityOrderRl = null;
    target.rlDelivery = null;
    target.mapView = null;
    target.tvInfo = null;
    target.tvCourierPhone = null;
    target.tvDeliveryDeadlineTime = null;
    target.tv_delivery_time = null;
    target.tvDiscount = null;
    target.tv_store_name = null;
    target.ivRefreshMap = null;
  }
}
