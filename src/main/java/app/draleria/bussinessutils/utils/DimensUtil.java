/*
 * Converts dp to whole pixels using the display density.
 */
package app.draleria.bussinessutils.utils;

import android.content.Context;

public class DimensUtil {

    public static int dpToPixels(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 is 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
