/*
 * Binds the group holder's row layout and its text view from an inflated row, and later clears
 * both. The constructor assigns the looked-up views into the holder, and unbind nulls them. unbind
 * also clears its own target, so a second call fails.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponUseConditionAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private CouponUseConditionAdapter.GroupViewHolder target;

  @UiThread
  public CouponUseConditionAdapter$GroupViewHolder_ViewBinding(
      CouponUseConditionAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing or the view
    // type does not match.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", ConstraintLayout.class);
    target.content = Utils.findRequiredViewAsType(source, app.zalletix.R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponUseConditionAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.content = null;
  }
}
