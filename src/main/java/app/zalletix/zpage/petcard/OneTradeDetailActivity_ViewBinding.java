/*
 * Connects the single-trade detail layout to OneTradeDetailActivity. The constructor fills eight
 * text fields that show the title and the trade's money, type, time, numbers, card and balance. It
 * wires the back button to a no-argument onViewClicked(). unbind() may be called once, and it
 * nulls all eight fields and the back listener.
 */
package app.zalletix.zpage.petcard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class OneTradeDetailActivity_ViewBinding implements Unbinder {
  private OneTradeDetailActivity target;

  /**
   * Kept only so that unbind() can remove the back button's listener.
   */
  private View ibtBackView;

  @UiThread
  public OneTradeDetailActivity_ViewBinding(final OneTradeDetailActivity target, View source) {
    this.target = target;

    View view;
    // The title id comes from the imported R class, while the trade fields use fully qualified
    // ids. Each lookup throws if its id is missing from source or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTradeMoney = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_trade_money, "field 'tvTradeMoney'", TextView.class);
    target.tvTradeType = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_trade_type, "field 'tvTradeType'", TextView.class);
    target.tvTradeTime = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
    target.tvTradeNo = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
    target.tvTradeOrderno = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_trade_orderno, "field 'tvTradeOrderno'", TextView.class);
    target.tvTradeCardno = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_trade_cardno, "field 'tvTradeCardno'", TextView.class);
    target.tvTradeBalance = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_trade_balance, "field 'tvTradeBalance'", TextView.class);
    // The back button is bound only for its click and gets no activity field.
    view = Utils.findRequiredView(source, app.zalletix.R.id.ibt_back, "method 'onViewClicked'");
    ibtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler here takes no view argument. The back button is the only view bound to it,
        // so the handler does not need to know which view was clicked.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneTradeDetailActivity target = this.target;
    // A second unbind() finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTradeMoney = null;
    target.tvTradeType = null;
    target.tvTradeTime = null;
    target.tvTradeNo = null;
    target.tvTradeOrderno = null;
    target.tvTradeCardno = null;
    target.tvTradeBalance = null;

    // Removing the listener drops the anonymous class that holds target, so the view no longer
    // reaches the activity.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
