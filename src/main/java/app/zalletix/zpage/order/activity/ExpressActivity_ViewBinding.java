/*
 * Binds the express screen's title, tv_read, the recycler_view_express list, three express-info
 * texts and the empty text into ExpressActivity. Its ids match the OrderExpressDetailsActivity
 * binding, but here the fields for title and read keep their id names. unbind nulls all seven in
 * the order they were bound.
 */
package app.zalletix.zpage.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.recyclerview.widget.RecyclerView;
import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds ExpressActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class ExpressActivity_ViewBinding implements Unbinder {
  private ExpressActivity target;

  @UiThread
  public ExpressActivity_ViewBinding(final ExpressActivity target, View source) {
    this.target = target;

    // A missing id stops construction with an IllegalStateException, leaving the later fields
    // unset.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
    target.recycler_view_express = Utils.findRequiredViewAsType(source, R.id.recycler_view_express, "field 'recycler_view_express'", RecyclerView.class);
    // The camelCase fields take snake_case ids; for example, tvExpressName comes from
    // tv_express_name.
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind can run only once: after this.target becomes null, another call throws instead of
    // nulling the fields twice.
    ExpressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_read = null;
    target.recycler_view_express = null;
    target.tvExpressName = null;
    target.tvExpressNo = null;
    target.tvArriveTime = null;
    target.tvEmpty = null;
  }
}
