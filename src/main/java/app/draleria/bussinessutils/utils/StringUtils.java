/*
 * Null-safe text checks: emptiness that also counts the word "null", equality, and counting
 * occurrences.
 */
package app.draleria.bussinessutils.utils;

/**
 * Text checks used across the app.
 */
public class StringUtils {

    /** True for null, "" and the text "null" that some responses carry. */
    public static boolean isEmpty(CharSequence text) {
        // Only the exact text "null" counts; "NULL" and " " are not empty.
        return text == null || text.length() == 0 || "null".contentEquals(text);
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** How many times sub occurs in text, without overlaps. */
    public static int getMatchStrCount(String text, String sub) {
        if (isEmpty(text) || isEmpty(sub)) {
            return 0;
        }
        int count = 0;
        // Each search starts after the whole previous match, so overlaps are not counted: "aaaa"
        // with "aa" finds positions 0 and 2 and gives 2.
        for (int i = text.indexOf(sub); i >= 0; i = text.indexOf(sub, i + sub.length())) {
            count++;
        }
        return count;
    }
}
