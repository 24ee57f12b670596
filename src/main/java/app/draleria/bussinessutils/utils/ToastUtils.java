/*
 * Shows toasts through one lazily created instance bound to the application context from
 * CommonUtils. CommonUtils.init must therefore run before the first call to init here, or that
 * call throws. The positioned show moves itself onto the main thread; the default short and long
 * variants do not.
 */
package app.draleria.bussinessutils.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
    @SuppressLint("StaticFieldLeak")
    private static volatile ToastUtils instance;
    private Toast toast;
    private Context context = CommonUtils.getAppContext();

    /** 获取ToastUtils单例 */
    public static ToastUtils init() {
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    public void show(String text, int gravity, int duration) {
        // asked for off the main thread (the request interceptors end an expired login there): shown on it
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(text, gravity, duration));
            return;
        }
        // Each call replaces the stored toast without cancelling the earlier one.
        toast = Toast.makeText(context, text, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public void show(String text) {
        // Behaves the same as showCenter: centred, with a short duration.
        show(text, Gravity.CENTER, Toast.LENGTH_SHORT);
    }


    public void showCenter(String text) {
        show(text, Gravity.CENTER, Toast.LENGTH_SHORT);
    }

    /**
     * There is no thread check here, so unlike show this must be called from a thread that has a
     * Looper.
     */
    public void defaultShortShow(String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void defaultLongShow(String text) {
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
    }

}
