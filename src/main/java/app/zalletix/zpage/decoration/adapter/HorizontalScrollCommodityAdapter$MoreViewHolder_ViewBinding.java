/*
 * Ties the single commodityMore container of a MoreViewHolder to its view in the layout, and
 * clears it again on unbind. unbind works once; a second call throws because the target reference
 * is already null.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HorizontalScrollCommodityAdapter$MoreViewHolder_ViewBinding implements Unbinder {
  private HorizontalScrollCommodityAdapter.MoreViewHolder target;

  @UiThread
  public HorizontalScrollCommodityAdapter$MoreViewHolder_ViewBinding(
      HorizontalScrollCommodityAdapter.MoreViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks commodityMore or if that view is not a ConstraintLayout.
    target.commodityMore = Utils.findRequiredViewAsType(source, R.id.commodityMore, "field 'commodityMore'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalScrollCommodityAdapter.MoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityMore = null;
  }
}
