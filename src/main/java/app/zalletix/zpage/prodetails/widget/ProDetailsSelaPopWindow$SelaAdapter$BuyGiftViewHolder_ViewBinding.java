/*
 * Binds the seven text views of the gift row holder in SelaAdapter, looking each id up in the row
 * view and storing the typed view on the holder's fields. unbind nulls them all and may be called
 * only once. onCreateViewHolder builds these holders from item_pro_detail_buy_gift, so that layout
 * must contain every id used here, or the required lookup throws while the row is being created.
 */
package app.zalletix.zpage.prodetails.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProDetailsSelaPopWindow$SelaAdapter$BuyGiftViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private ProDetailsSelaPopWindow.SelaAdapter.BuyGiftViewHolder target;

  @UiThread
  public ProDetailsSelaPopWindow$SelaAdapter$BuyGiftViewHolder_ViewBinding(
      ProDetailsSelaPopWindow.SelaAdapter.BuyGiftViewHolder target, View source) {
    this.target = target;

    target.activeTag = Utils.findRequiredViewAsType(source, R.id.activeTag, "field 'activeTag'", TextView.class);
    target.activeDesc = Utils.findRequiredViewAsType(source, R.id.activeDesc, "field 'activeDesc'", TextView.class);
    // coupon and giftTag resolve from the app.eldatix.wanjiahui R class, unlike the other ids
    // here.
    target.coupon = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.coupon, "field 'coupon'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
    target.giftTag = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.giftTag, "field 'giftTag'", TextView.class);
    // giftDesc and giftDetails are the views that SelaAdapter fills from its gift description and
    // wires to the gift-details click.
    target.giftDesc = Utils.findRequiredViewAsType(source, R.id.giftDesc, "field 'giftDesc'", TextView.class);
    target.giftDetails = Utils.findRequiredViewAsType(source, R.id.giftDetails, "field 'giftDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProDetailsSelaPopWindow.SelaAdapter.BuyGiftViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activeTag = null;
    target.activeDesc = null;
    target.coupon = null;
    target.details = null;
    target.giftTag = null;
    target.giftDesc = null;
    target.giftDetails = null;
  }
}
