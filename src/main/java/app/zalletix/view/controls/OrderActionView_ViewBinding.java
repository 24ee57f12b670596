/*
 * Binds an OrderActionView's order buttons to its fields and click handler through ButterKnife,
 * and undoes the binding on request. The constructor looks each view up in source and stores nine
 * of them in the target's fields. It gives eight of them a debounced listener that forwards to
 * target.onClick, and keeps its own references to those eight so unbind can detach them. unbind
 * must run once, after which neither the target's fields nor the views refer to each other.
 */
package app.zalletix.view.controls;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderActionView_ViewBinding implements Unbinder {
  private OrderActionView target;

  /**
   * Kept apart from the target's fields so unbind can still reach the views after it has nulled
   * those fields.
   */
  private View tv_order_action_affirmView;

  private View tv_order_action_payView;

  private View tv_order_action_examineView;

  private View tv_order_action_evaluateView;

  private View tv_come_againView;

  private View tv_come_again2View;

  private View tv_moreView;

  private View tv_share_orderView;

  /**
   * Must run on the UI thread. Each findRequired call throws if source lacks the id, so a layout
   * missing any of these views fails here, not at first use.
   */
  @UiThread
  public OrderActionView_ViewBinding(final OrderActionView target, View source) {
    this.target = target;

    View view;
    target.tv_order_action_pay = Utils.findRequiredViewAsType(source, R.id.tv_order_action_pay, "field 'tv_order_action_pay'", TextView.class);
    target.tv_order_action_examine = Utils.findRequiredViewAsType(source, R.id.tv_order_action_examine, "field 'tv_order_action_examine'", TextView.class);
    target.tv_order_action_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_order_action_evaluate, "field 'tv_order_action_evaluate'", TextView.class);
    target.tv_come_again = Utils.findRequiredViewAsType(source, R.id.tv_come_again, "field 'tv_come_again'", TextView.class);
    target.tv_come_again2 = Utils.findRequiredViewAsType(source, R.id.tv_come_again2, "field 'tv_come_again2'", TextView.class);
    // The affirm button is looked up once as a plain View, cast for the field and reused for the
    // listener. The five fields above are instead looked up again below for their listeners.
    view = Utils.findRequiredView(source, R.id.tv_order_action_affirm, "field 'tv_order_action_affirm' and method 'onClick'");
    target.tv_order_action_affirm = Utils.castView(view, R.id.tv_order_action_affirm, "field 'tv_order_action_affirm'", TextView.class);
    tv_order_action_affirmView = view;
    // DebouncingOnClickListener drops clicks that follow another debounced click before the main
    // thread has run again, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button calls the same onClick, which must tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    // tvNoEnabled is bound as a field only and gets no click listener here.
    target.tvNoEnabled = Utils.findRequiredViewAsType(source, R.id.tvNoEnabled, "field 'tvNoEnabled'", TextView.class);
    target.tv_share_order = Utils.findRequiredViewAsType(source, R.id.tv_share_order, "field 'tv_share_order'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    view = Utils.findRequiredView(source, //确认收货
      R.id.tv_order_action_pay, "method 'onClick'");
    tv_order_action_payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, //支付
      R.id.tv_order_action_examine, "method 'onClick'");
    tv_order_action_examineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, //审核
      R.id.tv_order_action_evaluate, "method 'onClick'");
    tv_order_action_evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, //评价
      R.id.tv_come_again, "method 'onClick'");
    tv_come_againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, //重来一单
      R.id.tv_come_again2, "method 'onClick'");
    tv_come_again2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, //重来一单
      R.id.tv_more, "method 'onClick'");
    tv_moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, //更多
      R.id.tv_share_order, "method 'onClick'");
    tv_share_orderView = view;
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
    // The local copy lets the method null the field first and still clear the target; a second
    // unbind finds null and throws.
    OrderActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_action_pay = null;
    target.tv_order_action_examine = null;
    target.tv_order_action_evaluate = null;
    target.tv_come_again = null;
    target.tv_come_again2 = null;
    target.tv_order_action_affirm = null;
    target.tvNoEnabled = null;
    target.tv_share_order = null;
    target.tv_more = null;
    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the OrderActionView reachable.
    tv_order_action_affirmView.setOnClickListener(null);
    tv_order_action_affirmView = null;
    tv_order_action_payView.setOnClickListener(null);
    tv_order_action_payView = null;
    tv_order_action_examineView.setOnClickListener(null);
    tv_order_action_examineView = null;
    tv_order_action_evaluateView.setOnClickListener(null);
    tv_order_action_evaluateView = null;
    tv_come_againView.setOnClickListener(null);
    tv_come_againView = null;
    tv_come_again2View.setOnClickListener(null);
    tv_come_again2View = null;
    tv_moreView.setOnClickListener(null);
    tv_moreView = null;
    tv_share_orderView.setOnClickListener(null);
    tv_share_orderView = null;
  }
}
