/*
 * Binds each view field of the commodity view holder to the child view with the matching id under
 * a given root view, and clears those fields again on unbind. The constructor resolves seven
 * required views through Utils.findRequiredViewAsType, which fails with an exception naming the
 * field if a view is missing or has the wrong type. The binding keeps its target only until
 * unbind, so construction must come first, and unbind can succeed only once per binding.
 */
package app.zalletix.dialog.adapter;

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

public class ProDetailCommodityPopAdapter$ProDetailCommodityPopViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays non-null from construction until unbind, and null
   * afterwards marks the binding as cleared.
   */
  private ProDetailCommodityPopAdapter.ProDetailCommodityPopViewHolder target;

  @UiThread
  public ProDetailCommodityPopAdapter$ProDetailCommodityPopViewHolder_ViewBinding(ProDetailCommodityPopAdapter.ProDetailCommodityPopViewHolder target, View source) {
    this.target = target;

    // Each lookup pairs a layout id with the declared field type, so a layout change that alters a
    // view's class makes binding fail at construction rather than later.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
    // This id comes from app.zalletix.R, while every other id comes from the imported
    // app.eldatix.wanjiahui.R.
    target.parent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProDetailCommodityPopAdapter.ProDetailCommodityPopViewHolder target = this.target;
    // A second unbind call ends here, so the fields are nulled at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the holder outlive its views without keeping them
    // reachable through these fields.
    target.commodityPic = null;
    target.sellOut = null;
    target.commodityName = null;
    target.commodityTag = null;
    target.commodityPrice = null;
    target.addCommodityToCart = null;
    target.parent = null;
  }
}
