/*
 * Fills a CartCommodityPromotionViewHolder's three text fields, its parent layout and its
 * promotionDivide view from the row's item view, and clears them on unbind. Each lookup throws if
 * the id is absent, and the typed ones also throw on the wrong class, so a row layout missing any
 * of these ids fails when the holder is bound rather than later.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CartCommodityAdapter$CartCommodityPromotionViewHolder_ViewBinding implements Unbinder {
  private CartCommodityAdapter.CartCommodityPromotionViewHolder target;

  @UiThread
  public CartCommodityAdapter$CartCommodityPromotionViewHolder_ViewBinding(CartCommodityAdapter.CartCommodityPromotionViewHolder target,
      View source) {
    this.target = target;

    target.tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field \'tag\'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field \'desc\'", TextView.class);
    target.guangGuang = Utils.findRequiredViewAsType(source, R.id.guang_guang, "field \'guangGuang\'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field \'parent\'", LinearLayout.class);
    // This id comes from app.zalletix.R, unlike the rest, and must still exist in the row layout.
    target.promotionDivide = Utils.findRequiredView(source, app.zalletix.R.id.promotionDivide, "field \'promotionDivide\'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CartCommodityAdapter.CartCommodityPromotionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a repeat unbind throw instead of running twice.
    this.target = null;

    target.tag = null;
    target.desc = null;
    target.guangGuang = null;
    target.parent = null;
    target.promotionDivide = null;
  }
}
