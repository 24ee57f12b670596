/*
 * Shows the sub-commodities of a combination package, all under one layout registered as item type
 * 0. Each row loads the picture at 200 by 200 with centre-crop and rounded corners, shows the
 * name, a price split into three font sizes, and a quantity line. The image options are built
 * once, on the first bind, and reused for later rows. Tapping a row opens that commodity's detail
 * page and logs one of two events, chosen by fromGoodDetail. That flag is read at tap time and
 * defaults to true.
 */
package app.zalletix.zpage.prodetails.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.entity.SubCommodity;
import app.zalletix.util.ImageOptions;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belrotia.point.BuriedPointManager;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 商品详情组合商品
 */
public final class CombinationAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Null until the first convertItem call builds it; shared by every row after that.
     */
    private RequestOptions requestOptions;
    /**
     * Sizes in dp for the currency sign, the integer part and the decimal part. buildPriceSpan
     * reads indexes 0 to 2, so the list needs three entries.
     */
    private final List<Integer> textSizes;
    private final int imageSize;
    private boolean compact;
    private boolean fromGoodDetail;

    private final void bindItem(BaseViewHolder baseViewHolder, SubCommodity subCommodity) {
        ImageView imageView = (ImageView) baseViewHolder.getView(app.eldatix.wanjiahui.R.id.commodityPic);
        DecorationTextView decorationTextView = (DecorationTextView) baseViewHolder.getView(app.eldatix.wanjiahui.R.id.commodityName);
        TextView priceView = (TextView) baseViewHolder.getView(app.eldatix.wanjiahui.R.id.commodityPrice);
        TextView quantityView = (TextView) baseViewHolder.getView(app.eldatix.wanjiahui.R.id.tv_quantity);
        // fromGoodDetail is checked when the row is tapped, so a change made by setFromGoodDetail
        // affects rows that are already bound.
        baseViewHolder.itemView.setOnClickListener(v -> {
            Context context = baseViewHolder.itemView.getContext();
            DecorationJumper.getInstance().toCommodityDetail(context, String.valueOf(subCommodity.getStoreCommodityId()) + "");
            if (fromGoodDetail) {
                BuriedPointManager.Companion.getInstance().onEvent(mContext, "good-detail_discount-package_goods_click");
            } else {
                BuriedPointManager.Companion.getInstance().onEvent(mContext, "discount-package_goods_click");
            }
        });
        // The same imageSize is requested for width and height.
        DecorationPageHelper.loadImage(this.mContext, subCommodity.getCommodityUrl(), imageView, this.imageSize, this.imageSize, this.requestOptions, null);
        decorationTextView.setCommodityMaxLines(2).setTextSizes(15.0f, 10.0f).setTextColors(R.color.color_222, R.color.white).setCommodityBold().getSelf();
        decorationTextView.setContent("", subCommodity.getCommodityName());
        // The sign is always added, so the price string has at least one character for the first
        // span.
        priceView.setText(buildPriceSpan("¥" + subCommodity.getFinalPrice()));
        quantityView.setText(subCommodity.getQuantity() + "件/套");
        quantityView.setVisibility(View.VISIBLE);
    }

    private final SpannableString buildPriceSpan(String price) {
        SpannableString spannableString = new SpannableString(price);
        try {
            // Sizes are in dp, e.g. "¥12.50" gets 14 on "¥", 18 on "12" and 14 on ".50".
            spannableString.setSpan(new AbsoluteSizeSpan(this.textSizes.get(0).intValue(), true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int length = price.length();
            // Without a dot, length stays the full string length, so the middle size covers
            // everything after the sign. For example, "¥12" gets 14 on "¥" and 18 on "12".
            boolean hasDot = StringsKt.contains((CharSequence) price, (CharSequence) ".", false);
            int dotIndex = -1;
            if (hasDot) {
                // The dot position ends the integer span and starts the decimal span.
                length = StringsKt.indexOf((CharSequence) price, ".", 0, false);
                dotIndex = length;
            }
            spannableString.setSpan(new AbsoluteSizeSpan(this.textSizes.get(1).intValue(), true), 1, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (dotIndex != -1) {
                spannableString.setSpan(new AbsoluteSizeSpan(this.textSizes.get(2).intValue(), true), dotIndex, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            // A failure is only logged; the text is returned with whichever spans were already
            // applied.
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * Builds the rounded, centre-cropped image options on first use, with a radius from the dp_6
     * dimension, and then binds the row.
     */
    protected void convertItem(BaseViewHolder baseViewHolder, SubCommodity subCommodity) {
        if (this.requestOptions == null) {
            this.requestOptions = ImageOptions.transformOptions(new CenterCrop(), new RoundedCorners(DecorationPageHelper.getDimension(R.dimen.dp_6)));
        }
        bindItem(baseViewHolder, subCommodity);
    }

    /**
     * Every item is cast to SubCommodity, so any other item type throws a ClassCastException here.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        convertItem(baseViewHolder, (SubCommodity) item);
    }

    public final void setCompact(boolean compact) {
        this.compact = compact;
    }

    public final void setFromGoodDetail(boolean fromGoodDetail) {
        this.fromGoodDetail = fromGoodDetail;
    }

    public CombinationAdapter(List<SubCommodity> list) {
        super(list);
        this.imageSize = 200;
        this.textSizes = CollectionsKt.mutableListOf(14, 18, 14);
        // The good-detail event name is logged unless setFromGoodDetail(false) is called.
        this.fromGoodDetail = true;
        // This registers the only layout, under type 0.
        addItemType(0, R.layout.view_discount_package_commodity);
    }
}
