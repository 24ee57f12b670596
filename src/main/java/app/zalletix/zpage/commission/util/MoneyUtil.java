/*
 * Converts an amount given in fen to a yuan string by dividing by 100.
 */
package app.zalletix.zpage.commission.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class MoneyUtil {
    /**
     * 金额转化
     *
     * @param money 金额单位（分）
     * @return 金额单位(元）
     */
    public static String toNormalMoney(String money) {
        String result;
        // Empty, null or any value that parses to zero returns "0" with no decimals; a non-numeric
        // string makes Double.parseDouble throw NumberFormatException.
        if (TextUtils.isEmpty(money) || Double.parseDouble(money) == 0.0) {
            result = "0";
        } else {
            BigDecimal originalMoneyNum = new BigDecimal(money);
            final BigDecimal smallhundred = new BigDecimal(100);
            // Rounds half up to two places, so "12345" gives "123.45" and "5" gives "0.05".
            BigDecimal realMoneyNum = originalMoneyNum.divide(smallhundred, 2,
                    BigDecimal.ROUND_HALF_UP);
            String realAmount = String
                    .valueOf(realMoneyNum);
            result = realAmount;
        }
        return result;
    }
}
