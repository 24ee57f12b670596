/*
 * Binds the adapter's card fields to views found in an inflated item layout, and clears them
 * again. The constructor looks up each id under source and casts the view to the field's type.
 * unbind drops the target and nulls every field, and may be called only once.
 */
package app.zalletix.cardviewpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseOverlayPageAdapter_ViewBinding implements Unbinder {
  /**
   * The adapter whose fields are filled; it becomes null after unbind, which marks the binding as
   * cleared.
   */
  private BaseOverlayPageAdapter target;

  @UiThread
  public BaseOverlayPageAdapter_ViewBinding(BaseOverlayPageAdapter target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and to match the given class; the quoted
    // field name labels the error when it does not.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tag, "field 'tag'", TextView.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earnMoney, "field 'earnMoney'", TextView.class);
    target.earnLayout = Utils.findRequiredViewAsType(source, R.id.earnLayout, "field 'earnLayout'", LinearLayout.class);
    target.commodityName = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_product_name, "field 'commodityName'", DecorationTextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", CardView.class);
    target.extraPromotionData = Utils.findRequiredViewAsType(source, app.zalletix.R.id.extraPromotionData, "field 'extraPromotionData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOverlayPageAdapter target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeated call reaches the check above.
    this.target = null;

    // Releases the view references so the adapter no longer holds this card's views.
    target.commodityPic = null;
    target.tag = null;
    target.commodityPicSub = null;
    target.sellOut = null;
    target.earnMoney = null;
    target.earnLayout = null;
    target.commodityName = null;
    target.commodityTag = null;
    target.commodityPrice = null;
    target.commodityParent = null;
    target.extraPromotionData = null;
  }
}
