/*
 * Rounds to nearest by adding 0.5 before the cast: 3 dp at density 1.5 is 4.5 + 0.5, which gives 5
 * px.
 */
package app.zalletix.zpage.login.imagesafe.util;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels for the captcha views and others.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
