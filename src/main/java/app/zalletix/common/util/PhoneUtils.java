/*
 * isPhoneNumber is PatternUtil's mobile check. maskPhone keeps the first three characters and
 * everything from the eighth on. mask also turns any other non-empty text into its first character
 * and two asterisks.
 */
package app.zalletix.common.util;

import android.text.TextUtils;

import app.draleria.bussinessutils.utils.PatternUtil;

/**
 * Phone numbers and the names shown to other customers, with the middle hidden.
 */
public class PhoneUtils {

    public static boolean isPhoneNumber(String text) {
        return PatternUtil.isMobileNO(text);
    }

    /** "138****0000" for a mobile number; other text as it is. */
    public static String maskPhone(String phone) {
        // For example, "13800000000" becomes "138" + "****" + "0000"; a number PatternUtil accepts
        // must be at least seven characters long.
        return isPhoneNumber(phone) ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    /** A name or number as others see it: a number masked, a name's first character and "**". */
    public static String mask(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        if (isPhoneNumber(name)) {
            return maskPhone(name);
        }
        // Both branches give the first character and "**", so "abc" becomes "a**"; an empty or
        // null name gives "".
        return name.length() == 1 ? name + "**" : name.charAt(0) + "**";
    }

    /** The name in a notice of what another customer did. */
    public static String formatName(String name) {
        return mask(name);
    }
}
