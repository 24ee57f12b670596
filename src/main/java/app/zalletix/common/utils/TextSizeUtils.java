/*
 * Builds SpannableStrings that give fixed parts of a string, mainly prices and amounts, different
 * absolute text sizes in sp, since every AbsoluteSizeSpan is created with dip set to true. The
 * sizes come from four static arrays, and only the first can be changed at runtime, through
 * setSizeArray. Each method catches any exception from an out-of-range span and prints it. It
 * still returns the string with whatever spans were set before the failure.
 */
package app.zalletix.common.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 字体大小设置封装类
 */

public class TextSizeUtils {
    /**
     * Sizes for the first character, the integer part and the decimal part, used only by
     * getTransferStr.
     */
    private static int[] priceSizeArray = {24, 32, 24};
    private static int[] priceSizeArray2 = {14, 18, 14};
    private static int[] priceSizeArray3 = {14, 24};
    private static int[] priceSizeArray4 = {14, 18, 14};


    /**
     * 设置价格首字符、整数部分、小数部分的字体大小
     */
    public static void setSizeArray(int front, int mid, int behind) {
        // The array is static, so the new sizes apply to every later getTransferStr call in the
        // process, not just the caller's.
        priceSizeArray = new int[]{front, mid, behind};
    }


    /**
     * 价格字体大小：首字符、整数部分、小数部分分别设置
     */
    public static SpannableString getTransferStr(String text) {
        SpannableString spannableString = new SpannableString(text);
        try {
            // Example: "¥12.50" gets 24 sp on "¥", 32 sp on "12" (indices 1 to 3) and 24 sp on
            // ".50" (indices 3 to 6). "¥12" gets only the first two spans. An empty string throws
            // here and comes back unstyled.
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray[0], true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int startPointNumber = text.length();
            int targetWhere = -1;
            if (text.contains(".")) {
                startPointNumber = text.indexOf(".");
                targetWhere = startPointNumber;
            }
            // If the dot is at index 0, the end comes before the start and setSpan throws, leaving
            // only the first-character span.
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray[1], true), 1, startPointNumber, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            if (targetWhere != -1) { //存在小数点
                spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray[2], true), targetWhere, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }


    /**
     * 前3个字符、中间len个字符、其余部分设置不同字体大小
     */
    public static SpannableString getTransferStrShare(String text, int len) {
        SpannableString spannableString = new SpannableString(text);
        try {
            // Example with len 3: "共计:128元" gets 14 sp on the first three characters, 18 sp on
            // "128" and 14 sp on "元". Text shorter than 3 + len throws at the first span that does
            // not fit, so styling stops there.
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray2[0], true), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray2[1], true), 3, 3 + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray2[2], true), 3 + len, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }


    /**
     * 金额字体大小：首字符与其余部分分别设置
     */
    public static SpannableString getTransferStrShareMoney(String text) {
        SpannableString spannableString = new SpannableString(text);
        try {
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray3[0], true), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//sp
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray3[1], true), 1, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//sp
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }


    /**
     * 前11个字符之后的len个字符放大并变色
     *
     * @param len  变色的长度
     */
    public static SpannableString getTransferStrMon(String text, int len) {
        SpannableString spannableString = new SpannableString(text);
        try {
            // Needs at least 11 + len characters. The len characters from index 11 get 18 sp and
            // the #f23d3d foreground colour, and the remaining text gets 14 sp on both sides.
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray4[0], true), 0, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray4[1], true), 11, 11 + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f23d3d")), 11, 11 + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(priceSizeArray4[2], true), 11 + len, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }
}
