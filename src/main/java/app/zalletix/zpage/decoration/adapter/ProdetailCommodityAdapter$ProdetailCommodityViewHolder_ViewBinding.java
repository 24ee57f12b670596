/*
 * Fills the seven view fields of a commodity row holder from the inflated row view, and clears
 * them again on unbind. The constructor looks up each child by id through ButterKnife's
 * Utils.findRequiredViewAsType, which fails at once if the view is missing or has another type.
 * unbind drops the stored target first, so a second call throws IllegalStateException instead of
 * nulling the fields twice.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProdetailCommodityAdapter$ProdetailCommodityViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ProdetailCommodityAdapter.ProdetailCommodityViewHolder target;

  /**
   * Runs when the holder is created, so every field is set before onBindViewHolder first reads it.
   */
  @UiThread
  public ProdetailCommodityAdapter$ProdetailCommodityViewHolder_ViewBinding(
      ProdetailCommodityAdapter.ProdetailCommodityViewHolder target, View source
  ) {
    this.target = target;

    // The row layout must contain every id looked up here, or creating the holder throws.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
    // This id comes from app.zalletix.R while the other ids use the imported R, so both resource
    // classes must define it.
    target.parent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and cleared before its fields are nulled, so the binding no
    // longer refers to the holder.
    ProdetailCommodityAdapter.ProdetailCommodityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityPic = null;
    target.sellOut = null;
    target.commodityName = null;
    target.commodityTag = null;
    target.commodityPrice = null;
    target.addCommodityToCart = null;
    target.parent = null;
  }
}
