// Stand-in for Bugly crash reporting (com.tencent.bugly.crashreport): the served SDK reports to
// its own servers on start, so this plain stand-in keeps crashes on the device's log only.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static final String TAG = "CrashReport";

    /**
     * Installs no handler, unlike Bugly, whose init catches uncaught crashes and reports them.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }

    public static void postCatchedException(Throwable e) {
        Log.w(TAG, "caught exception", e);
    }
}
