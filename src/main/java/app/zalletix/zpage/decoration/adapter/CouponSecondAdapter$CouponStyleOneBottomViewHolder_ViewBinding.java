/*
 * Binds the bottom "more" card of CouponSecondAdapter. The constructor finds the view with id
 * parent inside source and stores it as a ConstraintLayout in the holder's parent field, and
 * unbind later clears it.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponSecondAdapter$CouponStyleOneBottomViewHolder_ViewBinding implements Unbinder {
  private CouponSecondAdapter.CouponStyleOneBottomViewHolder target;

  @UiThread
  public CouponSecondAdapter$CouponStyleOneBottomViewHolder_ViewBinding(CouponSecondAdapter.CouponStyleOneBottomViewHolder target,
      View source) {
    this.target = target;

    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponSecondAdapter.CouponStyleOneBottomViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the check above and throws
    // IllegalStateException instead of clearing twice.
    this.target = null;

    target.parent = null;
  }
}
