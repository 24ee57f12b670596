/*
 * True when the device API level is at or below the given level.
 */
package cn.lorrolor.chatoperator.util;

import android.os.Build;

class VersionUtil {
    public static boolean lowerThan(int api) {
        return Build.VERSION.SDK_INT <= api;
    }
}
