/*
 * Keeps one Rong token string in SharedPreferences behind a shared instance that init creates;
 * getInstance returns null until then.
 */
package app.zalletix.common;

import android.content.SharedPreferences;

public class RongManager {

    private static RongManager INSTANCE;

    private final static String SP_KEY_RONG_TOKEN = "rongToken";

    private final SharedPreferences sharedPreferences;

    private RongManager(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public static void init(SharedPreferences sharedPreferences) {
        INSTANCE = new RongManager(sharedPreferences);
    }

    public static RongManager getInstance() {
        return INSTANCE;
    }

    public void saveRongToken(String token) {
        sharedPreferences.edit().putString(SP_KEY_RONG_TOKEN, token).apply();
    }

    public String getRongToken() {
        return sharedPreferences.getString(SP_KEY_RONG_TOKEN, "");
    }

    /**
     * Writes "" instead of removing the key, so getRongToken returns "" whether the token was
     * cleared or never saved.
     */
    public void clearRongToken() {
        sharedPreferences.edit().putString(SP_KEY_RONG_TOKEN, "").apply();
    }
}
