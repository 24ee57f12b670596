/*
 * Binds the three view fields of a CouponUseConditionAdapter child holder from a row view, and
 * clears them again. The constructor looks up each view by id under the source view and stores it,
 * typed, into the holder. unbind nulls those fields and can succeed only once per binding.
 */
package app.zalletix.dialog.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponUseConditionAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private CouponUseConditionAdapter.ChildViewHolder target;

  @UiThread
  public CouponUseConditionAdapter$ChildViewHolder_ViewBinding(
      CouponUseConditionAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // If a required view is absent or has the wrong type, the lookup fails with an exception that
    // names the field.
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", ConstraintLayout.class);
    target.preIcon = Utils.findRequiredViewAsType(source, app.zalletix.R.id.preIcon, "field 'preIcon'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, app.zalletix.R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponUseConditionAdapter.ChildViewHolder target = this.target;
    // Once the first call has cleared target, a second unbind throws here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.preIcon = null;
    target.content = null;
  }
}
