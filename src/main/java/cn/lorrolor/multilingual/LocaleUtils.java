/*
 * Resolves the chat's locale in three steps, the static override, then the saved preference, then
 * the device default. It applies a locale to a context either in place (updateLocale) or by
 * deriving a new context (updateResources, UpdateLanguage).
 */
package cn.lorrolor.multilingual;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.lorrolor.nttools.NSPHelper;

import java.util.Locale;

/**
 * The chat's language: the one chosen (kept as "xnlanguage", e.g. "zh_CN"), else the phone's,
 * put into a context's resources.
 */
public class LocaleUtils {

    /** The language chosen through the SDK; null for the phone's. */
    public static Locale language;

    /** The chosen language, else the one saved, else the phone's. */
    public static Locale getUserLocale(Context context) {
        // The static override is shared process-wide and, when set, skips the saved preference
        // entirely.
        if (language != null) return language;
        String saved = new NSPHelper("xnlanguage", context).getString("xnlanguage");
        if (TextUtils.isEmpty(saved)) return Locale.getDefault();
        String[] parts = saved.split("_");
        // Splits on underscores: "zh_CN" gives language zh and country CN, "en" gives a language
        // only, and any parts past the second are ignored.
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    /** Puts the language into the context's resources. */
    public static void updateLocale(Context context, Locale locale) {
        if (context == null || locale == null) return;
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        // Changes the resources' own configuration in place, so every user of these resources sees
        // the new locale.
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /** A context whose resources use the user's language. */
    public static Context updateResources(Context context) {
        return UpdateLanguage(context, getUserLocale(context));
    }

    /** A context whose resources use the given language (the context itself for none). */
    public static Context UpdateLanguage(Context context, Locale locale) {
        if (context == null || locale == null) return context;
        // Works on a copy, so the passed context's resources stay untouched and only the returned
        // context uses the locale.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
