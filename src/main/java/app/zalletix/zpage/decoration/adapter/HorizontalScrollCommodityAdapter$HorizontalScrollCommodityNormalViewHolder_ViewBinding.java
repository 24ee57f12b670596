/*
 * Connects the views of one commodity item's layout to the fields of a
 * HorizontalScrollCommodityNormalViewHolder, and clears them again on unbind. The constructor
 * looks up each field's view by id in the source view and casts it to that field's type. unbind
 * nulls the same nine fields and drops the holder reference, so the binding can be undone only
 * once.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.SubscriptView;
import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HorizontalScrollCommodityAdapter$HorizontalScrollCommodityNormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after the first unbind, which is how a second call is
   * detected.
   */
  private HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder target;

  /**
   * Runs on the UI thread. Each lookup throws if the source view has no child with that id, or if
   * the child has another type, so the layout must carry all nine ids before a holder is built.
   */
  @UiThread
  public HorizontalScrollCommodityAdapter$HorizontalScrollCommodityNormalViewHolder_ViewBinding(
      HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder target,
      View source) {
    this.target = target;

    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.earnLayout = Utils.findRequiredViewAsType(source, R.id.earnLayout, "field 'earnLayout'", LinearLayout.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earnMoney, "field 'earnMoney'", TextView.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalScrollCommodityAdapter.HorizontalScrollCommodityNormalViewHolder target = this.target;
    // A second call fails here, since the first call already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the holder from referencing the inflated views; any later read
    // of these fields by the holder sees null.
    target.commodityPic = null;
    target.commodityName = null;
    target.commodityPrice = null;
    target.addCommodityToCart = null;
    target.commodityParent = null;
    target.sellOut = null;
    target.earnLayout = null;
    target.earnMoney = null;
    target.commodityPicSub = null;
  }
}
