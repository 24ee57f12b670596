/*
 * Wraps android.util.Log with one shared tag and an on/off switch; with isDEBUG fixed to false,
 * every method returns without logging.
 */
package app.zalletix.zpage.commission.util;

import android.util.Log;

/**
 * @Description : 日志统一管理类
 * @用法 ：
 * LogNUtil.debug("msg");
 */
public class LogNUtil {

    public static final String TAG = "==========";
    /**
     * Set to true to send debug, info, error and warn messages to Logcat under TAG.
     */
    private static final boolean isDEBUG = false;

    // 下面四个是默认tag的函数
    public static void debug(String msg) {
        if (isDEBUG)
            Log.d(TAG, msg);
    }

    public static void info(String msg) {
        if (isDEBUG)
            Log.i(TAG, msg);
    }

    public static void error(String msg) {
        if (isDEBUG)
            Log.e(TAG, msg);
    }

    public static void warn(String msg) {
        if (isDEBUG)
            Log.w(TAG, msg);
    }

}
