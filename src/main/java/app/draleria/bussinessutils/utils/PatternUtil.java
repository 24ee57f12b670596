/*
 * Checks trimmed text against fixed patterns for mobile numbers, ID numbers and e-mail addresses;
 * null never matches.
 */
package app.draleria.bussinessutils.utils;

import java.util.regex.Pattern;

public class PatternUtil {

    /** A mainland mobile number: 11 digits beginning with 1. */
    public static boolean isMobileNO(String text) {
        return text != null && Pattern.matches("^1\\d{10}$", text.trim());
    }

    /** A resident ID number: 15 digits, or 17 digits and a digit or X. */
    public static boolean isIdCardNum(String text) {
        // A lower-case x is also accepted as the last character.
        return text != null && Pattern.matches("^(\\d{15}|\\d{17}[\\dXx])$", text.trim());
    }

    public static boolean isEmail(String text) {
        return text != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", text.trim());
    }
}
