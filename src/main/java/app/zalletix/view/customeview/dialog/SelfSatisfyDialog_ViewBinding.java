/*
 * Binds a SelfSatisfyDialog's fields to views under source and routes taps on tvPick and tvGo to
 * its onClick. Each required view is looked up by id, and for the clickable ones a private
 * reference is kept so unbind can detach the listener after nulling the target's fields. A second
 * unbind throws.
 */
package app.zalletix.view.customeview.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelfSatisfyDialog_ViewBinding implements Unbinder {
  private SelfSatisfyDialog target;

  /**
   * Kept apart from the target's fields so the listener can still be removed after those fields
   * are nulled.
   */
  private View tvPickView;

  private View tvGoView;

  @UiThread
  public SelfSatisfyDialog_ViewBinding(final SelfSatisfyDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", View.class);
    // One lookup serves both the field and the listener; the message names both so a missing view
    // is reported clearly.
    view = Utils.findRequiredView(source, R.id.tvPick, "field 'tvPick' and method 'onClick'");
    // tvPick is typed as a plain View, while tvGo below is a TextView.
    target.tvPick = Utils.castView(view, R.id.tvPick, "field 'tvPick'", View.class);
    tvPickView = view;
    // The debouncing listener drops a click that comes too soon after another. It passes the
    // clicked view on, so the shared onClick can tell the two buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGo, "field 'tvGo' and method 'onClick'");
    target.tvGo = Utils.castView(view, R.id.tvGo, "field 'tvGo'", TextView.class);
    tvGoView = view;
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
    SelfSatisfyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.view = null;
    target.tvPick = null;
    target.tvGo = null;
    // Removing the listeners stops the views from keeping a reference to the dialog after
    // unbinding.
    tvPickView.setOnClickListener(null);
    tvPickView = null;
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
