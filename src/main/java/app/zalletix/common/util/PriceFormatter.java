/*
 * Formats a numeric price string for display with digit grouping and at most two decimals, in the
 * device's default locale, through a lazily created shared instance.
 */
package app.zalletix.common.util;

import android.text.TextUtils;

import java.text.NumberFormat;

public class PriceFormatter {
    public static PriceFormatter instance;
    public static PriceFormatter getInstance() {
        if (instance == null) {
            synchronized (PriceFormatter.class) {
                instance = new PriceFormatter();
            }
        }
        return instance;
    }
    /**
     * In an English locale "1234.5678" becomes "1,234.57" and "12.0" becomes "12". A null or empty
     * string gives "", and non-numeric text makes Double.valueOf throw NumberFormatException.
     */
    public String format(String price) {
        if (TextUtils.isEmpty(price)) return "";
        String result = "";
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        result += nf.format(Double.valueOf(price));
        return result;
    }

    /** The static form callers use: the same as getInstance().format(price). */
    public static String formatMoney(String price) {
        return getInstance().format(price);
    }
}
