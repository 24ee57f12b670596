/*
 * Assigns SubtractActivity's three view fields and routes clicks on the back button and the share
 * icon to its onClick. Construction throws if any id is missing from source or has the wrong view
 * type; unbind clears the fields and listeners once and throws if called again.
 */
package app.zalletix.zpage.active.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SubtractActivity_ViewBinding implements Unbinder {
  private SubtractActivity target;

  /**
   * These views have no activity field; the references are kept only so unbind can set their click
   * listeners back to null.
   */
  private View ibtBackView;
  private View ivShareView;

  @UiThread
  public SubtractActivity_ViewBinding(final SubtractActivity target, View source) {
    this.target = target;

    View view;
    target.ll_toot = Utils.findRequiredViewAsType(source, R.id.ll_toot, "field 'll_toot'", RelativeLayout.class);
    target.fl_active_rule = Utils.findRequiredViewAsType(source, R.id.fl_active_rule, "field 'fl_active_rule'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    ibtBackView = view;
    // The debouncing listener ignores a tap until the main thread has run after the previous
    // accepted tap, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same onClick with the tapped view, so onClick must tell back
        // from share itself.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.iv_share, "method 'onClick'");
    ivShareView = view;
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
    SubtractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_toot = null;
    target.fl_active_rule = null;
    target.tv_title = null;

    // Removing the listeners drops the views' references to the anonymous classes that capture
    // target.
    ibtBackView.setOnClickListener(null);
    ibtBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
