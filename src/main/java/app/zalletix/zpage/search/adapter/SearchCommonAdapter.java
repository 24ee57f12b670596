/*
 * Binds commodity rows in search. Each row shows an image, a name, a buy count and a price whose
 * currency sign, integer part and decimals get separate text sizes. Clicking the row opens product
 * detail by store commodity id. The shared CommodityBinder wires the cart button, the group-buy
 * label and the minimum purchase label. An analytics event is logged when an add-to-cart result
 * arrives.
 */
package app.zalletix.zpage.search.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.util.ImageOptions;
import app.zalletix.util.Navigator;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.customeview.DecorationTextView;
import app.draleria.bussinessutils.utils.MapFactory;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belrotia.point.BuriedPointManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class SearchCommonAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Built once on the first bind from that row's resources, then reused for all later rows.
     */
    private RequestOptions requestOptions;
    /**
     * Text sizes in dp for the currency sign, the integer part and the decimal part of the price,
     * in that order.
     */
    private int[] priceSizes={14,18,12};
    public SearchCommonAdapter(List data) {
        super(data);
        addItemType(0, R.layout.item_search_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        CategoryCommoditiesResult.ListBean bean=(CategoryCommoditiesResult.ListBean)item;
        bindItem(helper, bean);
    }

    protected void bindItem(BaseViewHolder helper, final CategoryCommoditiesResult.ListBean bean) {
        ImageView iv_picUrl = helper.getView(app.eldatix.wanjiahui.R.id.iv_picUrl);
        DecorationTextView commodityName = helper.getView(app.eldatix.wanjiahui.R.id.commodityName);
        TextView commodityPriceTv = helper.getView(app.eldatix.wanjiahui.R.id.commodityPrice);
        TextView tvNumber = helper.getView(app.eldatix.wanjiahui.R.id.tvNumber);
        ImageView addCommodityToCart = helper.getView(app.eldatix.wanjiahui.R.id.addCommodityToCart);
        TextView goTogether = helper.getView(app.eldatix.wanjiahui.R.id.goTogether);
        ConstraintLayout item = helper.getView(app.eldatix.wanjiahui.R.id.item);
        TextView startShop = helper.getView(app.eldatix.wanjiahui.R.id.startShop);

        // The lambda captures this row's bean, so a recycled view gets a fresh listener on every
        // bind.
        item.setOnClickListener(v -> openProductDetail(item,bean,v));
        tvNumber.setText("买过"+bean.getPurchasedNum()+"次");
        commodityName.setCommodityMaxLines(1)
                .setTextSizes(14, 10)
                .setTextColors(R.color.dk_color_333333, R.color.white)
                .getSelf();
        commodityName.setContent("", bean.getCommodityName());

        if (requestOptions == null) {
            requestOptions = ImageOptions.transformOptions(new CenterCrop(),
                    new RoundedCorners(helper.itemView.getResources().getDimensionPixelSize(R.dimen.dp_6)));
        }
        commodityPriceTv.setText(buildPriceSpan(  "¥"+bean.getFinalPrice()));
        // The shared instance is given this row's context and commodity before the loading and
        // binding calls that follow in the chain.
        CommodityBinder.getInstance()
                .setContext(helper.itemView.getContext())
                .setCommodity(bean)
                .loadImage(iv_picUrl, requestOptions, null)
                .setVisibleIfAll(addCommodityToCart, new boolean[]{bean.isAllowedAddCart(), bean.isAllowedPurchase()})
                .bindProductClick(addCommodityToCart, bean)
                .bindAddToCartClick(addCommodityToCart, iv_picUrl, bean, null, true, new ResultCallback<Boolean>() {
                    @Override
                    public void onNext(Boolean b) {
                        super.onNext(b);
                        HashMap<String,Object> maps = MapFactory.ofObjectMap();
                        maps.put("商品名称",bean.getCommodityName());
                        maps.put("商品ID",bean.getCommodityId());
                        BuriedPointManager.getInstance().onEvent(mContext,"search_bought_add-cart",maps);
                    }
                })
                .bindGroupBuyState(goTogether, null, addCommodityToCart, null, null)
                .bindMinPurchase(bean, startShop,addCommodityToCart,iv_picUrl);
   }

    // 跳转商品详情
    private static void openProductDetail(ConstraintLayout item, CategoryCommoditiesResult.ListBean bean, View v) {
        // Casts the row's context to Activity, so this adapter's views must be inflated with an
        // Activity context or the click throws.
        Navigator.startProductDetail((Activity) item.getContext(), bean.getStoreCommodityId());
    }

    /**
     * Example: ¥12.50 gives ¥ at 14dp, 12 over indices 1 to 3 at 18dp, and .50 from the dot at
     * index 3 to the end at 12dp. ¥12, with no dot, gets 18dp from index 1 to the end.
     */
    private SpannableString buildPriceSpan(String priceString) {
        SpannableString span = new SpannableString(priceString);
        try {
            int start = 0;
            int sybol = 1;
            // Index 0 is the currency sign that bindItem prepends, so the first span covers
            // exactly that one character.
            span.setSpan(new AbsoluteSizeSpan(priceSizes[0], true), start, start + sybol, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            int end = priceString.length();
            int pointIndex = -1;
            if (priceString.contains(".")) {
                pointIndex = priceString.indexOf(".");
                end = pointIndex;
            }
            span.setSpan(new AbsoluteSizeSpan(priceSizes[1], true), start + sybol, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            if (pointIndex != -1) {
                span.setSpan(new AbsoluteSizeSpan(priceSizes[2], true), pointIndex, priceString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return span;
    }
}
