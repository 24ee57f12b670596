/*
 * Renders group-buy commodity cards in a two-column grid through BaseMultiItemQuickAdapter, with
 * item type 0 mapped to the view_pay_group layout. bindCommodity looks up the card's views, sets
 * the sold count and the coupon tag itself, and sizes the image square to the column width. It
 * styles the title, then hands price, image, sell-out mark, member earnings, tags and tracked
 * click to the shared CommodityBinder in one chained call. The image request options and promotion
 * text config are created on the first bind and reused by later cards.
 */
package app.zalletix.zpage.groupbuy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PayGroupAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Width in pixels of one grid column, computed once in the constructor and used for the square
     * commodity image.
     */
    private int itemWidth = 0;
    private RequestOptions requestOptions;
    private PromotionTextConfig promotionConfig;

    public PayGroupAdapter(List data) {
        super(data);

        addItemType(0, R.layout.view_pay_group);
        // Screen width less two 15dp outer margins and two 5dp gaps, halved. If the helpers give
        // 1080, 45 and 15, the result is (1080 - 90 - 30) / 2 = 480.
        itemWidth = (DecorationPageHelper.getScreenWidth() - DecorationPageHelper.getSpaceDp15() * 2 - DecorationPageHelper.getSpaceDp5() * 2) / 2;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be CategoryCommoditiesResult.ListBean, or the cast throws ClassCastException.
        CategoryCommoditiesResult.ListBean data = (CategoryCommoditiesResult.ListBean) item;
        bindCommodity(helper, data);
    }

    @SuppressLint("SetTextI18n")
    protected void bindCommodity(BaseViewHolder helper, CategoryCommoditiesResult.ListBean data){
        ImageView ivIcon = helper.getView(app.eldatix.wanjiahui.R.id.commodityPic);
        DecorationTextView tvTitle = helper.getView(app.eldatix.wanjiahui.R.id.commodityName);
        TAGFlowLayout flSkuTags = helper.getView(app.eldatix.wanjiahui.R.id.commodityTag);
        PriceTagsView priceView = helper.getView(app.eldatix.wanjiahui.R.id.commodityPrice);
        TextView tvSaleCount = helper.getView(R.id.tvSale);
        ConstraintLayout commodityParent = helper.getView(app.eldatix.wanjiahui.R.id.commodityParent);

        TextView discountTag = helper.getView(R.id.discountTag);

        ImageView ivSellOut = helper.getView(app.eldatix.wanjiahui.R.id.sellOut);

        // 优惠券 tag
        TextView couponTag = helper.getView(app.eldatix.wanjiahui.R.id.coupon);

        // 会员可省钱
        LinearLayout llMembersEarn = helper.getView(app.eldatix.wanjiahui.R.id.earnLayout);
        TextView tvMembersEarn = helper.getView(app.eldatix.wanjiahui.R.id.earnMoney);

        // 已拼多少件
        TextView tvHasTogetherCount = helper.getView(R.id.togetherCount);

        // 去拼团模块
        TextView goTogether = helper.getView(app.eldatix.wanjiahui.R.id.goTogether);

        // An empty sold count hides the label instead of showing an empty "已拼件".
        if (!StringUtils.isEmpty(data.getSoldNum())) {
            tvSaleCount.setVisibility(View.VISIBLE);
            tvSaleCount.setText("已拼" + data.getSoldNum()+ "件");
        } else {
            tvSaleCount.setVisibility(View.GONE);
        }

        // 优惠券tag
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos= data.getPromotionSummaryInfos();
        // The tag shows "不可用券" as soon as one promotion has isMultiplyCoupon false, and the loop
        // stops there. It stays hidden only when every promotion returns true, or when there are
        // none.
        if(!ListUtils.isEmpty(promotionSummaryInfos)){
            for(int i =0 ;i<promotionSummaryInfos.size();i++){
                if(!promotionSummaryInfos.get(i).isMultiplyCoupon()){
                    couponTag.setVisibility(View.VISIBLE);
                    couponTag.setText("不可用券");
                    break;
                }else {
                    couponTag.setVisibility(View.GONE);
                }
            }
        }else {
            couponTag.setVisibility(View.GONE);
        }


        // 为商品加载图片设置参数
        if (requestOptions == null) {
            requestOptions = new RequestOptions()
                    .transform(new CenterCrop(),
                            new RoundedCorners(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
        }
        // Forces a square image whose side is the column width.
        ivIcon.setLayoutParams(new ConstraintLayout.LayoutParams(itemWidth, itemWidth));

        Context ctx = helper.itemView.getContext();
        // 商品title
        tvTitle
                .setCommodityMaxLines(2)
                .setTextColors(R.color.tv_color_black, R.color.white)
                .setTextSizes(15.0F, 11.0F)
                .withDimensions(R.dimen.dp_2, R.dimen.dp_1)
                .getSelf();

        // Created once, but its sizes are set again on every bind before it is passed to the
        // binder.
        if (promotionConfig == null) {

            promotionConfig = new PromotionTextConfig();
        }
        promotionConfig.setMaxEms(8);
        promotionConfig.setContentTextSize(12f);
        couponTag.setTextSize(12f);

        if (data != null){
            // CommodityBinder is reached through getInstance and configured by this chain for each
            // card. The tracking label given to the click binding is "peopleBuy" only when the
            // adapter has a header layout, and empty otherwise.
            CommodityBinder
                    .getInstance()
                    .setContext(ctx)
                    .setCommodity(data)
                    .setPriceStyle(priceView, 14.0F, 12.0F, 16, 20, 16)
                    .setPromotionTextConfig(promotionConfig)
                    .loadImage(ivIcon, requestOptions, null, 336)
                    .showSellout(ivSellOut)
                    .bindMembersCommission(llMembersEarn, tvMembersEarn)
                    .bindTags(flSkuTags, null, tvTitle, false, false, 100, true)
                    .bindTrackedClick(commodityParent, data, getHeaderLayout() != null ? "peopleBuy" : "")
                    .bindPriceForPromotion(priceView, false, 1);
        }

    }
}
