/*
 * Binds the single commodityMore image of a HorizontalScrollCommodityMoreViewHolder, which the
 * adapter creates for view type 1, from the item view and clears it on unbind. Its id comes from
 * app.zalletix.R, the same resource class the adapter imports. A second unbind throws because
 * target is already null.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HorizontalScrollCommodityAdapter$HorizontalScrollCommodityMoreViewHolder_ViewBinding implements Unbinder {
  private HorizontalScrollCommodityAdapter.HorizontalScrollCommodityMoreViewHolder target;

  @UiThread
  public HorizontalScrollCommodityAdapter$HorizontalScrollCommodityMoreViewHolder_ViewBinding(
      HorizontalScrollCommodityAdapter.HorizontalScrollCommodityMoreViewHolder target, View source) {
    this.target = target;

    target.commodityMore = Utils.findRequiredViewAsType(source, R.id.commodityMore, "field 'commodityMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalScrollCommodityAdapter.HorizontalScrollCommodityMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityMore = null;
  }
}
