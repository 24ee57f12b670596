/*
 * Wraps a SharedPreferences in one static instance; each call to init builds a new holder that
 * replaces the previous one.
 */
package app.zalletix.common;

import android.content.SharedPreferences;

public class PrefsHolder {

    private static PrefsHolder instance;
    private final SharedPreferences preferences;

    private PrefsHolder(SharedPreferences prefs) {
        this.preferences = prefs;
    }

    public static void init(SharedPreferences prefs) {
        instance = new PrefsHolder(prefs);
    }

}
