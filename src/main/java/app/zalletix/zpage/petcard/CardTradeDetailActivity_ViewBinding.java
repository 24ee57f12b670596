/*
 * Connects the trade-list layout to CardTradeDetailActivity. The constructor stores the refresh
 * layout, the list and the title in the activity's fields. It routes the back button's click to
 * onViewClicked(View). unbind() runs once and clears those fields and the back button's listener.
 */
package app.zalletix.zpage.petcard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardTradeDetailActivity_ViewBinding implements Unbinder {
  private CardTradeDetailActivity target;

  private View ibtBackView;

  @UiThread
  public CardTradeDetailActivity_ViewBinding(final CardTradeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if srl_refresh is missing or is not a SmartRefreshLayout. The
    // activity can rely on these fields being non-null until unbind().
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.rvCardTradeDetail = Utils.findRequiredViewAsType(source, R.id.rv_card_trade_detail, "field 'rvCardTradeDetail'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onViewClicked'");
    ibtBackView = view;
    // Only the back button is clickable through this binding, so onViewClicked sees just that view
    // from here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTradeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call fail at the check above.
    this.target = null;

    target.srlRefresh = null;
    target.rvCardTradeDetail = null;
    target.tvTitle = null;

    // This drops the listener that captures the activity, so the view no longer keeps it
    // reachable.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
  }
}
