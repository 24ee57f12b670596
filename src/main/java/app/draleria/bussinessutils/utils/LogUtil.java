/*
 * Sends messages to Logcat, either under a given tag or under the fixed tag "LogUtil".
 */
package app.draleria.bussinessutils.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void d(String tag, Object msg) {
        // String.valueOf turns null into "null", so a null message still logs.
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        // A Throwable passed as the message is logged with its stack trace, not only its toString.
        if (msg instanceof Throwable) {
            Log.e(tag, "", (Throwable) msg);
        } else {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable error) {
        Log.e(tag, msg, error);
    }

    public static void d(Object msg) {
        d(TAG, msg);
    }

    public static void e(Object msg) {
        e(TAG, msg);
    }

    public static void log(Object msg) {
        d(TAG, msg);
    }
}
