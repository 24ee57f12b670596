/*
 * Same rounding as dpToPx: 1 dp at density 2.625 gives 2.625 + 0.5, truncated to 3 px.
 */
package app.zalletix.zpage.login.imagesafe.util;

import android.content.Context;

/**
 * Display size helper: dip to pixel conversion.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
