/*
 * Shows a product card's price: the current price as a ¥-prefixed string whose symbol, integer
 * part and decimal part get separate sizes, an optional picture loaded over the ¥ sign, an
 * original price, left and right tip texts, and two tag images of which the show methods make at
 * most one visible. setText builds the sized span, shows it at once, then starts an asynchronous
 * icon load that sets the text again only if no newer span has been applied since. Sizes from
 * setPriceSize and the URL from setImageUrl are read at the next setText, so they must be set
 * before it to affect the shown price. Several one-line methods forward to the core ones under
 * other names.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.util.BitmapCenter;
import app.zalletix.view.customeview.BitmapMarginSpan;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import com.bumptech.glide.Glide;

import java.util.Arrays;

/**
 * 商品卡片价格组件
 */
public class PriceTagsView extends LinearLayout {

    /**
     * Inner container from the inflated layout; setOrientation and setBottomMargin act on it
     * rather than on this view.
     */
    private LinearLayout parentLayout;
    private TextView originalPrice;
    private TextView price;
    private TextView leftText;
    private TextView endText;
    private TextView tagGroup;
    private ImageView ivBj, ivHj;
    /**
     * Picture URL for the icon before the price; null or empty means applyPriceIcon loads nothing.
     */
    private String imageUrl;
    /**
     * The span passed to the most recent applyPriceIcon call; an icon load for any other span is
     * no longer current.
     */
    private SpannableString latestPriceSpan;
    /**
     * Text sizes in dp for the ¥ sign, the integer part, and the dot with everything after it.
     * setPriceSize replaces the array only with three or more entries, so buildPriceSpan can
     * always index 0 to 2.
     */
    private int[] priceSizes = {12, 14, 10};
    /**
     * Spacing handed to each BitmapMarginSpan, read once from the dp_5 dimension when the view is
     * built.
     */
    private int iconPadding = DecorationPageHelper.getDimenPixels(R.dimen.dp_5);

    public PriceTagsView(Context context) {
        super(context);
        initView(context, null);
    }

    public PriceTagsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PriceTagsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Inflates layout_price_tags with this view as parent, so its views become children of this
     * LinearLayout, and caches the child views every other method uses; all three constructors
     * call it.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.layout_price_tags, this);
        tagGroup = view.findViewById(R.id.tv_tag_group);
        originalPrice = view.findViewById(R.id.tv_original_price);
        leftText = view.findViewById(R.id.tv_shop_item_socket);
        endText = view.findViewById(R.id.tv_shop_item_socket_end);
        price = view.findViewById(app.eldatix.wanjiahui.R.id.tv_price);
        ivHj = view.findViewById(R.id.iv_hj);
        ivBj = view.findViewById(R.id.iv_bj);
        parentLayout = view.findViewById(R.id.parent);
    }

    @Override
    public void setOrientation(int orientation) {
        // parentLayout is null until initView has run, so a call that arrives earlier, such as
        // LinearLayout's constructor applying an orientation attribute, changes nothing.
        if (parentLayout != null) {
            parentLayout.setOrientation(orientation);
            if (orientation == HORIZONTAL) {
                parentLayout.setGravity(Gravity.CENTER);
            } else {
                parentLayout.setGravity(Gravity.START);
            }
        }
    }

    /**
     * 隐藏价格标签
     */
    public void hideAllTags() {
        ivHj.setVisibility(GONE);
        ivBj.setVisibility(GONE);
        tagGroup.setVisibility(GONE);
    }

    /**
     * 只显示hj标签
     */
    public void showHjTag() {
        ivHj.setVisibility(VISIBLE);
        ivBj.setVisibility(GONE);
        tagGroup.setVisibility(GONE);
    }

    /**
     * 只显示bj标签
     */
    public void showBjTag() {
        ivHj.setVisibility(GONE);
        ivBj.setVisibility(VISIBLE);
        tagGroup.setVisibility(GONE);
    }

    public ImageView getIv_bj() {
        return ivBj;
    }

    public ImageView getIv_hj() {
        return ivHj;
    }

    /**
     * Prefixes ¥, so callers pass the amount alone: "12.50" becomes "¥12.50"; a null argument
     * gives "¥null" through string concatenation.
     */
    public void setText(String descPriceText) {
        String priceText = "¥" + descPriceText;
        SpannableString spannableString = buildPriceSpan(priceText);
        price.setText(spannableString);
        price.setTypeface(Typeface.DEFAULT_BOLD);

        // Runs after the text is shown, so the price appears at once and the icon, if any, is
        // added when its load completes.
        applyPriceIcon(spannableString);
    }

    /**
     * 价格前方放置图标
     */
    public void applyPriceIcon(SpannableString spannableString) {
        // Recorded before the URL check, so even a call that loads no icon makes any pending load
        // for an older span stale.
        latestPriceSpan = spannableString;
        if (!TextUtils.isEmpty(imageUrl)) {
            if (price != null && spannableString != null) {
                // Loads the picture scaled to the dp_16 dimension with a Glide request tied to
                // this view; the callback may run after later setText calls.
                BitmapCenter.loadScaledBitmap(Glide.with(this), imageUrl, new ResultCallback<Bitmap>() {
                    @Override
                    public void onNext(Bitmap bitmap) {
                        super.onNext(bitmap);
                        // Reference comparison: a load for a span that a newer applyPriceIcon call
                        // has replaced is dropped, so it cannot overwrite a newer price. The span
                        // covers index 0 to 1, the ¥ sign, and price is given the span again so
                        // the added icon span is shown.
                        if (bitmap != null && latestPriceSpan == spannableString) {
                            spannableString.setSpan(new BitmapMarginSpan(bitmap, iconPadding), 0, "¥".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            price.setText(spannableString);
                        }
                    }
                }, DecorationPageHelper.getDimenPixels(R.dimen.dp_16));
            }
        }
    }

    /**
     * Only stores the URL; the shown icon changes at the next setText or applyPriceIcon.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public TextView getTv_price() {
        return price;
    }

    /**
     * 对价格文案进行样式处理
     */
    private SpannableString buildPriceSpan(String priceText) {
        // Worked example "¥12.50": size 12 on [0,1) "¥", 14 on [1,3) "12", and since the first dot
        // is at 3, size 10 on [3,6) ".50". Without a dot, as in "¥15", the 14 span runs over [1,3)
        // and no third span is added.
        SpannableString spannableString = new SpannableString(priceText);
        // Any exception from a span call is printed and the span built so far is returned, so the
        // price still shows, perhaps with default sizes for some parts.
        try {
            AbsoluteSizeSpan absoluteSizeSpanFirst = new AbsoluteSizeSpan(priceSizes[0], true);
            spannableString.setSpan(absoluteSizeSpanFirst, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            int firstEndIndex;
            int secondStartIndex = -1;

            if (priceText.contains(".")) {
                //含小数点的价格
                firstEndIndex = priceText.indexOf(".");
                secondStartIndex = firstEndIndex;
            } else {
                //不含小数点的价格
                firstEndIndex = priceText.length();
            }

            AbsoluteSizeSpan absoluteSizeSpanMain = new AbsoluteSizeSpan(priceSizes[1], true);
            spannableString.setSpan(absoluteSizeSpanMain, 1, firstEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            if (secondStartIndex != -1) {
                AbsoluteSizeSpan absoluteSizeSpanTail = new AbsoluteSizeSpan(priceSizes[2], true);
                spannableString.setSpan(absoluteSizeSpanTail, secondStartIndex, priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * 原价
     */
    public void setSourceText(String sourceText) {
        String sourePriceText = "¥" + sourceText;
        // Setting the text always makes the original price visible again after hideOriginalPrice.
        originalPrice.setVisibility(VISIBLE);
        originalPrice.setText(sourePriceText);
    }

    public void hideOriginalPrice() {
        // INVISIBLE, unlike the GONE used elsewhere, keeps the original price's space in the
        // layout, so the rest of the row does not shift.
        originalPrice.setVisibility(View.INVISIBLE);
    }

    public TextView getSourceText() {
        return originalPrice;
    }

    /**
     * 设置左侧提示语
     */
    public void setOnlyLeftText(String tip) {
        leftText.setVisibility(VISIBLE);
        leftText.setText(tip);
    }

    /**
     * 设置右侧提示语
     */
    public void setOnlyEndText(String tip) {
        // Checks this view's own LinearLayout orientation, which the setOrientation override does
        // not change since it sets only parentLayout's; when it is not horizontal the tip is
        // neither set nor shown.
        if (getOrientation() == LinearLayout.HORIZONTAL) {
            endText.setVisibility(VISIBLE);
            endText.setText(tip);
        }
    }

    /**
     * 隐藏左侧提示语
     */
    public void hideLeftText() {
        leftText.setVisibility(GONE);
    }

    /**
     * 隐藏右侧提示语
     */
    public void hideEndText() {
        endText.setVisibility(GONE);
    }

    // ---- the same operations under the names the price helpers (ShopPriceCenter, PriceDisplayHelper,
    // CommodityDealProxy) call them by

    public void hideOnlyLeft() {
        hideLeftText();
    }

    public void hideOnlyLeftText() {
        hideLeftText();
    }

    public void hideOnlyEndText() {
        hideEndText();
    }

    public void hidePriceIcons() {
        hideAllTags();
    }

    public void showBjIcon() {
        showBjTag();
    }

    public void showHjIcon() {
        showHjTag();
    }

    public void setVipBJ() {
        showBjTag();
    }

    public void setVipHJ() {
        showHjTag();
    }

    public void setVipNormal() {
        hideAllTags();
    }

    public void setOriginalPriceMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        setOriginalPriceMargin(leftMargin, topMargin, rightMargin, bottomMargin);
    }

    /** The picture shown before the price from the next setText on. */
    public void addPricePreTag(String imageUrl) {
        setImageUrl(imageUrl);
    }

    /**
     * 设置原始价格的底部边距
     */
    public void setOriginalPriceBottomMargin(int margin) {
        if (originalPrice != null) {
            // LayoutParams here is LinearLayout.LayoutParams, so originalPrice must sit in a
            // LinearLayout; any other parent type makes the cast throw ClassCastException.
            LayoutParams params = (LayoutParams) originalPrice.getLayoutParams();
            params.bottomMargin = margin;
            // setLayoutParams is called again so the changed margin takes part in the next layout
            // pass.
            originalPrice.setLayoutParams(params);
        }
    }

    /**
     * 设置原始价格的外边界
     */
    public void setOriginalPriceMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        if (originalPrice != null) {
            LayoutParams params = (LayoutParams) originalPrice.getLayoutParams();
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            params.topMargin = topMargin;
            params.bottomMargin = bottomMargin;
            originalPrice.setLayoutParams(params);
        }
    }

    /**
     * 设置价格区域的底部边距
     */
    public void setBottomMargin(int margin) {
        if (parentLayout != null) {
            // Same cast rule: parentLayout must sit in a LinearLayout, such as this view.
            LayoutParams params = (LayoutParams) parentLayout.getLayoutParams();
            params.bottomMargin = margin;
            parentLayout.setLayoutParams(params);
        }
    }

    /**
     * @param sourceSize 原始价格字体大小
     * @param sizes      当前价格的三段sp大小数组{ 第一段“¥”符号大小 ，第二段整数部分大小 ，第三段“.”及之后的数值大小 } - 默认{12，14，10}
     */
    public void setOriginalPriceTextSize(float sourceSize, int... sizes) {
        // Price sizes are stored first and take effect at the next setText; the original price
        // size goes to TextView.setTextSize, which reads it in sp.
        setPriceSize(sizes);
        if (originalPrice != null) {
            originalPrice.setTextSize(sourceSize);
        }
    }

    /**
     * 设置当前价格的三段sp大小数组
     *
     * @param sizes {第一段“¥”符号大小 ，第二段整数部分大小 ，第三段“.”及之后的数值大小}，少于三个时不生效
     */
    public void setPriceSize(int... sizes) {
        if (sizes != null && sizes.length >= 3) {
            // Copies the array, so later changes by the caller do not alter the sizes; entries
            // past the third are kept but never read. A null or short array leaves the previous
            // sizes in place.
            priceSizes = Arrays.copyOf(sizes, sizes.length);
        }
    }
}
