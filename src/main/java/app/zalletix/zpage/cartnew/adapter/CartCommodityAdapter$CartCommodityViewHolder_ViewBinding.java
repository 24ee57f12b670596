/*
 * Binds the twenty-seven views of a cart commodity row into CartCommodityViewHolder fields:
 * selection checkbox, picture and name, price and coupon labels, the subtract, count and add
 * quantity controls, a nested gift block and separator lines. The constructor resolves every id
 * against the same source view, and unbind sets every one of those fields back to null. Because
 * all lookups are required, the inflated row must contain each id with a compatible view class,
 * otherwise construction throws before the holder is usable.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.SubscriptView;
import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CartCommodityAdapter$CartCommodityViewHolder_ViewBinding implements Unbinder {
  private CartCommodityAdapter.CartCommodityViewHolder target;

  /**
   * Typed lookups cast to the class passed in, so the layout must declare each view as that class
   * or a subclass of it.
   */
  @UiThread
  public CartCommodityAdapter$CartCommodityViewHolder_ViewBinding(CartCommodityAdapter.CartCommodityViewHolder target,
      View source) {
    this.target = target;

    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field \'check\'", CheckBox.class);
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field \'commodityPic\'", ImageView.class);
    // For example, if the layout declared commodityName as a plain TextView instead of
    // DecorationTextView, the cast here would fail and the constructor would throw
    // IllegalStateException.
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field \'commodityName\'", DecorationTextView.class);
    target.commodityDescription = Utils.findRequiredViewAsType(source, R.id.commodityDescription, "field \'commodityDescription\'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field \'discount\'", TextView.class);
    target.giftTag = Utils.findRequiredViewAsType(source, R.id.giftTag, "field \'giftTag\'", TextView.class);
    target.purchase = Utils.findRequiredViewAsType(source, R.id.purchase, "field \'purchase\'", TextView.class);
    target.startPurchase = Utils.findRequiredViewAsType(source, R.id.startPurchase, "field \'startPurchase\'", TextView.class);
    target.tv_only_left = Utils.findRequiredViewAsType(source, R.id.tv_only_left, "field \'tv_only_left\'", TextView.class);
    // purchaseLayout and barrier use app.zalletix.R ids; the others use app.eldatix.wanjiahui.R.
    target.purchaseLayout = Utils.findRequiredViewAsType(source, app.zalletix.R.id.purchaseLayout, "field \'purchaseLayout\'", RelativeLayout.class);
    target.userCoupon = Utils.findRequiredViewAsType(source, R.id.userCoupon, "field \'userCoupon\'", TextView.class);
    // commodityPrice and giftPrice must both be PriceTagsView instances in the layout.
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field \'commodityPrice\'", PriceTagsView.class);
    // Field names differ from ids here: subtract binds iv_item_subtract, shopItemNum binds
    // tv_item_num and shopItemAdd binds iv_item_add, so an id renamed in the layout must be
    // renamed here too.
    target.subtract = Utils.findRequiredViewAsType(source, R.id.iv_item_subtract, "field \'subtract\'", ImageView.class);
    target.shopItemNum = Utils.findRequiredViewAsType(source, R.id.tv_item_num, "field \'shopItemNum\'", TextView.class);
    target.shopItemAdd = Utils.findRequiredViewAsType(source, R.id.iv_item_add, "field \'shopItemAdd\'", ImageView.class);
    target.addSubLayout = Utils.findRequiredViewAsType(source, R.id.addSubLayout, "field \'addSubLayout\'", LinearLayout.class);
    // A ConstraintLayout Barrier is a virtual helper that positions sibling views, so this field
    // references a layout aid rather than a drawn view.
    target.barrier = Utils.findRequiredViewAsType(source, app.zalletix.R.id.barrier, "field \'barrier\'", Barrier.class);
    // The gift block maps commodityGifPic, commodityGifName, commodityGifPrice and buyGifItem onto
    // giftIcon, giftName, giftPrice and giftLayout.
    target.giftIcon = Utils.findRequiredViewAsType(source, R.id.commodityGifPic, "field \'giftIcon\'", ImageView.class);
    target.giftName = Utils.findRequiredViewAsType(source, R.id.commodityGifName, "field \'giftName\'", DecorationTextView.class);
    target.giftPrice = Utils.findRequiredViewAsType(source, R.id.commodityGifPrice, "field \'giftPrice\'", PriceTagsView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field \'quantity\'", TextView.class);
    target.giftLayout = Utils.findRequiredViewAsType(source, R.id.buyGifItem, "field \'giftLayout\'", ConstraintLayout.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field \'item\'", ConstraintLayout.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field \'commodityPicSub\'", SubscriptView.class);
    target.tvBuyingNum = Utils.findRequiredViewAsType(source, R.id.tvBuyingNum, "field \'tvBuyingNum\'", TextView.class);
    // Both separator lines are bound as plain Views with no class check.
    target.parentBottomLine = Utils.findRequiredView(source, R.id.parentBottomLine, "field \'parentBottomLine\'");
    target.buyingNumLine = Utils.findRequiredView(source, R.id.buyingNumLine, "field \'buyingNumLine\'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CartCommodityAdapter.CartCommodityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw rather than repeat.
    this.target = null;

    // Every field set in the constructor is nulled here so the holder stops referencing the row's
    // views; a field added above needs a matching line below.
    target.check = null;
    target.commodityPic = null;
    target.commodityName = null;
    target.commodityDescription = null;
    target.discount = null;
    target.giftTag = null;
    target.purchase = null;
    target.startPurchase = null;
    target.tv_only_left = null;
    target.purchaseLayout = null;
    target.userCoupon = null;
    target.commodityPrice = null;
    target.subtract = null;
    target.shopItemNum = null;
    target.shopItemAdd = null;
    target.addSubLayout = null;
    target.barrier = null;
    target.giftIcon = null;
    target.giftName = null;
    target.giftPrice = null;
    target.quantity = null;
    target.giftLayout = null;
    target.item = null;
    target.commodityPicSub = null;
    target.tvBuyingNum = null;
    target.parentBottomLine = null;
    target.buyingNumLine = null;
  }
}
