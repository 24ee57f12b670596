/*
 * Builds SpannableStrings that style price and label text by character position. Each builder
 * wraps the string and sets AbsoluteSizeSpan sizes in dip, taken from a static three-part or
 * two-part size array, and some also add color or bold spans. Segments are split at fixed offsets,
 * at an index the caller passes in, or at the first '.'. Most builders catch exceptions from
 * out-of-range offsets, print them and return the string with whatever spans were set before the
 * failure. The methods at the end forward to the builders under other names.
 */
package app.zalletix.common.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class PriceFormatter2 {

    /**
     * 格式化价格显示样式
     */
    private static int[] priceSizes = new int[]{24, 32, 24};

    /**
     * 格式化积分显示样式
     */
    private static int[] priceSmallSizes = new int[]{14, 18, 14};

    /**
     * 格式化元字体
     */
    private static int[] yuanSizes = new int[]{14, 24};

    /**
     * 中间部分标红的价格字号
     */
    private static int[] redPriceSizes = new int[]{14, 18, 14};


    /**
     * 格式化购物车中商品的价格
     */
    private static int[] promoSizes = new int[]{16, 20, 14};

    /**
     * 混合型字体价格的字号
     */
    private static int[] strikeSizes = new int[]{14, 20, 16};

    /**
     * 自定义商品价格的格式
     */
    public static SpannableString buildPriceSpan(String value) {
        // The first character is set to 24, the text up to the first '.' to 32, and the '.' with
        // the decimals to 24. For "¥12.50": index 0 is 24, "12" (indexes 1 to 3) is 32, and ".50"
        // (indexes 3 to 6) is 24.
        SpannableString spanString = new SpannableString(value);
        try {
            spanString.setSpan(new AbsoluteSizeSpan(priceSizes[0], true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The end defaults to the full length, so a price with no '.' gets a single middle
            // span to the end. indexOfPoint2 stays -1 to mark that there is no decimal part.
            int indexOfPoint = value.length();
            int indexOfPoint2 = -1;
            if (value.contains(".")) {
                indexOfPoint = value.indexOf(".");
                indexOfPoint2 = indexOfPoint;
            }
            spanString.setSpan(new AbsoluteSizeSpan(priceSizes[1], true), 1, indexOfPoint, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (indexOfPoint2 != -1) {
                spanString.setSpan(new AbsoluteSizeSpan(priceSizes[2], true), indexOfPoint2, value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanString;
    }

    /**
     * Sets three segments: the first 3 characters at 14, the next itemNameLength characters at 18,
     * and the rest at 14. A 10-character value with itemNameLength 4 splits at 0-3, 3-7 and 7-10.
     * If 3 plus itemNameLength passes the length, the later spans are skipped by the catch.
     */
    public static SpannableString buildPointsSpan(String value, int itemNameLength) {
        SpannableString spanString = new SpannableString(value);
        try {
            spanString.setSpan(new AbsoluteSizeSpan(priceSmallSizes[0], true), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(priceSmallSizes[1], true), 3, 3 + itemNameLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(priceSmallSizes[2], true), 3 + itemNameLength, value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanString;
    }
    /**
     * 自定义商品价格的格式
     */
    public static SpannableString buildYuanSpan(String value) {
        // Sets the first character to 14 and the remainder to 24. An empty string fails on the
        // first span and comes back without any spans.
        SpannableString spanString = new SpannableString(value);
        try {
            spanString.setSpan(new AbsoluteSizeSpan(yuanSizes[0], true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(yuanSizes[1], true), 1, value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanString;
    }


    /**
     * 自定义商品价格的格式(中间部分标红)
     */
    public static SpannableString buildPromoPriceSpan(String value, int itemNameLength, int indexOfPoint) {
        // indexOfPoint here is the caller's start of the highlighted part, not necessarily a '.'.
        // The part from 0 to that index is set to 14. The next itemNameLength characters are set
        // to 18 and also colored. The rest is set to 14. For "Save 30 now" with index 5 and length
        // 2, "30" is enlarged and colored.
        SpannableString spanString = new SpannableString(value);
        try {
            spanString.setSpan(new AbsoluteSizeSpan(redPriceSizes[0], true), 0, indexOfPoint, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(redPriceSizes[1], true), indexOfPoint, indexOfPoint + itemNameLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#f23d3d")), indexOfPoint, indexOfPoint + itemNameLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(redPriceSizes[2], true), indexOfPoint + itemNameLength, value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanString;
    }

    /**
     * 自定义购物车中商品价格的格式
     */
    public static SpannableString buildCartPriceSpan(String value) {
        // Splits the text the same way as buildPriceSpan, but uses the promoSizes values 16, 20
        // and 14.
        SpannableString spanString = new SpannableString(value);
        try {
            spanString.setSpan(new AbsoluteSizeSpan(promoSizes[0], true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int indexOfPoint = value.length();
            int indexOfPoint2 = -1;
            if (value.contains(".")) {
                indexOfPoint = value.indexOf(".");
                indexOfPoint2 = indexOfPoint;
            }
            spanString.setSpan(new AbsoluteSizeSpan(promoSizes[1], true), 1, indexOfPoint, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (indexOfPoint2 != -1) {
                spanString.setSpan(new AbsoluteSizeSpan(promoSizes[2], true), indexOfPoint2, value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanString;
    }

    /**
     * 把第7个字符后的文字设成橘色
     */
    public static SpannableString buildOrangePriceSpan(String value) {
        // The value must have at least 7 characters. Unlike the other builders, nothing here
        // catches the error that setSpan raises for a shorter string.
        SpannableString spanString = new SpannableString(value);
        spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5400")), 7, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 把字符串中第5个字符后的字符加粗变大
     */
    public static SpannableString buildBoldPriceSpan(String value) {
        // The first 5 characters are set to 14. From index 5 to the end the text is bold and set
        // to 18. A string shorter than 5 fails on the first span and comes back without any spans.
        SpannableString spanString = new SpannableString(value);
        try {
            spanString.setSpan(new AbsoluteSizeSpan(priceSmallSizes[0], true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 5, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(priceSmallSizes[1], true), 5, value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanString;
    }

    /**
     * 混合型字体的价格格式
     */
    public static SpannableString buildMixedPriceSpan(String value) {
        // The first 5 characters are set to 14 in one color. The integer part from index 5 to the
        // first '.' is set to 20, and a second color span begins at index 4. When a '.' is
        // present, the decimals are set to 16 and given the second color.
        SpannableString spanString = new SpannableString(value);
        try {
            spanString.setSpan(new AbsoluteSizeSpan(strikeSizes[0], true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int indexOfPoint = value.length();
            int indexOfPoint2 = -1;
            if (value.contains(".")) {
                indexOfPoint = value.indexOf(".");
                indexOfPoint2 = indexOfPoint;
            }
            spanString.setSpan(new AbsoluteSizeSpan(strikeSizes[1], true), 5, indexOfPoint, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#f23d3d")), 4, indexOfPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (indexOfPoint2 != -1) {
                spanString.setSpan(new AbsoluteSizeSpan(strikeSizes[2], true), indexOfPoint2, value.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new ForegroundColorSpan(Color.parseColor("#f23d3d")), indexOfPoint2, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spanString;
    }

    // The builders above under the names the gift-card and share screens call them by.
    public static SpannableString formatText(String value) {
        // Forwards to buildOrangePriceSpan, so the same minimum length of 7 applies.
        return buildOrangePriceSpan(value);
    }

    public static SpannableString formatSpannable(String value) {
        return buildMixedPriceSpan(value);
    }

    /**
     * Forwards to buildPromoPriceSpan; indexOfPoint is the start of the highlighted part.
     */
    public static SpannableString formatAmountAt(String value, int itemNameLength, int indexOfPoint) {
        return buildPromoPriceSpan(value, itemNameLength, indexOfPoint);
    }

    public static SpannableString formatAmount(String value, int itemNameLength) {
        return buildPointsSpan(value, itemNameLength);
    }

    public static SpannableString formatTotalAmount(String value) {
        return buildPriceSpan(value);
    }

    public static SpannableString formatPriceText(String value) {
        return buildYuanSpan(value);
    }

    // The names the product page's info layout calls them by.
    public static SpannableString formatPrice(String value) {
        return buildPriceSpan(value);
    }

    public static SpannableString highlight(String value, int itemNameLength, int indexOfPoint) {
        return buildPromoPriceSpan(value, itemNameLength, indexOfPoint);
    }
}
