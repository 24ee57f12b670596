/*
 * Turns an amount string into a two-decimal value a hundredth its size, e.g. "12345" gives
 * "123.45" and "5" gives "0.05".
 */
package app.zalletix.zpage.commission.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class AmountFormatter {

    public static String formatAmount(String amount) {
        // Empty or zero input returns the bare "0" that ProItemLayout tests for; non-numeric text
        // makes parseDouble throw NumberFormatException.
        if(TextUtils.isEmpty(amount) || Double.parseDouble(amount) == 0){
            return "0";
        }
        BigDecimal bigDecimal = new BigDecimal(amount);
        return String.valueOf(bigDecimal.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP));
    }

}
