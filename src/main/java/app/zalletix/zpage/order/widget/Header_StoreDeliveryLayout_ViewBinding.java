/*
 * Butter Knife binding for Header_StoreDeliveryLayout. The constructor finds five views under
 * source by id and stores each in the target's field. unbind writes null back into those fields so
 * the target no longer holds the views. Build the binding first; each binding can be unbound once
 * only, because a second unbind finds target already null and throws.
 */
package app.zalletix.zpage.order.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.OrderDetailsTopO2OLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds Header_StoreDeliveryLayout's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class Header_StoreDeliveryLayout_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is the only marker that the bindings
   * were cleared.
   */
  private Header_StoreDeliveryLayout target;

  @UiThread
  public Header_StoreDeliveryLayout_ViewBinding(final Header_StoreDeliveryLayout target, View source) {
    this.target = target;

    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_header_store_delivery_storeName, "field 'tvStoreName'", TextView.class);
    target.layoutHint = Utils.findRequiredViewAsType(source, R.id.ll_header_store_delivery_tip, "field 'layoutHint'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_header_store_delivery_tip, "field 'tvHint'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_header_store_delivery_notice, "field 'tvNotice'", TextView.class);
    target.layoutDetailsStatusMdps = Utils.findRequiredViewAsType(source, R.id.header_storeDelivery_layout_statusMdps, "field 'layoutDetailsStatusMdps'", OrderDetailsTopO2OLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Header_StoreDeliveryLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference here is what makes any later unbind call fail the check above.
    this.target = null;

    target.tvStoreName = null;
    target.layoutHint = null;
    target.tvHint = null;
    target.tvNotice = null;
    target.layoutDetailsStatusMdps = null;
  }
}
