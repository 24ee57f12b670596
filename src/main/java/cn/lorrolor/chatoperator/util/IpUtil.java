/*
 * Stores and estimates the input method height. The saved value lives under one key in the
 * "InputMethodHeight" preferences file, and XNUIUtils.dp2px(context, 220) is returned when nothing
 * is saved. The live estimate subtracts the bottom of the view's visible window frame from the
 * default display's height. Both measurements are written into shared static DisplayMetrics and
 * Rect objects that every call overwrites.
 */
package cn.lorrolor.chatoperator.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.lorrolor.nttools.XNUIUtils;

import java.util.Objects;

/**
 * 输入法的能力类
 */
public class IpUtil {

    private static final String SP_NAME = "InputMethodHeight";
    private static final String SP_KEY = "InputMethodHeight";
    /**
     * Filled by getScreenHeight and getWindowBottomHeight instead of allocating per call; only the
     * field read right after filling is meaningful.
     */
    private static final DisplayMetrics DISPLAY_METRICS = new DisplayMetrics();
    private static final Rect VISIABLE_RECT = new Rect();

    /**
     * 保存输入法高度
     * @param context
     * @param height
     */
    public static void saveInputMethodHeight(Context context, int height) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putInt(SP_KEY, height).apply();
    }

    /**
     * 获取保存的输入法高度
     * @param context
     * @return
     */
    public static int restoreInputMethodHeight(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getInt(SP_KEY, XNUIUtils.dp2px(context,220));
    }

    /**
     * 输入法是否显示
     * @param childView
     * @return
     */
    public static boolean isInputMeghodShowing(View childView) {
        // Any positive gap counts as showing, even a few pixels.
        return getInputMethodHeight(childView) > 0;
    }

    /**
     * 获取输入法的高度（大概）
     * @param view  任意 view
     * @return
     */
    public static int getInputMethodHeight(View view) {
        if(view == null) {
            return 0;
        }
        int screenHeight =getScreenHeight(view.getContext().getApplicationContext());
        int windowHeightIncNavigatorBar = getWindowBottomHeight(view);
        // For example, a 2340 px display whose visible frame ends at 1500 gives 840.
        return screenHeight-windowHeightIncNavigatorBar;
    }

    private static int getScreenHeight(Context context) {
        WindowManager windowService = (WindowManager) Objects.requireNonNull(context.getSystemService(Context.WINDOW_SERVICE));
        windowService.getDefaultDisplay().getMetrics(DISPLAY_METRICS);
        return DISPLAY_METRICS.heightPixels;
    }

    private static int getWindowBottomHeight(View view) {
        view.getWindowVisibleDisplayFrame(VISIABLE_RECT);

        return VISIABLE_RECT.bottom;
    }
}
