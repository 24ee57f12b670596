/*
 * Binds ProInfoLayout's view fields to child views found by id under a source view, and later
 * clears them. The constructor looks up each id once, casts the view to the field's declared type
 * and writes it straight into the target's package-visible fields. unbind is the only counterpart.
 * It succeeds once per binding, and afterwards every field the constructor filled is null, so the
 * layout must not use those views until it is bound again. Both methods are meant for the UI
 * thread.
 */
package app.zalletix.zpage.prodetails.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.CountDownTimeView;
import app.zalletix.view.controls.PriceTagsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProInfoLayout_ViewBinding implements Unbinder {
  /**
   * Holds the bound layout until unbind. A null value marks the binding as cleared, which is what
   * makes a second unbind call fail.
   */
  private ProInfoLayout target;

  /**
   * Each findRequiredViewAsType call throws if the id is absent under source or the view found is
   * not of the given class, and it puts the quoted field text into that error. A layout missing
   * any one of these views therefore fails here at bind time, not later as a null field. The
   * lookups do not depend on each other, so their order does not matter. Adding a field needs a
   * matching line here and a matching null in unbind.
   */
  @UiThread
  public ProInfoLayout_ViewBinding(ProInfoLayout target, View source) {
    this.target = target;

    target.tvDetailsPreSaleTag = Utils.findRequiredViewAsType(source, R.id.tv_details_preSale_tag, "field 'tvDetailsPreSaleTag'", TextView.class);
    target.tv_limit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tv_limit'", TextView.class);
    target.tvDetailsPreSaleTime = Utils.findRequiredViewAsType(source, R.id.tv_details_preSale_time, "field 'tvDetailsPreSaleTime'", TextView.class);
    target.tv_startpurchase = Utils.findRequiredViewAsType(source, R.id.tv_startpurchase, "field 'tv_startpurchase'", TextView.class);
    // This id is bound as the custom PriceTagsView, so the XML must declare that class (or a
    // subclass) here, not a plain TextView, or the cast fails.
    target.tvPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_price_tag, "field 'tvPriceTag'", PriceTagsView.class);
    target.tv_hand_price = Utils.findRequiredViewAsType(source, R.id.tv_hand_price, "field 'tv_hand_price'", TextView.class);
    target.tv_limit_right = Utils.findRequiredViewAsType(source, R.id.tv_limit_right, "field 'tv_limit_right'", TextView.class);
    target.tv_real_preSale = Utils.findRequiredViewAsType(source, R.id.tv_real_preSale, "field 'tv_real_preSale'", TextView.class);
    target.tv_finalpay_time = Utils.findRequiredViewAsType(source, R.id.tv_finalpay_time, "field 'tv_finalpay_time'", TextView.class);
    target.tv_finalpay_send_time = Utils.findRequiredViewAsType(source, R.id.tv_finalpay_send_time, "field 'tv_finalpay_send_time'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopDescribe = Utils.findRequiredViewAsType(source, R.id.tv_shop_describe, "field 'tvShopDescribe'", TextView.class);
    target.ivSlide = Utils.findRequiredViewAsType(source, R.id.iv_slide, "field 'ivSlide'", ImageView.class);
    target.tvSubtract = Utils.findRequiredViewAsType(source, R.id.tv_subtract, "field 'tvSubtract'", TextView.class);
    target.rlOpenVip = Utils.findRequiredViewAsType(source, R.id.rl_open_vip, "field 'rlOpenVip'", RelativeLayout.class);
    target.tvCx = Utils.findRequiredViewAsType(source, R.id.tv_cx, "field 'tvCx'", TextView.class);
    target.tvFullCutDto = Utils.findRequiredViewAsType(source, R.id.tv_fullCutDto, "field 'tvFullCutDto'", TextView.class);
    target.rlSale = Utils.findRequiredViewAsType(source, R.id.rl_sale, "field 'rlSale'", RelativeLayout.class);
    target.tvSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tvSpecifications'", TextView.class);
    // tag_flow_sku is bound as a LinearLayout. Any XML widget at this id must be a LinearLayout or
    // a subclass of it.
    target.tagFlowSku = Utils.findRequiredViewAsType(source, R.id.tag_flow_sku, "field 'tagFlowSku'", LinearLayout.class);
    target.tvSku = Utils.findRequiredViewAsType(source, R.id.tv_sku, "field 'tvSku'", TextView.class);
    target.tvSkuMore = Utils.findRequiredViewAsType(source, R.id.tv_sku_more, "field 'tvSkuMore'", TextView.class);
    // rl_sku is also bound as a LinearLayout, even though several other rl_ ids in this binding
    // are RelativeLayouts. The class given here must match what the XML declares at each id.
    target.rlSku = Utils.findRequiredViewAsType(source, R.id.rl_sku, "field 'rlSku'", LinearLayout.class);
    target.tvYhj = Utils.findRequiredViewAsType(source, R.id.tv_yhj, "field 'tvYhj'", TextView.class);
    target.tvCoupon1 = Utils.findRequiredViewAsType(source, R.id.tv_coupon1, "field 'tvCoupon1'", TextView.class);
    target.tvCoupon2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon2, "field 'tvCoupon2'", TextView.class);
    target.getCoupon = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.getCoupon, "field 'getCoupon'", TextView.class);
    target.rlGetCoupon = Utils.findRequiredViewAsType(source, R.id.rl_get_coupon, "field 'rlGetCoupon'", RelativeLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.poster = Utils.findRequiredViewAsType(source, R.id.poster, "field 'poster'", TextView.class);
    target.rl_pricesale = Utils.findRequiredViewAsType(source, R.id.rl_pricesale, "field 'rl_pricesale'", RelativeLayout.class);
    target.ll_write_off = Utils.findRequiredViewAsType(source, R.id.ll_write_off, "field 'll_write_off'", LinearLayout.class);
    target.tv_write_name = Utils.findRequiredViewAsType(source, R.id.tv_write_name, "field 'tv_write_name'", TextView.class);
    target.tv_write_total_store = Utils.findRequiredViewAsType(source, R.id.tv_write_total_store, "field 'tv_write_total_store'", TextView.class);
    target.tv_write_service = Utils.findRequiredViewAsType(source, R.id.tv_write_service, "field 'tv_write_service'", TextView.class);
    target.tv_write_all = Utils.findRequiredViewAsType(source, R.id.tv_write_all, "field 'tv_write_all'", TextView.class);
    target.tv_write_address = Utils.findRequiredViewAsType(source, R.id.tv_write_address, "field 'tv_write_address'", TextView.class);
    target.rl_service = Utils.findRequiredViewAsType(source, R.id.rl_service, "field 'rl_service'", RelativeLayout.class);
    target.tv_current_store = Utils.findRequiredViewAsType(source, R.id.tv_current_store, "field 'tv_current_store'", TextView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.rl_boost = Utils.findRequiredViewAsType(source, R.id.rl_boost, "field 'rl_boost'", RelativeLayout.class);
    target.tv_boost_detail = Utils.findRequiredViewAsType(source, R.id.tv_boost_detail, "field 'tv_boost_detail'", TextView.class);
    target.tv_boost_price = Utils.findRequiredViewAsType(source, R.id.tv_boost_price, "field 'tv_boost_price'", TextView.class);
    target.tv_people_need = Utils.findRequiredViewAsType(source, R.id.tv_people_need, "field 'tv_people_need'", TextView.class);
    target.tv_send_boost = Utils.findRequiredViewAsType(source, R.id.tv_send_boost, "field 'tv_send_boost'", TextView.class);
    // The field name differs from the id it is bound to (iv_bj_boost). If the lookup fails, the
    // error names the field iv_bj, so search the layout XML for the id instead.
    target.iv_bj = Utils.findRequiredViewAsType(source, R.id.iv_bj_boost, "field 'iv_bj'", ImageView.class);
    // Bound as the custom CountDownTimeView, so the XML at down_time_view must use that class.
    target.down_time_view = Utils.findRequiredViewAsType(source, R.id.down_time_view, "field 'down_time_view'", CountDownTimeView.class);
    target.tvWeightRetreat = Utils.findRequiredViewAsType(source, R.id.tvWeightRetreat, "field 'tvWeightRetreat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProInfoLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the layout's references to its child views. Code in ProInfoLayout
    // that may run after unbinding must not dereference these fields.
    target.tvDetailsPreSaleTag = null;
    target.tv_limit = null;
    target.tvDetailsPreSaleTime = null;
    target.tv_startpurchase = null;
    target.tvPriceTag = null;
    target.tv_hand_price = null;
    target.tv_limit_right = null;
    target.tv_real_preSale = null;
    target.tv_finalpay_time = null;
    target.tv_finalpay_send_time = null;
    target.tvSales = null;
    target.tvShopName = null;
    target.tvShopDescribe = null;
    target.ivSlide = null;
    target.tvSubtract = null;
    target.rlOpenVip = null;
    target.tvCx = null;
    target.tvFullCutDto = null;
    target.rlSale = null;
    target.tvSpecifications = null;
    target.tagFlowSku = null;
    target.tvSku = null;
    target.tvSkuMore = null;
    target.rlSku = null;
    target.tvYhj = null;
    target.tvCoupon1 = null;
    target.tvCoupon2 = null;
    target.getCoupon = null;
    target.rlGetCoupon = null;
    target.llContent = null;
    target.poster = null;
    target.rl_pricesale = null;
    target.ll_write_off = null;
    target.tv_write_name = null;
    target.tv_write_total_store = null;
    target.tv_write_service = null;
    target.tv_write_all = null;
    target.tv_write_address = null;
    target.rl_service = null;
    target.tv_current_store = null;
    target.tv_service = null;
    target.tv_distance = null;
    target.rl_boost = null;
    target.tv_boost_detail = null;
    target.tv_boost_price = null;
    target.tv_people_need = null;
    target.tv_send_boost = null;
    target.iv_bj = null;
    target.down_time_view = null;
    target.tvWeightRetreat = null;
  }
}
