package app.zalletix.zpage.commission.util;

/**
 * Placeholder hook that ignores its argument and has no side effects.
 */
public class PlaceholderHelper {

    // Does nothing.
    public static void setEtPlaceholder(String text) {
    }

    // Does nothing either (the name the checkout and home pages call).
    public static void accept(String text) {
    }

    // Does nothing either (the name the product page calls).
    public static void log(String text) {
    }
}
