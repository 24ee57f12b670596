/*
 * Configures an activity window's status bar through window flags and the decor view's system UI
 * flags. setTransparent is the core path: it lets the layout extend under the bar, paints the bar
 * transparent and, when a placeholder view is given, sizes it to the bar height through
 * fitPlaceholder and getStatusBarHeight. setStatusBarColor paints the bar without touching the
 * layout flags. setLightMode changes only the dark-icon bit, so it can be called before or after
 * the others. Several public methods are aliases that delegate to these.
 */
package app.zalletix.view.controls;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers for the screens: colour, translucency and the light (dark icons) mode.
 */
public final class StatusBarHelper {

    private StatusBarHelper() {
    }

    /** Height of the system status bar in pixels (0 when the system gives none). */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, and the next line turns
        // that into a height of 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Lays the content under a transparent status bar; a given placeholder view gets its height. */
    public static void setStatusBar(Activity activity) {
        setStatusBar(activity, null);
    }

    /**
     * setStatusBar and applyStatusBar both end in setTransparent with the same arguments.
     */
    public static void setStatusBar(Activity activity, View statusBarView) {
        setTransparent(activity, statusBarView);
    }

    public static void setTransparent(Activity activity, View statusBarView) {
        Window window = activity.getWindow();
        // A translucent status flag keeps the platform's own scrim and overrides the colour set
        // below, so it is cleared. The draws-backgrounds flag is needed for setStatusBarColor to
        // take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The new flags are ORed into the current ones, so a light-mode bit already set by
        // setLightMode survives.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
        fitPlaceholder(activity, statusBarView);
    }

    public static void setTranslucent(Activity activity, View statusBarView) {
        // Unlike setTransparent, this leaves the system drawing its translucent scrim and changes
        // no layout flags or colour.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        fitPlaceholder(activity, statusBarView);
    }

    public static void applyStatusBar(Activity activity, View statusBarView) {
        setTransparent(activity, statusBarView);
    }

    /** A transparent status bar with dark icons when lightMode is true (null: leaves the mode). */
    public static void apply(Activity activity, Boolean lightMode) {
        setTransparent(activity, null);
        if (lightMode != null) {
            setLightMode(activity, lightMode);
        }
    }

    /** Colours the status bar; null makes it transparent. */
    public static void setStatusBarColor(Activity activity, Integer color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color == null ? Color.TRANSPARENT : color);
    }

    /** Dark status bar icons (light mode) on or off. */
    public static void setLightMode(Activity activity, boolean lightMode) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes, so every other system UI flag, such as the layout
        // flags from setTransparent, is kept.
        flags = lightMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /**
     * setStatusBarMode, setStatusBarLightMode and applyStatusBarMode are all the same call as
     * setLightMode.
     */
    public static void setStatusBarMode(Activity activity, boolean lightMode) {
        setLightMode(activity, lightMode);
    }

    public static void setStatusBarLightMode(Activity activity, boolean lightMode) {
        setLightMode(activity, lightMode);
    }

    public static void applyStatusBarMode(Activity activity, boolean lightMode) {
        setLightMode(activity, lightMode);
    }

    private static void fitPlaceholder(Activity activity, View statusBarView) {
        // A view that has no layout params yet is left alone rather than sized.
        if (statusBarView != null && statusBarView.getLayoutParams() != null) {
            // The height is changed in place, so requestLayout is needed for it to take effect.
            statusBarView.getLayoutParams().height = getStatusBarHeight(activity);
            statusBarView.requestLayout();
        }
    }
}
