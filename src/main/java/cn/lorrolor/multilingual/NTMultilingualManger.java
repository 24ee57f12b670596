/*
 * Keeps the app's locale in step with the user's chosen language. init builds one shared instance,
 * which applies the stored user locale to the given context. attachBaseContext rewraps contexts on
 * Android N and later, and changeLanguage records a new choice.
 */
package cn.lorrolor.multilingual;

import android.content.Context;
import android.os.Build;

import com.lorrolor.nttools.NSPHelper;

import java.util.Locale;

public class NTMultilingualManger {
    private static volatile NTMultilingualManger sInst;

    /**
     * Returns null until init has run.
     */
    public static NTMultilingualManger getInstance() {
        return sInst;
    }

    public static void init(Context context) {
        if (null == sInst) {
            synchronized (NTMultilingualManger.class) {
                if (null == sInst) {
                    sInst = new NTMultilingualManger(context);
                }

            }
        }
    }
    private Context context;
    private NTMultilingualManger(Context context){
        this.context=context;
        setLocalLanguage();
    }


    private void setLocalLanguage() {
        Locale userLocale = LocaleUtils.getUserLocale(context);
        LocaleUtils.updateLocale(this.context, userLocale);
    }

    public Context attachBaseContext(Context context) {
        Context activity = context;
        // Below Android N the incoming context is returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity = LocaleUtils.updateResources(activity);
        }
        return activity;
    }


    /**
     * Only sets LocaleUtils.language and saves locale.toString() under "xnlanguage". Nothing here
     * reapplies the locale to existing contexts.
     */
    public void changeLanguage(Locale locale){
        LocaleUtils.language=locale;
        new NSPHelper("xnlanguage",context)
                .putString("xnlanguage",locale.toString());
    }
}
