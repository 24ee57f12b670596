/*
 * Finds the commission list RecyclerView in the fragment's view and stores it in the fragment's
 * field, and unbind sets that field back to null. A second unbind throws because the target
 * reference is cleared first.
 */
package app.zalletix.zpage.me.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommissionDetailsFragment_ViewBinding implements Unbinder {
  private CommissionDetailsFragment target;

  @UiThread
  public CommissionDetailsFragment_ViewBinding(CommissionDetailsFragment target, View source) {
    this.target = target;

    target.rc_commission_details = Utils.findRequiredViewAsType(source, R.id.rc_commission_details, "field 'rc_commission_details'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommissionDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_commission_details = null;
  }
}
