/*
 * Wraps one SharedPreferences file, opened private to the app under the given name, with typed
 * reads that take a default and writes that each commit on their own.
 */
package cn.lorrolor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** A named preferences file of the chat SDK (context, name). */
public class LorrolorSPHelper {

    private final SharedPreferences prefs;

    public LorrolorSPHelper(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key reads as the empty string, so a caller can't tell it from a stored empty
        // value.
        return prefs.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background; each
        // put opens its own editor, so several puts are several commits.
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
