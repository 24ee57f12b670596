// Stand-in for fastandrutils (cn.hotapk.fastandrutils), not served.
// Values kept in the named SharedPreferences file.
package cn.hotapk.fastandrutils.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class FSharedPrefsUtils {
    private static SharedPreferences prefs(String name) {
        return FUtils.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putString(String name, String key, String value) {
        prefs(name).edit().putString(key, value).apply();
    }

    public static String getString(String name, String key) {
        return getString(name, key, "");
    }

    public static String getString(String name, String key, String defValue) {
        return prefs(name).getString(key, defValue);
    }

    public static void putBoolean(String name, String key, boolean value) {
        prefs(name).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String name, String key) {
        return getBoolean(name, key, false);
    }

    public static boolean getBoolean(String name, String key, boolean defValue) {
        return prefs(name).getBoolean(key, defValue);
    }

    public static void putInt(String name, String key, int value) {
        prefs(name).edit().putInt(key, value).apply();
    }

    public static int getInt(String name, String key) {
        return prefs(name).getInt(key, -1);
    }
}
