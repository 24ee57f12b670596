/*
 * Fills the view fields of a HorizontalScrollCommodityBigViewHolder, the card the adapter creates
 * for view types 2 and 4, from the item view passed as source, and empties them again on unbind.
 * The ten lookups run in a fixed order during construction, and any missing or mistyped view stops
 * construction with an exception. unbind works only once: it nulls target before the fields, so a
 * second call throws.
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

public class HorizontalScrollCommodityAdapter$HorizontalScrollCommodityBigViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its nullness is the only state this binding keeps.
   */
  private HorizontalScrollCommodityAdapter.HorizontalScrollCommodityBigViewHolder target;

  @UiThread
  public HorizontalScrollCommodityAdapter$HorizontalScrollCommodityBigViewHolder_ViewBinding(
      HorizontalScrollCommodityAdapter.HorizontalScrollCommodityBigViewHolder target, View source) {
    this.target = target;

    // These are required lookups: findRequiredViewAsType fails with an exception naming the quoted
    // field if the id is missing from source or holds a view of another class.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.earnLayout = Utils.findRequiredViewAsType(source, R.id.earnLayout, "field 'earnLayout'", LinearLayout.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earnMoney, "field 'earnMoney'", TextView.class);
    // Like togetherCount, this id is taken from app.zalletix.R and not from the imported R.
    target.tag = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tag, "field 'tag'", TextView.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local so the fields below can still be cleared after the shared
    // reference is dropped.
    HorizontalScrollCommodityAdapter.HorizontalScrollCommodityBigViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityPic = null;
    target.commodityName = null;
    target.commodityPrice = null;
    target.addCommodityToCart = null;
    target.commodityParent = null;
    target.sellOut = null;
    target.earnLayout = null;
    target.earnMoney = null;
    target.tag = null;
    target.commodityPicSub = null;
  }
}
