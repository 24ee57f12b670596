/*
 * Converts between dp, sp and pixels using the application's display metrics, and reads the screen
 * size in pixels. The conversions need no Context because they read resources through
 * App.getInstance().
 */
package app.zalletix.common.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.zalletix.common.App;

/**
 * @description:跟设备尺寸相关的工具类
 */
public class DimensionUtils {

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(float dpValue) {
        // Adding 0.5 before the int cast rounds positive input to the nearest pixel. At density
        // 2.75, 5dp gives 13.75 + 0.5 = 14.25, which casts to 14.
        final float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * dp转px的另一种方法
     */
    public static int dipToPx(float dip) {
        // The cast truncates instead of rounding, so at density 2.75 this returns 13 for 5dp where
        // dpToPx returns 14.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, App.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int pxToSp(float pxValue) {
        // scaledDensity includes the user's font scale, so the same pixel value gives a smaller sp
        // result when the system font is enlarged.
        final float scale = App.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int spToPx(float spValue) {
        final float scale = App.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /**
     * 获取设备宽度（px）
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.widthPixels;
    }

    /**
     * 获取设备高度（px）
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.heightPixels;
    }

}
