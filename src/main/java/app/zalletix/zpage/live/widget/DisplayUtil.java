/*
 * Adds 0.5 before truncating so the result rounds to nearest: 10 dp at density 2.75 gives 28 px.
 */
package app.zalletix.zpage.live.widget;

import android.content.Context;

/**
 * Converts dp to pixels with the screen's density.
 */
public class DisplayUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
