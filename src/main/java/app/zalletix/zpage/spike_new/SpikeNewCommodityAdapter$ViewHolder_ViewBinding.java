/*
 * Populates the twelve view fields of SpikeNewCommodityAdapter.ViewHolder, the commodity row, by
 * finding each view by id inside the row's item view, and releases them on unbind. The adapter's
 * onBindViewHolder reads every one of these fields, so each lookup is required rather than
 * optional.
 */
package app.zalletix.zpage.spike_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.view.customeview.SubscriptView;
import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeNewCommodityAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpikeNewCommodityAdapter.ViewHolder target;

  @UiThread
  public SpikeNewCommodityAdapter$ViewHolder_ViewBinding(SpikeNewCommodityAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a type mismatch throws here, when the holder is created, instead of later
    // during binding. The quoted text names the field in that error.
    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", TextView.class);
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", TextView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
    target.pieces = Utils.findRequiredViewAsType(source, app.zalletix.R.id.pieces, "field 'pieces'", TextView.class);
    target.purchase = Utils.findRequiredViewAsType(source, R.id.purchase, "field 'purchase'", TextView.class);
    target.commodityPicSub = Utils.findRequiredViewAsType(source, R.id.commodityPicSub, "field 'commodityPicSub'", SubscriptView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.normalPrice = Utils.findRequiredViewAsType(source, app.zalletix.R.id.normalPrice, "field 'normalPrice'", TextView.class);
    target.sourcePrice = Utils.findRequiredViewAsType(source, app.zalletix.R.id.sourcePrice, "field 'sourcePrice'", TextView.class);
    target.spikePrice = Utils.findRequiredViewAsType(source, app.zalletix.R.id.spikePrice, "field 'spikePrice'", TextView.class);
    target.waitStart = Utils.findRequiredViewAsType(source, app.zalletix.R.id.waitStart, "field 'waitStart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeNewCommodityAdapter.ViewHolder target = this.target;
    // Throws on a repeated unbind, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commodityPic = null;
    target.commodityName = null;
    target.addCommodityToCart = null;
    target.commodityParent = null;
    target.pieces = null;
    target.purchase = null;
    target.commodityPicSub = null;
    target.sellOut = null;
    target.normalPrice = null;
    target.sourcePrice = null;
    target.spikePrice = null;
    target.waitStart = null;
  }
}
