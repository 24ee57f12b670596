/*
 * Looks up the title text and the commission-detail list in the activity's inflated view and
 * stores them in its fields, and unbind clears them once. The constructor must run on the UI
 * thread before the activity reads either field.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import androidx.recyclerview.widget.RecyclerView;
import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds CommissionDetailSecondActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class CommissionDetailSecondActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private CommissionDetailSecondActivity target;

  @UiThread
  public CommissionDetailSecondActivity_ViewBinding(final CommissionDetailSecondActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rc_commission_details = Utils.findRequiredViewAsType(source, R.id.rc_commission_details, "field 'rc_commission_details'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionDetailSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rc_commission_details = null;
  }
}
