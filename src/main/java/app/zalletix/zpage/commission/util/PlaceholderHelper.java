package app.zalletix.zpage.commission.util;

/**
 * Placeholder hook that ignores its argument and has no side effects.
 */
public class PlaceholderHelper {

    // Does nothing.
    public static void setEtPlaceholder(String text) {
    }
}
