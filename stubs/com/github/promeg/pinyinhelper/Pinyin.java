// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper), not served: upper-case pinyin of each
// Chinese character from the platform's Han-Latin transliterator, other characters unchanged.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

public final class Pinyin {
    private static Transliterator transliterator;

    public static boolean isChinese(char c) {
        // TinyPinyin also counts 〇 as Chinese and needs a known pinyin; here the range alone
        // decides.
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    public static String toPinyin(char c) {
        if (!isChinese(c)) return String.valueOf(c);
        if (transliterator == null) transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        return transliterator.transliterate(String.valueOf(c));
    }

    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) return str;
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            result.append(toPinyin(str.charAt(i)));
            if (i != str.length() - 1) result.append(separator);
        }
        return result.toString();
    }
}
