/*
 * Estimates and remembers the soft keyboard height for an Activity. getInputHeight looks first at
 * the process-wide static sInputHeight, then at the "Input" preferences file, and only then
 * measures the screen height minus the bottom of the window's visible frame. It stores that
 * measurement only when it is positive. isSoftInputOnShow reuses the same two measurements to
 * judge whether the keyboard is up.
 */
package cn.lorrolor.chatoperator.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lorrolor.nttools.XNUIUtils;

import java.util.Objects;

class InputHeightUtil {
    private static final String SP_NAME = "Input";
    private static final String SP_KEY = "InputHeight";
    private static int sInputHeight = 0;

    /**
     * 判断软键盘是否弹出
     * @param activity Activity
     * @return boolean
     */
    public static boolean isSoftInputOnShow(Activity activity) {
        // The keyboard counts as shown when the visible frame ends above 80% of the screen; e.g. a
        // 2000 px screen gives a 1600 threshold, so a visible bottom of 1200 returns true.
        return activity != null && calcShrankBottomHeight(activity) < calcScreenHeight(activity) * 0.8f;
    }

    /**
     * 获取 InputView 的高度
     * 1. 优先从缓存中获取
     * 2. 其次从 SP 中获取
     * 3. 如果 SP 中没有，通过屏幕高度减去可见区域底部计算，结果大于0时保存到 SP
     * 4. 默认使用400dp，没有 Activity 时使用820
     *
     * @param activity Activity
     * @return 高度
     */
    public static int getInputHeight(Activity activity) {
        // sInputHeight is only assigned inside this guard and by the clamp below, so once it is
        // positive it is never recomputed for the life of the process.
        if (sInputHeight <= 0 && activity != null) {
            sInputHeight = getInputHeightFromSP(activity.getApplicationContext());
            if (sInputHeight <= 0) {
                sInputHeight = calcInputHeight(activity);
                // Measuring while the keyboard is hidden yields about zero, which is not stored,
                // so the next call measures again.
                if (sInputHeight > 0) {
                    setInputHeightToSP(activity.getApplicationContext(), sInputHeight);
                }
            }
        }
        // A negative measurement is treated as unknown and falls back to the default below.
        sInputHeight = Math.max(sInputHeight, 0);
        int defaultHeight = activity != null ? XNUIUtils.dip2px(activity.getApplicationContext(),400) : 820;
        return sInputHeight == 0 ? defaultHeight : sInputHeight;
    }

    private static int getInputHeightFromSP(@NonNull Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getInt(SP_KEY, 0);
    }

    private static void setInputHeightToSP(@NonNull Context context, int height) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        sp.edit().putInt(SP_KEY, height).apply();
    }

    private static int calcInputHeight(@NonNull Activity activity) {
        return calcScreenHeight(activity) - calcShrankBottomHeight(activity);
    }

    private static int calcScreenHeight(@NonNull Activity activity) {
        WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Objects.requireNonNull(wm).getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
    private static int calcShrankBottomHeight(@NonNull Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.bottom;
    }
}
