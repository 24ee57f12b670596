/*
 * Shows a list of commodities as cards in a ViewPager that loops endlessly once it has two or more
 * items. The host first supplies the module, detail map, request options, placeholder and extend
 * entity through the setters. It then calls setupPager, which stores the list and sets the
 * off-screen limit and an OverlayTransformer. For each page, instantiateItem maps the pager
 * position back into the list, inflates a card whose views are bound into this adapter's fields,
 * fills it through CommodityBinder, and wires a click that jumps by the page's decoration detail.
 * Because the view fields are shared, they refer to whichever card was inflated last.
 */
package app.zalletix.cardviewpager;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.PromotionConfig;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity.DecorationDetail;
import app.zalletix.entity.resulte.DecorationEntity.DecorationModule;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.LoadingPlaceholderDrawable;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.List;

public class BaseOverlayPageAdapter extends PagerAdapter{

    /**
     * Card views, rebound each time createItemView inflates a page, so between createItemView and
     * the end of instantiateItem they belong to the page being built.
     */
    @BindView(R.id.commodityPic)
    ImageView commodityPic;

    @BindView(R.id.tag)
    TextView tag;

    @BindView(R.id.commodityPicSub)
    SubscriptView commodityPicSub;

    @BindView(R.id.sellOut)
    ImageView sellOut;

    @BindView(R.id.earnMoney)
    TextView earnMoney;

    @BindView(R.id.earnLayout)
    LinearLayout earnLayout;

    @BindView(R.id.tv_product_name)
    DecorationTextView commodityName;

    @BindView(R.id.commodityTag)
    TAGFlowLayout commodityTag;

    @BindView(R.id.commodityPrice)
    PriceTagsView commodityPrice;

    @BindView(R.id.commodityParent)
    CardView commodityParent;

    @BindView(R.id.extraPromotionData)
    TextView extraPromotionData;

    /**
     * Stays null until setupPager, and getCount reports 0 until then; pager positions past its
     * size wrap around by modulo.
     */
    private List<CategoryCommoditiesResult.ListBean> commodities;
    private LayoutInflater inflater;
    private RequestOptions requestOptions;
    /**
     * Handed to CommodityBinder.loadImage with every picture; set through setItemListener.
     */
    private LoadingPlaceholderDrawable itemListener;
    private DecorationExtendEntity decorationExtend;
    /**
     * Must be set before the first page is created: instantiateItem reads its page type, and each
     * click hands it to DecorationJumper.
     */
    private DecorationModule module;
    /**
     * Keyed by commodity id when the page type is 22, otherwise by channel commodity id; a
     * non-empty value replaces the picture url. Must be non-null before pages are created.
     */
    private HashMap<String, DecorationDetail> detailMap;

    public BaseOverlayPageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * override the method to create view what you want to show in your view pager.
     */
    protected View createItemView() {
        // Inflated with no parent because instantiateItem adds it to the container itself; binding
        // right after points this adapter's fields at the new card's views. An override must also
        // fill those fields, since instantiateItem uses them.
        View itemView = inflater.inflate(R.layout.item_card_viewpager, null);
        ButterKnife.bind(this, itemView);

        return itemView;
    }

    public void setupPager(ViewPager viewPager, List<CategoryCommoditiesResult.ListBean> commodities, int scaledItemCount) {
        // Passes -1 for both item sizes to the OverlayTransformer.
        setupPager(viewPager, commodities, scaledItemCount, -1, -1);
    }

    /**
     * setup your ViewPager.
     *
     * @param viewPager       the viewpager you will show your ui
     * @param scaledItemCount the number of scaled view in the ViewPager at the same time
     * @param itemWidth       设置item的宽度
     * @param itemHeight      设置item的高度
     */
    public void setupPager(ViewPager viewPager, List<CategoryCommoditiesResult.ListBean> commodities, int scaledItemCount, float itemWidth, float itemHeight) {
        // The list is stored even when empty, so getCount reflects it; only the pager setup below
        // is skipped for a null or empty list.
        this.commodities = commodities;
        if (commodities == null || commodities.size() <= 0) {
            return;
        }
        // ViewPager keeps this many pages alive on each side of the current one, so the stacked
        // cards exist for the transformer.
        viewPager.setOffscreenPageLimit(scaledItemCount);
        // true requests reverse drawing order from the pager.
        viewPager.setPageTransformer(true, new OverlayTransformer(scaledItemCount, itemWidth, itemHeight));
    }

    @Override
    public int getCount() {
        if (commodities == null) {
            return 0;
        }

        // With two or more items the count is Integer.MAX_VALUE, so swiping goes on in both
        // directions and instantiateItem folds positions back into the list; with zero or one item
        // the real size is returned and nothing loops.
        return commodities.size() <= 1 ? commodities.size() : Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // With 3 commodities, position 7 gives 7 % 3 = 1. The list is never empty here, because
        // getCount returns 0 for a null or empty list.
        position = position % commodities.size();
        CategoryCommoditiesResult.ListBean commodity = commodities.get(position);

        // Must run before any field access below, since it rebinds the view fields to this card.
        View itemView = createItemView();
        if (itemView == null) {
            throw new RuntimeException("you should set a item layout");
        }

        // 商品名称
        commodityName.setCommodityMaxLines(2)
                .setTextColors(R.color.tv_color_black, R.color.white)
                .setTextSizes(15f, 11f)
                .withDimensions(R.dimen.dp_2, R.dimen.dp_1)
                .getSelf();

        // Promotion text limited to 8 ems at size 12, with paddings built from the dp_4 and dp_1_5
        // dimensions in pixels.
        PromotionTextConfig textConfig = new PromotionTextConfig();
        textConfig.setMaxEms(8);
        textConfig.setContentTextSize(12f);
        textConfig.setPaddings(new int[]{
                DecorationPageHelper.getDimenPixels(R.dimen.dp_4),
                DecorationPageHelper.getDimenPixels(R.dimen.dp_1_5),
                DecorationPageHelper.getDimenPixels(R.dimen.dp_4),
                DecorationPageHelper.getDimenPixels(R.dimen.dp_1_5)
        });

        // Page type 22 keys the detail map by commodity id; any other type keys it by channel
        // commodity id.
        boolean nQuantification = module.getPageType() == 22;
        // May be null when the map has no entry; it still reaches the click handler.
        DecorationDetail detail = detailMap.get(nQuantification ? commodity.getCommodityId() : commodity.getChannelCommodityId());

        // The detail's value wins as picture url when present and non-empty; otherwise the
        // commodity's own url is used.
        String picUrl = detail == null || TextUtils.isEmpty(detail.getValue()) ? commodity.getCommodityUrl() : detail.getValue();

        // Fills every bound view of this card in one chain, loading the picture with 220, 220 as
        // size arguments.
        CommodityBinder.getInstance()
                .setContext(itemView.getContext())
                .setCommodity(commodity)
                .setExtendEntity(decorationExtend)
                .setPresaleType(2)
                .setPriceStyle(commodityPrice, 14f, 14f, 17, 21, 17)
                .setPromotionTextConfig(textConfig)
                .loadImage(commodityPic, picUrl, requestOptions, itemListener, 220, 220)
                .bindSubscript(commodityPicSub)
                .bindTags(commodityTag, null, commodityName, false, true, 8, false, 2, PromotionConfig.promotionTypeLabels)
                .bindMembersCommission(earnLayout, earnMoney)
                .showSellout(sellOut)
                .setStockDisplay(true, false)
                .bindBoughtTag(tag)
                .updateSubscriptVisibility(commodityPicSub, earnLayout, tag)
                .bindPromotionViews(null, null, null, extraPromotionData, null)
                .bindPriceForPromotion(commodityPrice, false, 1, 8);
        // Read after bindPromotionViews has set extraPromotionData, so the tag row is hidden
        // whenever that promotion line shows.
        if (extraPromotionData.getVisibility() == View.VISIBLE) {
            commodityTag.setVisibility(View.GONE);
        }

        container.addView(itemView);
        // Captures this card's own detail, so each page jumps with its own detail even though the
        // view fields are shared.
        itemView.setOnClickListener(v -> onItemClick(itemView, detail, v));

        return itemView;
    }

    private void onItemClick(View itemView, DecorationDetail detail, View v) {
        // The view serves only for its context; the jump depends on the detail and the current
        // module.
        DecorationJumper.getInstance().jumpByLinkTypeInModule(itemView.getContext(), detail, module);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check works because instantiateItem returns the page view itself as the key
        // object, and destroyItem removes that same object.
        return view == object;
    }

    public void setDecorationExtend(DecorationExtendEntity decorationExtend) {
        this.decorationExtend = decorationExtend;
    }

    public void setRequestOptions(RequestOptions requestOptions) {
        this.requestOptions = requestOptions;
    }

    public void setItemListener(LoadingPlaceholderDrawable itemListener) {
        this.itemListener = itemListener;
    }

    public void setModule(DecorationModule module) {
        this.module = module;
    }

    public void setDetailMap(HashMap<String, DecorationDetail> detailMap) {
        this.detailMap = detailMap;
    }
}
