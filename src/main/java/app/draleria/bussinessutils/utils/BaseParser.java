/*
 * Parses numbers from trimmed text and returns a default instead of throwing; null or unreadable
 * text gives the default.
 */
package app.draleria.bussinessutils.utils;

/**
 * Number parsing that never throws: text that is no number gives the default (0 unless given).
 */
public class BaseParser {

    public static int parseInt(String value) {
        return parseInt(0, value);
    }

    public static int parseInt(int defaultValue, String value) {
        try {
            // Catching RuntimeException covers NumberFormatException and also the
            // NullPointerException from trimming null.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            try {
                // Decimal text is truncated toward zero: "12.7" gives 12, "-3.9" gives -3 and
                // "1e3" gives 1000. The cast clamps values beyond the int range to
                // Integer.MAX_VALUE or MIN_VALUE.
                return (int) Double.parseDouble(value.trim());
            } catch (RuntimeException e2) {
                return defaultValue;
            }
        }
    }

    public static long parseLong(String value) {
        return parseLong(0L, value);
    }

    public static long parseLong(long defaultValue, String value) {
        try {
            // There is no decimal fallback here, so "12.7" gives the default.
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String value) {
        return parseDouble(0d, value);
    }

    public static double parseDouble(double defaultValue, String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
