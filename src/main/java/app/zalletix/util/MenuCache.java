/*
 * Answers the main screen's bottom-menu questions from fixed values: titles by tab index, title
 * colour by selection state, an empty fifth-tab link and no configured pictures. checkBottomMenu
 * does nothing, so every answer stays the same however often the menu is refreshed.
 */
package app.zalletix.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * The bottom menu of the main screen: the tabs' titles and colours, their pictures and the link of
 * the fifth tab. The app's requests hold no menu configuration, so the built-in menu stands: four
 * tabs with the app's own pictures (loadMenuDrawable gives none) and no fifth tab.
 */
public class MenuCache {

    private static final String[] TITLES = {"首页", "分类", "购物车", "我的", "趣生活"};
    private static final String SELECTED_COLOR = "#FF5A00";
    private static final String NORMAL_COLOR = "#666666";

    public static String getMenuTitle(int position) {
        // Indexes 0 to 4 map to TITLES; any other index, negative or too large, gives an empty
        // title rather than an exception.
        return position >= 0 && position < TITLES.length ? TITLES[position] : "";
    }

    /** "#RRGGBB" of a selected or a normal tab title. */
    public static String getMenuColor(boolean selected) {
        return selected ? SELECTED_COLOR : NORMAL_COLOR;
    }

    /** The link of the fifth tab; empty: no fifth tab. */
    public static String getLinkValue() {
        return "";
    }

    /** A configured picture of a tab; null: the app's own. */
    public static Drawable loadMenuDrawable(int position, boolean selected, boolean top) {
        return null;
    }

    /** Refreshes the menu from its configuration: the built-in menu has nothing to refresh. */
    public static void checkBottomMenu(Activity activity) {
    }
}
