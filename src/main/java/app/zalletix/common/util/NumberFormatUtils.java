/*
 * Formats numeric strings for display. Counts are abbreviated with a ten-thousand (万) or
 * hundred-million (亿) unit, or capped at "999+". Prices are multiplied by a quantity and rounded
 * to two places. Parsing uses BigDecimal, so input that is not numeric throws
 * NumberFormatException.
 */
package app.zalletix.common.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class NumberFormatUtils {

    public static String formatAbbreviated(String formatString) {
        return formatAbbreviated(formatString, false);
    }

    public static String formatAbbreviated(String formatString, Boolean numberNeedBelow1000) {
        StringBuffer sb = new StringBuffer();
        // Blank input, including null, returns "0" before any parsing.
        if (!org.apache.commons.lang.StringUtils.isNotBlank(formatString)) {
            return "0";
        }
        if (numberNeedBelow1000 == null) {
            numberNeedBelow1000 = false;
        }

        final BigDecimal d1k = new BigDecimal("1000");
        final BigDecimal d1w = new BigDecimal("10000");
        final BigDecimal d1y = new BigDecimal("100000000");
        BigDecimal num = new BigDecimal(formatString);
        String result = "";
        String suffix = "";
        if (numberNeedBelow1000) {
            if (num.compareTo(d1k) == 0 || num.compareTo(d1k) == 1) {
                // With the cap flag set, 1000 and above become "999+". Smaller values return the
                // input string exactly as given, so "012" stays "012".
                result = "999+";
            } else {
                result = formatString;
            }
            return result;
        }
        // 小于1万原样显示，小于1亿以万为单位，否则以亿为单位
        if (num.compareTo(d1w) == -1) {
            result = num.toString();
        } else if (num.compareTo(d1w) == 0 && num.compareTo(d1w) == 1 || num.compareTo(d1y) == -1) {
            result = num.divide(d1w, 2, BigDecimal.ROUND_HALF_UP).toString();
            suffix = "万";
        } else if (num.compareTo(d1y) == 0 || num.compareTo(d1y) == 1) {
            // For example, 150000000 divides to "1.50", which is followed by 亿.
            result = num.divide(d1y, 2, BigDecimal.ROUND_HALF_UP).toString();
            suffix = "亿";
        }
        sb.append(result).append(suffix);

        if (sb.length() == 0) {
            return "0";
        }
        return sb.toString();
    }
    public static String multiplyAndRound(String origin,int number){
        // An empty or null origin, or a zero quantity, returns an empty string rather than "0.00".
        if(TextUtils.isEmpty(origin) || number == 0) return "";
        BigDecimal t1 = new BigDecimal(origin);
        BigDecimal t2 = new BigDecimal(number);
        // "19.9" times 3 gives "59.70"; toPlainString keeps large or small results out of exponent
        // notation.
        return t1.multiply(t2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();

    }

    /** The same as multiplyAndRound, under the name the gift-card screen calls. */
    public static String multiplyToPlainString(String origin, int number) {
        return multiplyAndRound(origin, number);
    }

    // The name the product page calls it by.
    public static String format(String formatString) {
        return formatAbbreviated(formatString);
    }
}
