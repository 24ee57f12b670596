/*
 * Sends each log straight to logcat with Log.println, using the tag NLogger when the caller gives
 * none.
 */
package cn.lorrolor.network.utils.NLogger;

import android.util.Log;

/** Writes each formatted log to logcat. */
public class LogcatLogStrategy implements LogStrategy {

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag == null ? "NLogger" : tag, message);
    }
}
