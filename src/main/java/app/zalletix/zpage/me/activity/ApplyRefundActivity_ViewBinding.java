/*
 * Binds ApplyRefundActivity's list, summary and toggle views to its fields and routes four
 * clickable views to its onClick. tvUp and tvUnfold get both a field and a listener, while
 * btn_after_sales and rl_refund_reason get a listener only. Every listener view is also kept in a
 * field of this binding. unbind() nulls the ten activity fields and then detaches and forgets the
 * four listener views. Construction is all-or-nothing: any missing id or wrong view class throws
 * before the later lookups run.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds ApplyRefundActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class ApplyRefundActivity_ViewBinding implements Unbinder {
  private ApplyRefundActivity target;

  /**
   * Listener views are held here so unbind() can detach them even where the activity has no field
   * for the view.
   */
  private View viewTvUp;
  private View viewTvUnfold;
  private View viewBtnAfterSales;
  private View viewRlRefundReason;

  @UiThread
  public ApplyRefundActivity_ViewBinding(final ApplyRefundActivity target, View source) {
    this.target = target;

    View view;
    // root_sc must be a LinearLayout, and moreLayout below must be a ConstraintLayout; the cast
    // fails on any other class.
    target.root_sc = Utils.findRequiredViewAsType(source, R.id.root_sc, "field 'root_sc'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // rc_refund_details and moreList are separate RecyclerViews; both ids must be present even if
    // one is hidden at runtime.
    target.rc_refund_details = Utils.findRequiredViewAsType(source, R.id.rc_refund_details, "field 'rc_refund_details'", RecyclerView.class);
    target.moreList = Utils.findRequiredViewAsType(source, R.id.moreList, "field 'moreList'", RecyclerView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.moreLayout, "field 'moreLayout'", ConstraintLayout.class);
    // A single lookup serves both the tvUp field and its listener, so both refer to the same view
    // instance.
    view = Utils.findRequiredView(source, R.id.tvUp, "field 'tvUp' and method 'onClick'");
    target.tvUp = Utils.castView(view, R.id.tvUp, "field 'tvUp'", TextView.class);
    viewTvUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target.onClick, so the handler has to tell the source
        // apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnfold, "field 'tvUnfold' and method 'onClick'");
    target.tvUnfold = Utils.castView(view, R.id.tvUnfold, "field 'tvUnfold'", TextView.class);
    viewTvUnfold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tvOrder, "field 'tvOrder'", TextView.class);
    target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
    target.tv_refund_name = Utils.findRequiredViewAsType(source, R.id.tv_refund_name, "field 'tv_refund_name'", TextView.class);
    // These two are bound for clicks only, so the activity cannot reach them through a field.
    view = Utils.findRequiredView(source, R.id.btn_after_sales, "method 'onClick'");
    viewBtnAfterSales = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_refund_reason, "method 'onClick'");
    viewRlRefundReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first, and the listeners are removed below; the guard above
    // keeps this from running twice.
    target.root_sc = null;
    target.tv_title = null;
    target.rc_refund_details = null;
    target.moreList = null;
    target.moreLayout = null;
    target.tvUp = null;
    target.tvUnfold = null;
    target.tvOrder = null;
    target.tv_refund_amount = null;
    target.tv_refund_name = null;

    // Each listener view is un-hooked before being dropped, so no view keeps a listener that
    // refers to the old target.
    viewTvUp.setOnClickListener(null);
    viewTvUp = null;
    viewTvUnfold.setOnClickListener(null);
    viewTvUnfold = null;
    viewBtnAfterSales.setOnClickListener(null);
    viewBtnAfterSales = null;
    viewRlRefundReason.setOnClickListener(null);
    viewRlRefundReason = null;
  }
}
