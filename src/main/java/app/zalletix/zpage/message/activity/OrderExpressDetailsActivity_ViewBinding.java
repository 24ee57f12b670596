/*
 * Binds seven views of the express-details screen into the activity's fields and releases them in
 * unbind. For the first two, the field names differ from the ids: tv_title goes to title and
 * tv_read to readTv, so renaming either side means changing this mapping. Lookups run in order,
 * and the first missing id stops construction.
 */
package app.zalletix.zpage.message.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds OrderExpressDetailsActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class OrderExpressDetailsActivity_ViewBinding implements Unbinder {
  private OrderExpressDetailsActivity target;

  @UiThread
  public OrderExpressDetailsActivity_ViewBinding(final OrderExpressDetailsActivity target, View source) {
    this.target = target;

    // The description string carries the field name, not the id, so an error message points at
    // title.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.readTv = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'readTv'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.recycler_view_express = Utils.findRequiredViewAsType(source, R.id.recycler_view_express, "field 'recycler_view_express'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, which marks the
    // binding as used.
    OrderExpressDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.readTv = null;
    target.tvEmpty = null;
    target.tvExpressName = null;
    target.tvExpressNo = null;
    target.tvArriveTime = null;
    target.recycler_view_express = null;
  }
}
