/*
 * Both methods call DisplayUtil.dip2px, so they round the same way and differ only in name.
 */
package app.zalletix.zpage.live.widget;

import android.content.Context;

/**
 * Converts dp to pixels with the screen's density, under the names its callers use.
 */
public class PxConverter {
    public static int toPx(Context context, float dp) {
        return DisplayUtil.dip2px(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DisplayUtil.dip2px(context, dp);
    }
}
