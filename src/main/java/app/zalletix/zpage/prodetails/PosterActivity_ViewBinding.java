/*
 * Connects PosterActivity's view fields to the views in its inflated layout and later releases
 * them, following the ButterKnife Unbinder pattern. The constructor fills every field from the
 * source view. unbind clears the same fields and makes a second call fail.
 */
package app.zalletix.zpage.prodetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class PosterActivity_ViewBinding implements Unbinder {
  private PosterActivity target;

  @UiThread
  public PosterActivity_ViewBinding(PosterActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_hor_container = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_hor_container, "field 'll_hor_container'", LinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, app.zalletix.R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.save = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.save, "field 'save'", TextView.class);
    target.shotView = Utils.findRequiredViewAsType(source, app.zalletix.R.id.saveLayout, "field 'shotView'", LinearLayout.class);
    target.commodityName = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
    target.commodityTag = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
    target.qrCode = Utils.findRequiredViewAsType(source, app.zalletix.R.id.qrCode, "field 'qrCode'", ImageView.class);
    target.tv_nowprice = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_nowprice, "field 'tv_nowprice'", TextView.class);
    target.tv_origin_price = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_origin_price, "field 'tv_origin_price'", TextView.class);
    target.ll_vip_price = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_vip_price, "field 'll_vip_price'", LinearLayout.class);
    target.tv_vip_price = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_vip_price, "field 'tv_vip_price'", TextView.class);
    target.ll_assist = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_assist, "field 'll_assist'", LinearLayout.class);
    target.tv_assist = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_assist, "field 'tv_assist'", TextView.class);
    target.tv_stock = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_stock, "field 'tv_stock'", TextView.class);
    target.tv_price_title = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_price_title, "field 'tv_price_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Drops the stored target first, so a repeat call finds null and throws IllegalStateException.
    // It then nulls each view field, so the activity keeps no references to its views after
    // unbinding.
    PosterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_hor_container = null;
    target.recycler = null;
    target.save = null;
    target.shotView = null;
    target.commodityName = null;
    target.commodityTag = null;
    target.qrCode = null;
    target.tv_nowprice = null;
    target.tv_origin_price = null;
    target.ll_vip_price = null;
    target.tv_vip_price = null;
    target.ll_assist = null;
    target.tv_assist = null;
    target.tv_stock = null;
    target.tv_price_title = null;
  }
}
