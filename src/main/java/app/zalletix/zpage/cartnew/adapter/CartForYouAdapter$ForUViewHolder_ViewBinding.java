/*
 * Butter Knife view binding for ForUViewHolder: the constructor looks up the holder's thirteen
 * views in the source view and assigns them, and unbind clears them again. findRequiredViewAsType
 * fails with an exception when a view is missing or has the wrong type. The quoted field name is
 * used in that error message. unbind can run only once after construction; a second call throws.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CartForYouAdapter$ForUViewHolder_ViewBinding implements Unbinder {
  private CartForYouAdapter.ForUViewHolder target;

  @UiThread
  public CartForYouAdapter$ForUViewHolder_ViewBinding(CartForYouAdapter.ForUViewHolder target, View source) {
    this.target = target;

    // Each lookup must succeed, so the inflated layout has to contain every id with the declared
    // view class.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    // tag, togetherCount and discountTag are looked up through app.zalletix.R, while the other
    // ids come from app.eldatix.wanjiahui.R; both sets of ids must match the inflated layout.
    target.tag = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tag, "field 'tag'", TextView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.coupon = Utils.findRequiredViewAsType(source, R.id.coupon, "field 'coupon'", TextView.class);
    target.earnLayout = Utils.findRequiredViewAsType(source, R.id.earnLayout, "field 'earnLayout'", LinearLayout.class);
    target.earnMoney = Utils.findRequiredViewAsType(source, R.id.earnMoney, "field 'earnMoney'", TextView.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.togetherCount = Utils.findRequiredViewAsType(source, app.zalletix.R.id.togetherCount, "field 'togetherCount'", TextView.class);
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
    target.discountTag = Utils.findRequiredViewAsType(source, app.zalletix.R.id.discountTag, "field 'discountTag'", TextView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartForYouAdapter.ForUViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently nulling it
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, which makes unbind a one-time
    // operation.
    this.target = null;

    // Nulling each field stops the holder from keeping references to the inflated views after
    // unbind.
    target.commodityPic = null;
    target.tag = null;
    target.sellOut = null;
    target.commodityName = null;
    target.commodityTag = null;
    target.coupon = null;
    target.earnLayout = null;
    target.earnMoney = null;
    target.commodityPrice = null;
    target.togetherCount = null;
    target.addCommodityToCart = null;
    target.discountTag = null;
    target.commodityParent = null;
  }
}
