// Stand-in for fastandrutils (cn.hotapk.fastandrutils), not served.
// The application context the utilities work on: the one the library's init would be given,
// here the running application's.
package cn.hotapk.fastandrutils.utils;

import android.content.Context;

public final class FUtils {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getAppContext() {
        if (context != null) {
            return context;
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
