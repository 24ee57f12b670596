/*
 * Looks up the refund-details screen's views, such as the order and status blocks, the coupon row
 * and three RecyclerViews, and writes each into the activity's matching field. No listener is
 * attached here, so this binding sets up no click handling, and this object keeps nothing but the
 * activity. The constructor must run on the UI thread after the layout is in place. unbind then
 * nulls every field once, and a second call throws.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds RefundDetailsActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class RefundDetailsActivity_ViewBinding implements Unbinder {
  private RefundDetailsActivity target;

  /**
   * Each lookup throws IllegalStateException naming its field if the id is missing or the view has
   * another type, and the fields set before the failing one stay assigned.
   */
  @UiThread
  public RefundDetailsActivity_ViewBinding(final RefundDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast, which is enough here because none
    // of these views has to be kept for a listener.
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    target.tvUnfold = Utils.findRequiredViewAsType(source, R.id.tvUnfold, "field 'tvUnfold'", TextView.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tvUp, "field 'tvUp'", TextView.class);
    target.tv_orderBackNo = Utils.findRequiredViewAsType(source, R.id.tv_orderBackNo, "field 'tv_orderBackNo'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tv_orderBackOrder = Utils.findRequiredViewAsType(source, R.id.tv_orderBackOrder, "field 'tv_orderBackOrder'", TextView.class);
    target.tv_merchant_refund = Utils.findRequiredViewAsType(source, R.id.tv_merchant_refund, "field 'tv_merchant_refund'", TextView.class);
    target.price_view = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'price_view'", TextView.class);
    // rc_refund_details, moreList and recommend_rv_list must each be an androidx RecyclerView; no
    // adapter or layout manager is set here.
    target.rc_refund_details = Utils.findRequiredViewAsType(source, R.id.rc_refund_details, "field 'rc_refund_details'", RecyclerView.class);
    // view_line and view are typed View, so any widget at those ids passes the cast.
    target.view_line = Utils.findRequiredViewAsType(source, R.id.view_line, "field 'view_line'", View.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.llDetails, "field 'llDetails'", LinearLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_processed = Utils.findRequiredViewAsType(source, R.id.tv_processed, "field 'tv_processed'", TextView.class);
    target.layout_result = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layout_result'", RelativeLayout.class);
    target.layout_processed = Utils.findRequiredViewAsType(source, R.id.layout_processed, "field 'layout_processed'", LinearLayout.class);
    target.tv_status_title = Utils.findRequiredViewAsType(source, R.id.tv_status_title, "field 'tv_status_title'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", TextView.class);
    target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_back_amount = Utils.findRequiredViewAsType(source, R.id.tv_back_amount, "field 'tv_back_amount'", TextView.class);
    // constraint and moreLayout must be androidx ConstraintLayout, not another layout class, or
    // the cast fails.
    target.constraint = Utils.findRequiredViewAsType(source, R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    // Field and id names differ here, as tv_backType is bound to tv_back_type and
    // recommendRecyclerView below to recommend_rv_list, so renaming one side means checking the
    // other.
    target.tv_backType = Utils.findRequiredViewAsType(source, R.id.tv_back_type, "field 'tv_backType'", TextView.class);
    target.tv_refund_reason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tv_refund_reason'", TextView.class);
    target.ll_reason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'll_reason'", LinearLayout.class);
    target.tv_call = Utils.findRequiredViewAsType(source, R.id.tv_call, "field 'tv_call'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tv_red_border = Utils.findRequiredViewAsType(source, R.id.tv_red_border, "field 'tv_red_border'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", ConstraintLayout.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", RelativeLayout.class);
    target.moreList = Utils.findRequiredViewAsType(source, R.id.moreList, "field 'moreList'", RecyclerView.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_rv_list, "field 'recommendRecyclerView'", RecyclerView.class);
  }

  /**
   * Copies target into a local and clears the field before nulling the activity's views; with no
   * listeners attached, nulling the fields is the whole release.
   */
  @Override
  @CallSuper
  public void unbind() {
    RefundDetailsActivity target = this.target;
    // A second unbind throws here, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity lives on, and any
    // activity code that reads them after this gets null.
    target.llOrder = null;
    target.tvUnfold = null;
    target.tvUp = null;
    target.tv_orderBackNo = null;
    target.tv_create_time = null;
    target.tv_orderBackOrder = null;
    target.tv_merchant_refund = null;
    target.price_view = null;
    target.rc_refund_details = null;
    target.view_line = null;
    target.tv_time = null;
    target.tv_coupon = null;
    target.rl_coupon = null;
    target.llDetails = null;
    target.tv_status = null;
    target.tv_processed = null;
    target.layout_result = null;
    target.layout_processed = null;
    target.tv_status_title = null;
    target.copy = null;
    target.tv_mark = null;
    target.tvTeam = null;
    target.tv_title = null;
    target.tv_back_amount = null;
    target.constraint = null;
    target.tv_backType = null;
    target.tv_refund_reason = null;
    target.ll_reason = null;
    target.tv_call = null;
    target.view = null;
    target.tvBack = null;
    target.tv_red_border = null;
    target.moreLayout = null;
    target.rlData = null;
    target.moreList = null;
    target.recommendRecyclerView = null;
  }
}
