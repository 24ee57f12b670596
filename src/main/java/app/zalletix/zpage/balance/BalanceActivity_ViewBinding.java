/*
 * Hooks BalanceActivity to its layout: four TextView fields are looked up, and seven views, three
 * of them the same views as those fields, send clicks to the single onClick. Each clickable view
 * is kept in its own field so unbind can clear its listener after nulling the activity's fields. A
 * missing id or wrong view type makes construction throw, and unbind works once per instance.
 */
package app.zalletix.zpage.balance;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  /**
   * One slot per click source; the first three views are also assigned to activity fields, the
   * last four are click targets only.
   */
  private View balanceReChargeView;
  private View tvBalanceActivityDetailView;
  private View tvUnitView;
  private View tvBalanceActivitySettingView;
  private View btBalanceCodeView;
  private View payPasswordView;
  private View balanceExplainView;

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method so that a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.balanceReCharge, "field 'balanceReCharge' and method 'onClick'");
    target.balanceReCharge = Utils.castView(view, R.id.balanceReCharge, "field 'balanceReCharge'", TextView.class);
    balanceReChargeView = view;
    // Every listener forwards to the same onClick with the tapped view, so onClick must tell the
    // seven sources apart; taps arriving before the main thread has run after an accepted tap are
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance_activity_detail, "field 'mBalanceDetail' and method 'onClick'");
    target.mBalanceDetail = Utils.castView(view, R.id.tv_balance_activity_detail, "field 'mBalanceDetail'", TextView.class);
    tvBalanceActivityDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_title has no handler, so it is bound with the single typed lookup and not stored here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUnit, "field 'tvUnit' and method 'onClick'");
    target.tvUnit = Utils.castView(view, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    tvUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views have no activity field; only the stored reference lets unbind reach them
    // again.
    view = Utils.findRequiredView(source, R.id.tv_balance_activity_setting, "method 'onClick'");
    tvBalanceActivitySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_balance_code, "method 'onClick'");
    btBalanceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payPassword, "method 'onClick'");
    payPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balanceExplain, "method 'onClick'");
    balanceExplainView = view;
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
    // Reading target into a local and nulling the field first makes a repeated unbind throw rather
    // than touch already-cleared views.
    BalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.balanceReCharge = null;
    target.mBalanceDetail = null;
    target.tv_title = null;
    target.tvUnit = null;

    // Each stored view loses its listener, which captured the activity, before the reference
    // itself is dropped.
    balanceReChargeView.setOnClickListener(null);
    balanceReChargeView = null;
    tvBalanceActivityDetailView.setOnClickListener(null);
    tvBalanceActivityDetailView = null;
    tvUnitView.setOnClickListener(null);
    tvUnitView = null;
    tvBalanceActivitySettingView.setOnClickListener(null);
    tvBalanceActivitySettingView = null;
    btBalanceCodeView.setOnClickListener(null);
    btBalanceCodeView = null;
    payPasswordView.setOnClickListener(null);
    payPasswordView = null;
    balanceExplainView.setOnClickListener(null);
    balanceExplainView = null;
  }
}
