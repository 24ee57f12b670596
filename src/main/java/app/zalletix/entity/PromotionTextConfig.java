/*
 * Mutable display settings for three texts (content, purchase and nearly-buy), holding resource
 * ids, sizes, line limits and padding and margin arrays. Pixel values come from dimension
 * resources through DecorationPageHelper each time an instance is built. Getters hand back the
 * stored arrays themselves, so editing one changes this config.
 */
package app.zalletix.entity;

import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.zpage.decoration.DecorationPageHelper;

public class PromotionTextConfig {
    /**
     * Colours are resource ids from R.color, not packed ARGB values.
     */
    private int contentTextColor = R.color.color_orange;
    private int maxLines = 1;
    private int maxEms = 8;
    /**
     * Each of the four-entry padding arrays alternates dp_4 and dp_2, so the first and third
     * entries match, as do the second and fourth.
     */
    private int[] paddings = {DecorationPageHelper.getDimenPixels(R.dimen.dp_4),
            DecorationPageHelper.getDimenPixels(R.dimen.dp_2),
            DecorationPageHelper.getDimenPixels(R.dimen.dp_4),
            DecorationPageHelper.getDimenPixels(R.dimen.dp_2)};
    /**
     * Only the first margin comes from a dimension resource; the rest are the literal numbers 5, 0
     * and 0.
     */
    private int[] margins = {DecorationPageHelper.getDimenPixels(R.dimen.dp_4), 5, 0, 0};
    private TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
    /**
     * Sizes carry no unit here; content and purchase sizes both start at 13.
     */
    private float contentTextSize = 13;
    private boolean isHasFrame = true;
    /**
     * Drawable resource id paired with isHasFrame, which defaults to true.
     */
    private int frameRes = R.drawable.bg_rd_main_f54_5d;
    private int purchaseTextColor = R.color.color_orange;
    private float purchaseTextSize = 13;
    /**
     * First and third entries are 0, second and fourth are dp_2 in pixels.
     */
    private int[] purchasePaddings = {0, DecorationPageHelper.getDimenPixels(R.dimen.dp_2), 0, DecorationPageHelper.getDimenPixels(R.dimen.dp_2)};

    /**
     * Starts false, whereas isHasFrame starts true.
     */
    private boolean isShowNearlyBuy = false;
    private int nearlyBuyTextColor = R.color.color_orange;
    private float nearlyBuyTextSize = 12;
    private int[] nearlyBuyPaddings = {DecorationPageHelper.getDimenPixels(R.dimen.dp_4),
            DecorationPageHelper.getDimenPixels(R.dimen.dp_2),
            DecorationPageHelper.getDimenPixels(R.dimen.dp_4),
            DecorationPageHelper.getDimenPixels(R.dimen.dp_2)};


    public boolean isShowNearlyBuy() {
        return isShowNearlyBuy;
    }

    public void setShowNearlyBuy(boolean showNearlyBuy) {
        isShowNearlyBuy = showNearlyBuy;
    }

    public int getNearlyBuyTextColor() {
        return nearlyBuyTextColor;
    }

    public void setNearlyBuyTextColor(int nearlyBuyTextColor) {
        this.nearlyBuyTextColor = nearlyBuyTextColor;
    }

    public float getNearlyBuyTextSize() {
        return nearlyBuyTextSize;
    }

    public void setNearlyBuyTextSize(float nearlyBuyTextSize) {
        this.nearlyBuyTextSize = nearlyBuyTextSize;
    }

    public int[] getNearlyBuyPaddings() {
        return nearlyBuyPaddings;
    }

    /**
     * Stores the given array itself, so a later change by the caller shows through
     * getNearlyBuyPaddings.
     */
    public void setNearlyBuyPaddings(int[] nearlyBuyPaddings) {
        this.nearlyBuyPaddings = nearlyBuyPaddings;
    }

    public int getContentTextColor() {
        return contentTextColor;
    }

    public void setContentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public int getMaxEms() {
        return maxEms;
    }

    public void setMaxEms(int maxEms) {
        this.maxEms = maxEms;
    }

    public int[] getPaddings() {
        return paddings;
    }

    public void setPaddings(int[] paddings) {
        this.paddings = paddings;
    }

    public TextUtils.TruncateAt getTruncateAt() {
        return truncateAt;
    }

    public void setTruncateAt(TextUtils.TruncateAt truncateAt) {
        this.truncateAt = truncateAt;
    }

    public float getContentTextSize() {
        return contentTextSize;
    }

    /**
     * Also overwrites purchaseTextSize, so set a different purchase size afterwards:
     * setPurchaseTextSize(11) then setContentTextSize(14) leaves both at 14.
     */
    public void setContentTextSize(float contentTextSize) {
        this.contentTextSize = contentTextSize;
        setPurchaseTextSize(contentTextSize);
    }

    public boolean isHasFrame() {
        return isHasFrame;
    }

    public void setHasFrame(boolean hasFrame) {
        isHasFrame = hasFrame;
    }

    public int getFrameRes() {
        return frameRes;
    }

    public void setFrameRes(int frameRes) {
        this.frameRes = frameRes;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int getPurchaseTextColor() {
        return purchaseTextColor;
    }

    public void setPurchaseTextColor(int purchaseTextColor) {
        this.purchaseTextColor = purchaseTextColor;
    }

    public float getPurchaseTextSize() {
        return purchaseTextSize;
    }

    /**
     * Changes only the purchase size; it does not touch contentTextSize.
     */
    public void setPurchaseTextSize(float purchaseTextSize) {
        this.purchaseTextSize = purchaseTextSize;
    }

    public int[] getPurchasePaddings() {
        return purchasePaddings;
    }

    public void setPurchasePaddings(int[] purchasePaddings) {
        this.purchasePaddings = purchasePaddings;
    }

}
