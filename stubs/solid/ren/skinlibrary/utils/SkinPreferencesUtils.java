// Stand-in for Android-Skin-Loader (solid.ren.skinlibrary), not served: no skin package is applied, so resources come from the app.
package solid.ren.skinlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinPreferencesUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("skin_sp", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
