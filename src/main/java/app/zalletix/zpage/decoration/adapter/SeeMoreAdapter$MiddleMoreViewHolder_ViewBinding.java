/*
 * Fills the "see more" holder's clickable container from the inflated view, and nulls it on
 * unbind. Unbinding twice throws IllegalStateException.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SeeMoreAdapter$MiddleMoreViewHolder_ViewBinding implements Unbinder {
  private SeeMoreAdapter.MiddleMoreViewHolder target;

  @UiThread
  public SeeMoreAdapter$MiddleMoreViewHolder_ViewBinding(SeeMoreAdapter.MiddleMoreViewHolder target,
      View source) {
    this.target = target;

    // The layout must contain commodityMiddleMore, or creating the holder throws.
    target.commodityMiddleMore = Utils.findRequiredViewAsType(source, R.id.commodityMiddleMore, "field 'commodityMiddleMore'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeMoreAdapter.MiddleMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, so a later unbind call is rejected.
    this.target = null;

    target.commodityMiddleMore = null;
  }
}
