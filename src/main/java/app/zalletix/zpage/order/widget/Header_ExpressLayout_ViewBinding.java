/*
 * Binds the express header's status layout, two LinearLayout containers and three TextViews for
 * store name, supplier name and notice into Header_ExpressLayout; unbind sets all six back to
 * null. Ids and fields differ only in naming style, so tv_storeName becomes tvStoreName while
 * tv_supplierName keeps its id.
 */
package app.zalletix.zpage.order.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.OrderDetailsTopExpressLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds Header_ExpressLayout's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class Header_ExpressLayout_ViewBinding implements Unbinder {
  private Header_ExpressLayout target;

  @UiThread
  public Header_ExpressLayout_ViewBinding(final Header_ExpressLayout target, View source) {
    this.target = target;

    // layout_details_status_kd must be an OrderDetailsTopExpressLayout; any other class under that
    // id makes construction fail.
    target.layout_details_status_kd = Utils.findRequiredViewAsType(source, R.id.layout_details_status_kd, "field 'layout_details_status_kd'", OrderDetailsTopExpressLayout.class);
    target.ll_expressInfo = Utils.findRequiredViewAsType(source, R.id.ll_expressInfo, "field 'll_expressInfo'", LinearLayout.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tvStoreName'", TextView.class);
    target.tv_supplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplierName, "field 'tv_supplierName'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Header_ExpressLayout target = this.target;
    // unbind works once: the first call sets this.target to null, so this check rejects any second
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_details_status_kd = null;
    target.ll_expressInfo = null;
    target.ll_notice = null;
    target.tvStoreName = null;
    target.tv_supplierName = null;
    target.tvNotice = null;
  }
}
