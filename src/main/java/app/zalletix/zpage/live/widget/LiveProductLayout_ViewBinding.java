/*
 * ButterKnife binding that assigns LiveProductLayout's card views from the inflated card, failing
 * with an exception if any id is absent or bound to another view type, and clears them all on
 * unbind. LiveProductLayout.initViews runs it through ButterKnife.bind right after inflating, and
 * bind then uses the name, picture, tag and price views.
 */
package app.zalletix.zpage.live.widget;

import android.view.View;
import android.widget.ImageView;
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

/**
 * Binds the card's nine views; ids come from app.eldatix.wanjiahui.R except discountTag.
 */
public class LiveProductLayout_ViewBinding implements Unbinder {
  /**
   * Held only for unbind, which nulls it to detect a repeated call.
   */
  private LiveProductLayout target;

  @UiThread
  public LiveProductLayout_ViewBinding(LiveProductLayout target, View source) {
    this.target = target;

    target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
    // discountTag is the only id here taken from app.zalletix.R.
    target.discountTag = Utils.findRequiredViewAsType(source, app.zalletix.R.id.discountTag, "field 'discountTag'", TextView.class);
    target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
    target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityDescription = Utils.findRequiredViewAsType(source, R.id.commodityDescription, "field 'commodityDescription'", TextView.class);
    // findRequiredViewAsType also checks the class, so a layout using a plain view for
    // commodityTag fails here rather than at the first tag bind.
    target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
    target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
    target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveProductLayout target = this.target;
    // Calling unbind twice throws instead of silently nulling fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so no card view stays reachable through the
    // layout after unbind.
    target.commodityPic = null;
    target.discountTag = null;
    target.sellOut = null;
    target.commodityName = null;
    target.commodityDescription = null;
    target.commodityTag = null;
    target.commodityPrice = null;
    target.addCommodityToCart = null;
    target.commodityParent = null;
  }
}
