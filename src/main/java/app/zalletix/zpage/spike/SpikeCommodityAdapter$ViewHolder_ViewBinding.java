/*
 * Looks up the eleven views of a commodity row under source and assigns them to the matching
 * ViewHolder fields. On unbind it drops the target and nulls each field, so the holder no longer
 * refers to those views.
 */
package app.zalletix.zpage.spike;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeCommodityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpikeCommodityAdapter.ViewHolder target;

  @UiThread
  public SpikeCommodityAdapter$ViewHolder_ViewBinding(SpikeCommodityAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so the row layout has
    // to contain all eleven ids.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    // discountTag and pieces resolve their ids through app.zalletix.R; the other views use the
    // imported R class.
    target.discountTag = Utils.findRequiredViewAsType(source, app.zalletix.R.id.discountTag, "field 'discountTag'", TextView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", TextView.class);
    target.commodityDescription = Utils.findRequiredViewAsType(source, R.id.commodityDescription, "field 'commodityDescription'", TextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", TextView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
    target.pieces = Utils.findRequiredViewAsType(source, app.zalletix.R.id.pieces, "field 'pieces'", TextView.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeCommodityAdapter.ViewHolder target = this.target;
    // Unbinding twice throws because target is cleared here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityPic = null;
    target.discountTag = null;
    target.sellOut = null;
    target.commodityName = null;
    target.commodityDescription = null;
    target.commodityTag = null;
    target.commodityPrice = null;
    target.addCommodityToCart = null;
    target.commodityParent = null;
    target.pieces = null;
    target.commodityPicSub = null;
  }
}
