/*
 * Turns a coupon's type, threshold and amounts into the display strings of coupon lists. Every
 * text formatter first asks noThreshold whether the required amount counts as none. It then joins
 * that threshold part with either an amount off or a discount share. format and formatFullReduce
 * give the same one-line text.
 */
package app.zalletix.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

/**
 * The texts of a coupon: a discount coupon (type 3) takes off a share ("8.5折"), the others an amount
 * ("满100减20"); a coupon whose threshold is empty or 0 has none ("无门槛").
 */
public class CouponFormatter {

    public static final int TYPE_DISCOUNT = 3;

    /**
     * Empty, or a number of at most 0, means no threshold. Text that does not parse as a number
     * counts as a threshold, so "abc" becomes "满abc".
     */
    private static boolean noThreshold(String required) {
        if (TextUtils.isEmpty(required)) {
            return true;
        }
        try {
            return Double.parseDouble(required) <= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** "8.5折". */
    public static SpannableString formatDiscountSpan(String discount) {
        return new SpannableString(discount + "折");
    }

    /** "8.5折" with the number in bigSize and "折" in smallSize (dp). */
    public static SpannableString formatDiscountSpan(String discount, int bigSize, int smallSize) {
        SpannableString text = formatDiscountSpan(discount);
        // n is the index of the last character, "折". For "8.5折" (length 4) the number spans 0 to 3
        // and "折" spans 3 to 4, and the true flag reads both sizes as dp.
        int n = text.length() - 1;
        text.setSpan(new AbsoluteSizeSpan(bigSize, true), 0, n, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(smallSize, true), n, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * The threshold line: "满100元可用", or with an amount off "满100元减20元"; withUnit writes "元"
     * after the amounts.
     */
    public static String formatThresholdCoupon(String required, String discountMoney, boolean withUnit) {
        String unit = withUnit ? "元" : "";
        String threshold = noThreshold(required) ? "无门槛" : "满" + required + unit;
        // A null discountMoney picks the "可用" form: ("0", null, true) gives "无门槛可用", and ("100",
        // "20", true) gives "满100元减20元".
        return discountMoney == null ? threshold + "可用" : threshold + "减" + discountMoney + unit;
    }

    /** One line for any coupon: "满100减20", "满100打8.5折", "无门槛减5". */
    public static String formatFullReduce(int type, String required, String discountMoney, String discount) {
        String threshold = noThreshold(required) ? "无门槛" : "满" + required;
        // Only type 3 uses discount; every other type uses discountMoney, so (1, "100", "20",
        // null) gives "满100减20".
        return type == TYPE_DISCOUNT ? threshold + "打" + discount + "折" : threshold + "减" + discountMoney;
    }

    public static String format(int type, String required, String discountMoney, String discount) {
        return formatFullReduce(type, required, discountMoney, discount);
    }
}
