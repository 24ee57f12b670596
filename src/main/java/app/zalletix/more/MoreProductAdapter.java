/*
 * Binds each commodity in a two-column product list to the stagger item layout, handing most view
 * setup to the shared CommodityBinder singleton while working out the image size and the "不可用券"
 * coupon label itself. The constructor registers the adapter with CommodityBinder, whose change
 * signal arrives in onNeedfresh and redraws every row; unregisterListener removes that
 * registration. Glide options and the promotion text config are built lazily, cached in fields and
 * reused for all rows. Add-to-cart results drive a fly-to-cart animation when adding fails, and an
 * analytics event whose name depends on whether a header is set and on boughtListMode.
 */
package app.zalletix.more;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.util.FlyAnimationHelper;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.listener.RefreshListener;
import app.zalletix.product.coupon.CouponProductActivity;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.search.SearchResultActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;

import com.belrotia.point.BuriedPointManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * 更多商品列表适配器
 */
public class MoreProductAdapter extends BaseMultiItemQuickAdapter implements RefreshListener {

    /**
     * Built on the first bind with a center crop and 6dp rounded corners, then reused for every
     * later row.
     */
    private RequestOptions requestOptions;
    /**
     * One config object shared by all rows; max ems and text size are set to 8 and 12 on each bind
     * before it is passed to the binder.
     */
    private PromotionTextConfig promotionConfig;
    /**
     * Analytics parameter map, created on the first add-to-cart result and reused; its commodity
     * name key is overwritten each time, so it only holds the latest clicked item.
     */
    private HashMap<String, Object> extraParams;
    /**
     * Pixel width and height of each square product image, fixed once in the constructor.
     */
    private int itemWidth = 0;

    /**
     * Only changes which analytics event name an add-to-cart result records when no header is set.
     */
    private boolean boughtListMode = false;//是否为已购列表

    public void setBoughtListMode(boolean boughtListMode) {
        this.boughtListMode = boughtListMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every row is a ListBean under the single item type registered in the constructor, so the
        // cast holds only while the data list contains nothing else.
        bindItem(helper, (CategoryCommoditiesResult.ListBean) item);
    }

    public MoreProductAdapter(List data) {
        super(data);
        // Type 0 is the only registered layout, so every item is inflated from the stagger layout.
        addItemType(0, R.layout.view_decoration_stagger);
        // Splits the screen into two columns after removing two 15dp outer margins and two 5dp
        // inner gaps; e.g. a 1080px screen with 45px and 15px spacing gives (1080 - 90 - 30) / 2 =
        // 480px square images.
        itemWidth = (DecorationPageHelper.getScreenWidth() - DecorationPageHelper.getSpaceDp15() * 2 - DecorationPageHelper.getSpaceDp5() * 2) / 2;
        // Registers this adapter on the CommodityBinder singleton so that onNeedfresh is called
        // back; unregisterListener undoes this.
        CommodityBinder.getInstance().registDataChangeListener(this);
    }

    protected void bindItem(BaseViewHolder helper, CategoryCommoditiesResult.ListBean item) {
        ImageView iv_goods_image = helper.getView(app.eldatix.wanjiahui.R.id.commodityPic);
        DecorationTextView tv_goods_name = helper.getView(app.eldatix.wanjiahui.R.id.commodityName);
        TAGFlowLayout tag_groups = helper.getView(app.eldatix.wanjiahui.R.id.commodityTag);
        PriceTagsView tv_original_price = helper.getView(app.eldatix.wanjiahui.R.id.commodityPrice);
        ImageView iv_buy_goods = helper.getView(app.eldatix.wanjiahui.R.id.addCommodityToCart);
        ConstraintLayout parent = helper.getView(app.eldatix.wanjiahui.R.id.commodityParent);
        TextView tv_union_goods = helper.getView(R.id.discountTag);
        ImageView iv_union_out = helper.getView(app.eldatix.wanjiahui.R.id.sellOut);
        TextView tv_coupon = helper.getView(app.eldatix.wanjiahui.R.id.coupon);
        LinearLayout earnLayout = helper.getView(app.eldatix.wanjiahui.R.id.earnLayout);
        TextView earnMoney = helper.getView(app.eldatix.wanjiahui.R.id.earnMoney);
        StockView skbPercentStockFive = helper.getView(R.id.togetherCount);
        TextView tv_group_buy = helper.getView(app.eldatix.wanjiahui.R.id.goTogether);
        TextView tagView = helper.getView(R.id.tag);
        SubscriptView peopleBoughtGoodsIcon = helper.getView(app.eldatix.wanjiahui.R.id.commodityPicSub);
        TextView tv_startShop = helper.getView(app.eldatix.wanjiahui.R.id.startShop);
        TextView tv_salePoint = helper.getView(R.id.salePoint);
        TextView tv_extraPromotionData = helper.getView(R.id.extraPromotionData);

        // The label shows as soon as any promotion is not a multiply coupon; e.g. [multiply,
        // single] hides it on the first entry, then shows it and stops on the second. If every
        // entry allows coupons, or the list is empty, it stays hidden.
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> couponInfos = item.getPromotionSummaryInfos();
        if (!ListUtils.isEmpty(couponInfos)) {
            for (int i = 0; i < couponInfos.size(); i++) {
                if (!couponInfos.get(i).isMultiplyCoupon()) {
                    tv_coupon.setVisibility(View.VISIBLE);
                    tv_coupon.setText("不可用券");
                    break;
                } else {
                    tv_coupon.setVisibility(View.GONE);
                }
            }
        } else {
            tv_coupon.setVisibility(View.GONE);
        }

        //图片显示
        if (requestOptions == null) {
            requestOptions = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
        }
        //图片尺寸设置
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(itemWidth, itemWidth);
        iv_goods_image.setLayoutParams(layoutParams);

        Context context = helper.itemView.getContext();


        //商品标题样式设置
        tv_goods_name.setCommodityMaxLines(2)
                .setTextColors(R.color.tv_color_black, R.color.white)
                .setTextSizes(15f, 11f)
                .withDimensions(R.dimen.dp_2, R.dimen.dp_1)
                .getSelf();

        // Created only once; later binds reuse the same object and just reset its two values
        // below.
        if (promotionConfig == null) {
            promotionConfig = new PromotionTextConfig();
        }
        promotionConfig.setMaxEms(8);
        promotionConfig.setContentTextSize(12f);
        tv_coupon.setTextSize(12f);
        if (item != null) {
            // setContext and setCommodity come first in the chain, ahead of all the view-binding
            // calls that follow on the same singleton.
            CommodityBinder commodityBinder = CommodityBinder.getInstance()
                    //绑定上下文环境
                    .setContext(context)
                    //绑定商品实体类
                    .setCommodity(item)
                    .setPriceStyle(tv_original_price, 14f, 12f, 16, 20, 16)
                    .setPromotionTextConfig(promotionConfig)
                    .loadImage(iv_goods_image,
                            requestOptions,
                            null,
                            336
                    )
                    .bindSubscript(peopleBoughtGoodsIcon)
                    .setVisibleIfAll(iv_buy_goods, new boolean[]{item.isAllowedAddCart(), item.isAllowedPurchase()})
                    .showSellout(iv_union_out)
                    .bindMembersCommission(earnLayout, earnMoney)
                    .setNearlyBuyEnabled(true)
                    .bindTags(tag_groups, null, tv_goods_name, false, false, 8, false);

            // Header presence decides the click tracking tag: "peopleBuy" when a header is set,
            // empty otherwise.
            String tag = getHeaderLayout() != null ? "peopleBuy" : "";
            commodityBinder.bindTrackedClick(parent, item, tag)
                    .bindAddToCartClick(iv_buy_goods, iv_goods_image,
                            item,
                            null,
                            false,
                            new ResultCallback() {
                                @Override
                                public void onNext(Object result) {
                                    super.onNext(result);
                                    Boolean success = (Boolean) result;
                                    // The instanceof checks choose the animation target by host
                                    // screen: initListener() for MoreProductActivity and
                                    // CouponProductActivity, getShopCartView() for
                                    // SearchResultActivity; any other host gets no animation.
                                    Context viewContext = parent.getContext();
                                    if (viewContext != null && viewContext instanceof app.zalletix.more.MoreProductActivity) {
                                        MoreProductActivity mActivity = (MoreProductActivity) viewContext;
                                        //如果加入购物车失败 显示额外动画view
                                        if (!success) {
                                            FlyAnimationHelper.flyView(mActivity, iv_goods_image, mActivity.initListener());
                                        }
                                    }
                                    if (viewContext != null && viewContext instanceof app.zalletix.product.coupon.CouponProductActivity) {
                                        CouponProductActivity mActivity = (CouponProductActivity) viewContext;
                                        //如果加入购物车失败 显示额外动画view
                                        if (!success) {
                                            FlyAnimationHelper.flyView(mActivity, iv_goods_image, mActivity.initListener());
                                        }
                                    }
                                    if (viewContext != null && viewContext instanceof SearchResultActivity) {
                                        SearchResultActivity mActivity = (SearchResultActivity) viewContext;
                                        //如果加入购物车失败 显示额外动画view
                                        if (!success) {
                                            FlyAnimationHelper.flyView(mActivity, iv_goods_image, mActivity.getShopCartView());
                                        }
                                    }

                                    // Created on the first result and reused, so repeated
                                    // add-to-cart clicks share one map.
                                    if (extraParams == null) {
                                        extraParams = MapFactory.ofObjectMap();
                                    }
                                    extraParams.put("商品名称", item.getCommodityName());
                                    // Without a header the event is the bought-list or the
                                    // search-result one depending on boughtListMode; with a header
                                    // it is always the recommendation event.
                                    if (getHeaderLayout() == null) {
                                        if (boughtListMode) {
                                            BuriedPointManager.getInstance().trackEvent(context, "bought-list_add-cart", extraParams);
                                        } else
                                            BuriedPointManager.getInstance().trackEvent(context, "searchResult_add-to-cart_click", extraParams);
                                    } else {
                                        BuriedPointManager.getInstance().trackEvent(context, "searchResult_recmd-add-to-cart_click", extraParams);
                                    }
                                }
                            }
                    )
                    .setStockDisplay(true, false)
                    .bindGroupBuyState(tv_group_buy, skbPercentStockFive, iv_buy_goods, tv_extraPromotionData, null)
                    .bindBoughtTag(tagView)
                    .updateSubscriptVisibility(peopleBoughtGoodsIcon, earnLayout, tagView)
                    .bindMinPurchase(item, tv_startShop, iv_buy_goods, iv_goods_image)
                    .bindSalePoint(tv_salePoint)
                    .bindPriceForPromotion(tv_original_price, false, 1);//绑定字样
        }

    }


    @Override
    public void onNeedfresh() {
        // Redraws every row whenever CommodityBinder signals a data change.
        notifyDataSetChanged();
    }

    /**
     * Call when the list is torn down, to drop the registration made in the constructor.
     */
    public void unregisterListener() {
        CommodityBinder.getInstance().removeDataChangeListener(this);
    }
}
