/*
 * Binds promotion-page commodity rows (CategoryCommoditiesResult.ListBean) into
 * item_subtract_list. A text config and a rounded-corner image option are created once per adapter
 * and shared by every row. Before binding, a five-character commission ending in 0 is trimmed in
 * the item itself. The "不可用券" tag is shown when any promotion summary disallows stacking coupons.
 * Most of the work then goes through a single chain on the CommodityBinder singleton: it gets this
 * row's context, item and config first, then binds the image, tags, price, stock, group-buy state,
 * clicks and minimum purchase. A successful add-to-cart callback also records a tracking event.
 */
package app.zalletix.zpage.active.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.util.ImageOptions;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belrotia.point.BuriedPointManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * 活动页商品列表
 */
public class SubtractAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Created on the first bind and reused for every later row.
     */
    private PromotionTextConfig config;
    /**
     * Built on the first bind and reused, so every image gets the same center crop and 6dp
     * corners.
     */
    private RequestOptions requestOptions;

    public SubtractAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_subtract_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Any item of a different class throws ClassCastException here.
        bindCommodity(helper, (CategoryCommoditiesResult.ListBean) item);
    }

    protected void bindCommodity(BaseViewHolder helper, CategoryCommoditiesResult.ListBean item) {
        // The ids come from two R classes, and each must resolve to a view inside
        // item_subtract_list.
        ImageView ivPic = helper.getView(app.eldatix.wanjiahui.R.id.commodityPic);
        DecorationTextView tvTitle = helper.getView(app.eldatix.wanjiahui.R.id.commodityName);
        ImageView ivSellOut = helper.getView(app.eldatix.wanjiahui.R.id.sellOut);
        TAGFlowLayout flowLayout = helper.getView(app.eldatix.wanjiahui.R.id.commodityTag);
        StockView stockView = helper.getView(R.id.togetherCount);
        TextView tvPreSale = helper.getView(app.eldatix.wanjiahui.R.id.goTogether);
        LinearLayout llEarnMoney = helper.getView(app.eldatix.wanjiahui.R.id.earnLayout);
        TextView tvEarnMoney = helper.getView(app.eldatix.wanjiahui.R.id.earnMoney);
        SubscriptView ivSub = helper.getView(app.eldatix.wanjiahui.R.id.commodityPicSub);
        TextView tvStartPurchase = helper.getView(app.eldatix.wanjiahui.R.id.startShop);
        TextView tvExtraPromotionData = helper.getView(R.id.extraPromotionData);
        TextView tvTag = helper.getView(app.eldatix.wanjiahui.R.id.userCoupon);
        PriceTagsView priceView = helper.getView(app.eldatix.wanjiahui.R.id.commodityPrice);
        ImageView ivCart = helper.getView(app.eldatix.wanjiahui.R.id.addCommodityToCart);

        // Title limits are applied on every bind, so a recycled row never keeps other settings.
        tvTitle.setCommodityMaxLines(2).setTextSizes(15f, 12f).setTextColors(R.color.dk_color_333333, R.color.white).getSelf();


        if (config == null) {
            this.config = new PromotionTextConfig();
        }

        // This is set on every bind, not only on creation, so the shared config always carries
        // size 13 before the binder reads it.
        this.config.setContentTextSize(13f);

        // A commission string of exactly 5 characters that ends in 0 is cut to its first 4 and
        // written back into the item. For example, 12.50 becomes 12.5. Other values stay as they
        // are, and a null value throws.
        if (item.getMembersCommission().length() == 5 && item.getMembersCommission().endsWith("0")) {
            item.setMembersCommission(item.getMembersCommission().substring(0, 4));
        }

        if (requestOptions == null) {
            // The corner radius is dp_6 converted to pixels.
            requestOptions = ImageOptions.transformOptions(new CenterCrop(), new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
        }
        // A list that ListUtils judges empty hides the tag outright.
        if (!ListUtils.isEmpty(item.getPromotionSummaryInfos())) {
            // Each summary that allows stacking hides the tag, and the first one that does not
            // shows it and stops the loop. For example, [allows, disallows] ends visible, while
            // [allows, allows] ends hidden.
            for (int i = 0; i < item.getPromotionSummaryInfos().size(); i++) {
                // Each element is cast to PromotionSummaryInfosBean, so any other element type
                // throws here.
                if (!((CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean) item.getPromotionSummaryInfos().get(i)).isMultiplyCoupon()) {
                    tvTag.setVisibility(View.VISIBLE);
                    tvTag.setText("不可用券");
                    break;
                }
                tvTag.setVisibility(View.GONE);
            }
        } else {
            tvTag.setVisibility(View.GONE);
        }

        // The binder is one shared instance, so the context, commodity and config must be set at
        // the head of the chain before the view bindings that follow. The cart icon's visibility
        // is decided from both the add-cart and purchase flags together.
        CommodityBinder.getInstance()
                .setContext(helper.itemView.getContext())
                .setCommodity(item)
                .setPriceStyle(priceView, 14f, 12f, 16, 20, 14)
                .setPromotionTextConfig(config)
                .loadImage(ivPic, requestOptions, null, 236, 236)
                .bindSubscript(ivSub)
                .setNearlyBuyEnabled(true)
                .bindTags(flowLayout,null,tvTitle,false,true,8,false)
                .showSellout(ivSellOut)
                .bindMembersCommission(llEarnMoney, tvEarnMoney)
                .updateSubscriptVisibility(ivSub, llEarnMoney, null)
                .setVisibleIfAll(ivCart, new boolean[]{item.isAllowedAddCart(), item.isAllowedPurchase()})
                .bindProductClick(helper.itemView, item)
                .bindAddToCartClick(ivCart, ivPic, item, null, true,
                        new ResultCallback() {
                            @Override
                            public void onNext(Object result) {
                                // The result must be a Boolean, or this cast throws.
                                trackAddCart((Boolean) result);
                            }

                            public void trackAddCart(Boolean result) {
                                // The event is recorded whether the result is true or false.
                                super.onNext(result);
                                //埋点：加入购物车
                                HashMap<String,Object> map = MapFactory.ofObjectMap();
                                map.put("商品名称", item.getCommodityName());
                                map.put("商品ID", item.getCommodityId());
                                // The event carries the product's name and ID under Chinese keys.
                                BuriedPointManager.getInstance().trackEvent(mContext, "cat_commodity_add-cart_click",map);
                            }
                        })
                .setStockDisplay(true, false)
                .bindGroupBuyState(tvPreSale, stockView, ivCart, tvExtraPromotionData, null)
                .bindMinPurchase(item, tvStartPurchase, ivCart, ivPic)
                .bindPriceForPromotion(priceView, true, 1, 8);

    }
}
