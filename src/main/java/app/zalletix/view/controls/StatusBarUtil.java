/*
 * Makes the status bar transparent over the content and pushes one view down by the bar height
 * using top padding.
 */
package app.zalletix.view.controls;

import android.app.Activity;
import android.view.View;

/**
 * Status bar for screens whose top image runs under the bar.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** A transparent status bar over the content; the given view (if any) is moved below it. */
    public static void setTranslucentForImageViewInFragment(Activity activity, View needOffsetView) {
        StatusBarHelper.setTransparent(activity, null);
        if (needOffsetView != null) {
            // The bar height is added to the existing top padding. With a 60 px bar and 8 px of
            // padding the top becomes 68, and each further call adds the bar height again.
            needOffsetView.setPadding(needOffsetView.getPaddingLeft(),
                    needOffsetView.getPaddingTop() + StatusBarHelper.getStatusBarHeight(activity),
                    needOffsetView.getPaddingRight(), needOffsetView.getPaddingBottom());
        }
    }
}
