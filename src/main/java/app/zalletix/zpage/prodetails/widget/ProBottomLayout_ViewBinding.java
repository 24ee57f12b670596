/*
 * Binds the twelve child views that a ProBottomLayout keeps in package-visible fields, and clears
 * them again. The constructor looks up each id inside source with a required, typed lookup and
 * stores the result on target; a missing id or a view of another class makes the lookup throw.
 * unbind then nulls the same fields, so the layout stops holding the views. The binder keeps
 * target only between these two calls, and unbind works once.
 */
package app.zalletix.zpage.prodetails.widget;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProBottomLayout_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards means the bindings are already
   * released.
   */
  private ProBottomLayout target;

  @UiThread
  public ProBottomLayout_ViewBinding(ProBottomLayout target, View source) {
    this.target = target;

    target.tvTrolleyNew = Utils.findRequiredViewAsType(source, R.id.tv_trolley_new, "field 'tvTrolleyNew'", TextView.class);
    // This id and btn_add_cart come from the app.zalletix.R class, like the other lookups.
    target.shoppingCartNum = Utils.findRequiredViewAsType(source, R.id.shopping_cart_num, "field 'shoppingCartNum'", TextView.class);
    target.btnEnabled = Utils.findRequiredViewAsType(source, R.id.btn_enabled, "field 'btnEnabled'", Button.class);
    target.btnAddCart = Utils.findRequiredViewAsType(source, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    target.buyNow = Utils.findRequiredViewAsType(source, R.id.buy_now, "field 'buyNow'", Button.class);
    // The presale, self-buy and group-buy containers are each bound with their text views, so
    // every one of these ids must exist in source.
    target.ll_presale = Utils.findRequiredViewAsType(source, R.id.ll_presale, "field 'll_presale'", LinearLayout.class);
    target.tv_presale1 = Utils.findRequiredViewAsType(source, R.id.tv_presale1, "field 'tv_presale1'", TextView.class);
    target.tv_presale2 = Utils.findRequiredViewAsType(source, R.id.tv_presale2, "field 'tv_presale2'", TextView.class);
    target.ll_selfbuy = Utils.findRequiredViewAsType(source, R.id.ll_selfbuy, "field 'll_selfbuy'", LinearLayout.class);
    target.price_selfbuy = Utils.findRequiredViewAsType(source, R.id.price_selfbuy, "field 'price_selfbuy'", TextView.class);
    target.ll_groupbuy = Utils.findRequiredViewAsType(source, R.id.ll_groupbuy, "field 'll_groupbuy'", LinearLayout.class);
    target.price_groupbuy = Utils.findRequiredViewAsType(source, R.id.price_groupbuy, "field 'price_groupbuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProBottomLayout target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Released before the fields are cleared, so this binder holds no reference to the layout
    // after unbind.
    this.target = null;

    target.tvTrolleyNew = null;
    target.shoppingCartNum = null;
    target.btnEnabled = null;
    target.btnAddCart = null;
    target.buyNow = null;
    target.ll_presale = null;
    target.tv_presale1 = null;
    target.tv_presale2 = null;
    target.ll_selfbuy = null;
    target.price_selfbuy = null;
    target.ll_groupbuy = null;
    target.price_groupbuy = null;
  }
}
