/*
 * Binds the refundable list, the select-all checkbox and the title into OrderRefundableActivity,
 * and routes taps on tv_next to its onClick. The tv_next view is kept only in viewTvNext so that
 * unbind can detach the listener; it is not stored in any activity field.
 */
package app.zalletix.zpage.order.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.recyclerview.widget.RecyclerView;
import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds OrderRefundableActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class OrderRefundableActivity_ViewBinding implements Unbinder {
  private OrderRefundableActivity target;

  /**
   * Null again after unbind.
   */
  private View viewTvNext;

  @UiThread
  public OrderRefundableActivity_ViewBinding(final OrderRefundableActivity target, View source) {
    this.target = target;

    View view;
    target.rc_refundable = Utils.findRequiredViewAsType(source, R.id.rc_refundable, "field 'rc_refundable'", RecyclerView.class);
    target.ck_all = Utils.findRequiredViewAsType(source, R.id.ck_all, "field 'ck_all'", CheckBox.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    viewTvNext = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables it after a
    // click, so a quick double tap runs onClick once.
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
    OrderRefundableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_refundable = null;
    target.ck_all = null;
    target.tv_title = null;

    // Detaching the listener removes the view's reference to the activity through the anonymous
    // class.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
