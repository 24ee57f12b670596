// Stand-in for fastandrutils (cn.hotapk.fastandrutils), not served.
// Short toasts at a chosen gravity.
package cn.hotapk.fastandrutils.utils;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public final class FToastUtils {
    private int gravity = Gravity.BOTTOM;

    public static FToastUtils init() {
        return new FToastUtils();
    }

    public FToastUtils setGrivity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void show(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public void showLong(CharSequence msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private void show(CharSequence msg, int duration) {
        // asked for off the main thread (the app's network interceptors): shown on it
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(msg, duration));
            return;
        }
        Toast toast = Toast.makeText(FUtils.getAppContext(), msg, duration);
        if (gravity != Gravity.BOTTOM) toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
