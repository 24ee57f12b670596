// Stand-in for the JiGuang core SDK's logger (cn.jiguang.log), not served: writes to the Android log.
package cn.jiguang.log;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
