/*
 * Shows an order's price row by inflating layout_price_tags into this LinearLayout and driving its
 * children: a price whose yuan sign, integer part and decimal part get separate text sizes, a
 * plain original price, a left text, a tag group and two icons. Every constructor runs initViews
 * to bind those children, so every other method depends on that binding. priceSizes holds the
 * three span sizes and is read each time setText builds the price.
 */
package app.zalletix.view.controls;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.zpage.login.imagesafe.util.DensityUtils;

import java.util.Arrays;

public class OrderDetailPriceTagsView extends LinearLayout {

    private TextView tagGroup;
    private TextView originalPrice;
    private TextView shopItemSocket;
    private TextView price;
    private ImageView iconHj;
    private ImageView iconBj;

    private LinearLayout parentLayout;
    /**
     * Sizes in dip for the currency sign, the integer part and the decimal part, in that order.
     * setPriceSize replaces them, and the change shows only on the next setText.
     */
    private int[] priceSizes = new int[]{14, 18, 12};

    public OrderDetailPriceTagsView(Context context) {
        super(context);
        initViews(context,null);
    }

    public OrderDetailPriceTagsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);
    }


    public OrderDetailPriceTagsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context,attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        View view= LayoutInflater.from(context).inflate(R.layout.layout_price_tags,this);
        tagGroup = view.findViewById(R.id.tv_tag_group);
        originalPrice = view.findViewById(R.id.tv_original_price);
        shopItemSocket = view.findViewById(R.id.tv_shop_item_socket);
        price = view.findViewById(app.eldatix.wanjiahui.R.id.tv_price);
        iconHj = view.findViewById(R.id.iv_hj);
        iconBj = view.findViewById(R.id.iv_bj);
        parentLayout = view.findViewById(R.id.parent);
    }


    /**
     * Applies the orientation to the inner parentLayout instead of to this view. Horizontal
     * centers its children; any other value aligns them to the start. The null check covers a call
     * made before initViews has bound parentLayout, such as one made while the superclass
     * constructor runs.
     */
    @Override
    public void setOrientation(int orientation) {
         if (parentLayout!=null){
             parentLayout.setOrientation(orientation);
             if (orientation == HORIZONTAL) {
                 parentLayout.setGravity(Gravity.CENTER);
             }else {
                 parentLayout.setGravity(Gravity.START);
             }
         }
    }

    /**
     * Leaves the bj icon as the only visible tag by also hiding the hj icon and the tag group.
     */
    public void showBjIcon() {
        iconHj.setVisibility(GONE);
        iconBj.setVisibility(VISIBLE);
        tagGroup.setVisibility(GONE);
    }

    /** Hides the hj and bj icons and the tag group, as a row shows before its tags are chosen. */
    public void resetTags() {
        iconHj.setVisibility(GONE);
        iconBj.setVisibility(GONE);
        tagGroup.setVisibility(GONE);
    }

    /** The platinum member's tag is the bj icon. */
    public void showVipTag() {
        showBjIcon();
    }

    public void hideVipTag() {
        iconBj.setVisibility(GONE);
    }

    public ImageView getIv_bj() {
        return iconBj;
    }

    public ImageView getIv_hj() {
        return iconHj;
    }

    /**
     * Prefixes the yuan sign so that buildPriceSpan's fixed first-character span lands on it;
     * callers pass the bare amount, such as "12.50".
     */
    public void setText(String priceText) {
        priceText = "\u00a5"+ priceText;
        price.setText(buildPriceSpan(priceText));
    }

    public TextView getTv_price() {
        return price;
    }

    /**
     * dpToPx is passed to setTextSize with the pixel unit, so the size is converted only once.
     */
    public void hideOriginalPrice() {
        originalPrice.setVisibility(GONE);
        price.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(getContext(),(float)18));
    }


    /**
     * Splits at the first dot. For "¥12.50", the sign at 0..1 gets priceSizes[0], "12" at 1..3
     * gets priceSizes[1], and ".50" at 3..6, dot included, gets priceSizes[2]. With no dot, as in
     * "¥12", the integer span runs to the end and no decimal span is set. An exception is printed,
     * and the spans set before it are kept.
     */
    private SpannableString buildPriceSpan(String s) {
        SpannableString ss = new SpannableString(s);
        try {
            ss.setSpan(new AbsoluteSizeSpan(priceSizes[0], true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int decimalStart = s.length();
            int decimalEnd = -1;
            if (s.contains(".")) {
                decimalEnd = s.indexOf(".");
                decimalStart = decimalEnd;
            }
            ss.setSpan(new AbsoluteSizeSpan(priceSizes[1], true), 1, decimalStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (decimalEnd != -1) {
                ss.setSpan(new AbsoluteSizeSpan(priceSizes[2], true), decimalEnd, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ss;
    }

    /**
     * Adds the same yuan sign as setText but sets plain text, so the original price keeps the
     * view's own text size.
     */
    public void setSourceText(String sourceText) {
        sourceText = "\u00a5"+ sourceText;
        originalPrice.setText(sourceText);
    }

    public TextView getSourceText() {
        return originalPrice;
    }

    public void setOnlyLeftText(String leftText) {
        shopItemSocket.setVisibility(VISIBLE);
        shopItemSocket.setText(leftText);
    }

    public void hideShopItemSocket() {
        shopItemSocket.setVisibility(GONE);
    }

    public void setOriginalPriceBottomMargin(int bottomMargin){
        if (originalPrice!=null) {
            // The cast requires originalPrice's parent to be a LinearLayout. Setting the params
            // back makes the new margin take effect in the next layout pass.
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) originalPrice.getLayoutParams();
            layoutParams.bottomMargin=bottomMargin;
            originalPrice.setLayoutParams(layoutParams);
        }
    }

    public void setBottomMargin(int bottomMargin){
        if (parentLayout!=null) {
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) parentLayout.getLayoutParams();
            layoutParams.bottomMargin=bottomMargin;
            parentLayout.setLayoutParams(layoutParams);
        }

    }

    /**
     * A null array or one with fewer than three sizes is ignored, and the old sizes stay. A copy
     * is stored, so later writes to the caller's array don't alter the price. Entries past the
     * third are kept but never read.
     */
    public void setPriceSize(int... priceSizes) {
        if (priceSizes != null && priceSizes.length>=3)
        this.priceSizes = Arrays.copyOf(priceSizes,priceSizes.length);
    }
}
