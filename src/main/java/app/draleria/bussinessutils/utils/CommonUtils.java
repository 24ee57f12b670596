/*
 * Keeps one Application in a lazily created singleton that other utilities read through
 * getAppContext. The volatile field and the check inside the lock make the first init call win,
 * and later calls are ignored. getAppContext throws until init has run.
 */
package app.draleria.bussinessutils.utils;

import android.app.Application;

public class CommonUtils {
    private final Application application;
    private static volatile CommonUtils commonUtils;

    private CommonUtils(Application application) {
        this.application = application;
    }

    public static void init(Application application) {
        if (commonUtils == null) {
            synchronized (CommonUtils.class) {
                if (commonUtils == null) {
                    commonUtils = new CommonUtils(application);
                }
            }
        }
    }

    public static Application getAppContext() {
        if (commonUtils != null) {
            return commonUtils.application;
        }
        throw new NullPointerException("To initialize first");
    }

}
