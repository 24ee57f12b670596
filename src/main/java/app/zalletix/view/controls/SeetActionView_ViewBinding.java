/*
 * Binds a SeetActionView's five action buttons and one label through ButterKnife, and clears them
 * again in unbind. Each button is looked up once, cast into the target's field and given a
 * debounced listener that forwards to target.onClick. Its View is kept here so unbind can detach
 * the listener after the fields are nulled.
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

public class SeetActionView_ViewBinding implements Unbinder {
  private SeetActionView target;

  private View tv_order_action_payView;

  private View tv_order_action_examineView;

  private View tv_order_action_evaluateView;

  private View tv_come_againView;

  private View tv_come_again2View;

  /**
   * Runs on the UI thread only. Any id missing from source makes the matching lookup throw, so the
   * binding either completes or fails in the constructor.
   */
  @UiThread
  public SeetActionView_ViewBinding(final SeetActionView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_order_action_pay, "field 'tv_order_action_pay' and method 'onClick'");
    target.tv_order_action_pay = Utils.castView(view, R.id.tv_order_action_pay, "field 'tv_order_action_pay'", TextView.class);
    tv_order_action_payView = view;
    // The debouncing listener lets through one of several clicks that arrive before the main
    // thread runs again. All five buttons share target.onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_action_examine, "field 'tv_order_action_examine' and method 'onClick'");
    target.tv_order_action_examine = Utils.castView(view, R.id.tv_order_action_examine, "field 'tv_order_action_examine'", TextView.class);
    tv_order_action_examineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_action_evaluate, "field 'tv_order_action_evaluate' and method 'onClick'");
    target.tv_order_action_evaluate = Utils.castView(view, R.id.tv_order_action_evaluate, "field 'tv_order_action_evaluate'", TextView.class);
    tv_order_action_evaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_order_action_affirm is a field only: it gets no listener here and has no saved View to
    // clear.
    target.tv_order_action_affirm = Utils.findRequiredViewAsType(source, R.id.tv_order_action_affirm, "field 'tv_order_action_affirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_come_again, "field 'tv_come_again' and method 'onClick'");
    target.tv_come_again = Utils.castView(view, R.id.tv_come_again, "field 'tv_come_again'", TextView.class);
    tv_come_againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_come_again2, "field 'tv_come_again2' and method 'onClick'");
    target.tv_come_again2 = Utils.castView(view, R.id.tv_come_again2, "field 'tv_come_again2'", TextView.class);
    tv_come_again2View = view;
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
    // Taking the target into a local and nulling the field first makes a second unbind throw
    // instead of clearing again.
    SeetActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_order_action_pay = null;
    target.tv_order_action_examine = null;
    target.tv_order_action_evaluate = null;
    target.tv_order_action_affirm = null;
    target.tv_come_again = null;
    target.tv_come_again2 = null;
    // Nulling the listeners ends the views' references to the target through the anonymous
    // classes.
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
  }
}
