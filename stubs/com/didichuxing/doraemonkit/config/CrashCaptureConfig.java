// Stand-in for DoraemonKit (com.didichuxing.doraemonkit), not served: the debug panel is not shown.
package com.didichuxing.doraemonkit.config;

import android.content.Context;

public class CrashCaptureConfig {
    /**
     * The body is empty, so the choice is not stored, unlike the library, which saves it in
     * preferences.
     */
    public static void setCrashCaptureOpen(Context context, boolean open) {
    }
}
