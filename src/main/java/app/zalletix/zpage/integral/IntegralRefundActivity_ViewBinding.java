/*
 * Binds twenty-one views of IntegralRefundActivity into its fields: status, time, points returned,
 * the goods card, refund numbers and the contact text. Three of them, copy, llOrder and tv_call,
 * also send clicks to the activity's single onClick, which must tell them apart by view. The
 * constructor keeps those three views so unbind can detach their listeners after nulling every
 * field. unbind can run only once.
 */
package app.zalletix.zpage.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.round.RCRelativeLayout;
import app.zalletix.view.customeview.DecorationTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IntegralRefundActivity_ViewBinding implements Unbinder {
  private IntegralRefundActivity target;

  /**
   * Listener hosts kept for unbind; each one also sits in a target field, which unbind clears
   * separately.
   */
  private View copyView;
  private View llOrderView;
  private View tvCallView;

  @UiThread
  public IntegralRefundActivity_ViewBinding(final IntegralRefundActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn, so each one must be stored in its own field before
    // the next lookup overwrites it.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Field names need not match ids: tv_status fills tvStatus, so renaming either side needs the
    // matching change here.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
    target.tvBackIntegral = Utils.findRequiredViewAsType(source, R.id.tv_back_integral, "field 'tvBackIntegral'", TextView.class);
    // rcrlGoods and tvCommodityName use the app's own RCRelativeLayout and DecorationTextView, so
    // the layout must declare those types at these ids.
    target.rcrlGoods = Utils.findRequiredViewAsType(source, R.id.rcrl_goods, "field 'rcrlGoods'", RCRelativeLayout.class);
    target.ivCommodityUrl = Utils.findRequiredViewAsType(source, R.id.iv_commodity_url, "field 'ivCommodityUrl'", ImageView.class);
    target.tvCommodityName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_name, "field 'tvCommodityName'", DecorationTextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llOrderNum = Utils.findRequiredViewAsType(source, R.id.ll_order_num, "field 'llOrderNum'", LinearLayout.class);
    target.tvOrderBackNo = Utils.findRequiredViewAsType(source, R.id.tv_order_back_no, "field 'tvOrderBackNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onClick'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", TextView.class);
    copyView = view;
    // Debouncing makes a fast double tap on copy reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderBackOrder = Utils.findRequiredViewAsType(source, R.id.tv_order_back_order, "field 'tvOrderBackOrder'", TextView.class);
    // llOrder is both a field and a click source, so onClick receives this same view object.
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onClick'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.backType = Utils.findRequiredViewAsType(source, R.id.back_type, "field 'backType'", TextView.class);
    // tv_call is bound last, so if its id is missing the constructor throws after all earlier
    // fields are already set.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tv_call' and method 'onClick'");
    target.tv_call = Utils.castView(view, R.id.tv_call, "field 'tv_call'", TextView.class);
    tvCallView = view;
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
    IntegralRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.tv_title = null;
    target.tvStatus = null;
    target.tv_create_time = null;
    target.tvBackIntegral = null;
    target.rcrlGoods = null;
    target.ivCommodityUrl = null;
    target.tvCommodityName = null;
    target.tvNum = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.llOrderNum = null;
    target.tvOrderBackNo = null;
    target.copy = null;
    target.tvOrderBackOrder = null;
    target.llOrder = null;
    target.tvTeam = null;
    target.tvMark = null;
    target.tvTime = null;
    target.tvBack = null;
    target.backType = null;
    target.tv_call = null;

    // The listeners capture target; removing them keeps the views from holding the activity after
    // unbind.
    copyView.setOnClickListener(null);
    copyView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    tvCallView.setOnClickListener(null);
    tvCallView = null;
  }
}
