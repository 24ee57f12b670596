/*
 * Connects a FightTogetherCommodityViewHolder to the views inside its item layout. The constructor
 * looks up seven views by id in source and stores each one, cast to its expected class, in the
 * matching holder field; unbind later releases them. A binding serves one holder and unbinds once:
 * unbind clears target first, so a second call finds it null and throws.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HorizontalScrollCommodityAdapter$FightTogetherCommodityViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled; it is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private HorizontalScrollCommodityAdapter.FightTogetherCommodityViewHolder target;

  @UiThread
  public HorizontalScrollCommodityAdapter$FightTogetherCommodityViewHolder_ViewBinding(
      HorizontalScrollCommodityAdapter.FightTogetherCommodityViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. findRequiredViewAsType throws when the id is absent from source or
    // the view is not of the given class, and the quoted field name appears in that error.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    // This id comes from app.zalletix.R, while the other ids come from the imported R, so both
    // resource classes must define their ids.
    target.togetherCount = Utils.findRequiredViewAsType(source, app.zalletix.R.id.togetherCount, "field 'togetherCount'", StockView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalScrollCommodityAdapter.FightTogetherCommodityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks the binding as spent; the fields below are then nulled so
    // the holder no longer points at the item views.
    this.target = null;

    target.commodityPic = null;
    target.sellOut = null;
    target.commodityName = null;
    target.commodityPrice = null;
    target.togetherCount = null;
    target.commodityParent = null;
    target.commodityPicSub = null;
  }
}
