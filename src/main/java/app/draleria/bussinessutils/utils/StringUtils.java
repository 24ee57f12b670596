package app.draleria.bussinessutils.utils;

/**
 * Text checks used across the app.
 */
public class StringUtils {

    /** True for null, "" and the text "null" that some responses carry. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0 || "null".contentEquals(str);
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** How many times sub occurs in str, without overlaps. */
    public static int getMatchStrCount(String str, String sub) {
        if (isEmpty(str) || isEmpty(sub)) {
            return 0;
        }
        int count = 0;
        for (int i = str.indexOf(sub); i >= 0; i = str.indexOf(sub, i + sub.length())) {
            count++;
        }
        return count;
    }
}
