/*
 * Single shared helper that shows every toast through one context taken from App.getContext().
 * showCenter(content, true) shows a centered toast at once and marks the next showCenter(content)
 * call to wait one second before showing. That call then clears the mark.
 */
package app.zalletix.center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import app.zalletix.common.App;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ToastCenter {
    private Toast toast;
    @SuppressLint("StaticFieldLeak")
    private static volatile ToastCenter instance;
    private boolean isPre;

    private Context context;

    public static ToastCenter init() {
        if (instance == null) {
            synchronized (FToastUtils.class) {
                if (instance == null) {
                    instance = new ToastCenter();
                }
            }
        }
        return instance;
    }

    {
        // Instance initializer that runs once when init() creates the singleton, so every toast
        // uses this context.
        context = App.getContext();
    }

    public void show(String content, int gravity, int duration) {
        toast = Toast.makeText(context, content, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public void showCenter(String content) {
        if (isPre) {
            // The empty item is delayed one second off the main thread; doFinally then shows the
            // toast on the main thread after the stream completes.
            Observable.just("")
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> show(content, Gravity.CENTER, 0)).subscribe();
        } else {
            show(content, Gravity.CENTER, 0);
        }
        // Cleared right after scheduling, so only the one call that follows showCenter(content,
        // true) is delayed.
        isPre = false;
    }

    public synchronized void showCenter(String content, boolean isPre) {
        this.isPre = isPre;
        show(content, Gravity.CENTER, 0);
    }

    public void defaultShortShow(String content) {
        toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void defaultLongShow(String content) {
        toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        toast.show();
    }

}
