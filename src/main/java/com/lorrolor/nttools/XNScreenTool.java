/*
 * Changes an activity's display density so the screen width always spans 360 dp, and can put the
 * application's original values back. The first setCustomDensity call records the application's
 * density, scaled density and dpi; restore does nothing until then. Only views sized after the
 * call see the new density.
 */
package com.lorrolor.nttools;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Scales the chat screens to a 360 dp wide design: sets the activity's density from the screen
 * width, and puts the application's own density back.
 */
public class XNScreenTool {

    private static final float DESIGN_WIDTH_DP = 360f;
    private static float appDensity;
    private static float appScaledDensity;
    private static int appDensityDpi;

    public static void setCustomDensity(Activity activity, Application application) {
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        // Zero means nothing is recorded yet; later calls keep the first values.
        if (appDensity == 0) {
            appDensity = appMetrics.density;
            appScaledDensity = appMetrics.scaledDensity;
            appDensityDpi = appMetrics.densityDpi;
        }
        // E.g. 1080 px wide gives density 3.0, and densityDpi becomes 480.
        float targetDensity = appMetrics.widthPixels / DESIGN_WIDTH_DP;
        DisplayMetrics m = activity.getResources().getDisplayMetrics();
        m.density = targetDensity;
        // Keeps the user's font scale: scaled density stays in the same ratio to density as in the
        // application's metrics.
        m.scaledDensity = targetDensity * (appScaledDensity / appDensity);
        m.densityDpi = (int) (160 * targetDensity);
    }

    public static void restore(Activity activity) {
        if (appDensity == 0) return;
        DisplayMetrics m = activity.getResources().getDisplayMetrics();
        m.density = appDensity;
        m.scaledDensity = appScaledDensity;
        m.densityDpi = appDensityDpi;
    }
}
