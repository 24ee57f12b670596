/*
 * Wraps one private SharedPreferences file chosen by name. A missing key reads as an empty string,
 * never null, and writes use apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.lorrolor.nttools;

import android.content.Context;
import android.content.SharedPreferences;

/** A named preferences file of the chat SDK (name, context), holding strings. */
public class NSPHelper {

    private final SharedPreferences prefs;

    public NSPHelper(String name, Context context) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
