/*
 * A lazily created singleton shows short toasts and keeps the last one, cancelling it before
 * showing the next, so toasts never queue up.
 */
package com.lorrolor.nttools;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/** Short toasts for the chat screens, one at a time: a new one replaces the one shown. */
public class ToastUtils {

    private static ToastUtils instance;
    private Toast toast;

    public static synchronized ToastUtils getInstance() {
        if (instance == null) {
            instance = new ToastUtils();
        }
        return instance;
    }

    public void showToast(Context context, String text) {
        show(context, text, Gravity.CENTER);
    }

    public void showToast(Context context, int stringId) {
        // Checked here because the string lookup needs the context before show can check it.
        if (context == null) return;
        show(context, context.getResources().getString(stringId), Gravity.CENTER);
    }

    public void showBottomToast(Context context, String text) {
        show(context, text, Gravity.BOTTOM);
    }

    private void show(Context context, String text, int gravity) {
        if (context == null || text == null) return;
        if (toast != null) {
            toast.cancel();
        }
        // The toast is held by a static singleton, so it is built on the application context
        // rather than the caller's activity.
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        // Bottom toasts keep the system's default placement; only centred ones set gravity.
        if (gravity == Gravity.CENTER) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
