// Stand-in for fastandrutils (cn.hotapk.fastandrutils), not served.
package cn.hotapk.fastandrutils.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class FScreenUtils {
    /** Width and height of the screen in pixels. */
    public static int[] getScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
