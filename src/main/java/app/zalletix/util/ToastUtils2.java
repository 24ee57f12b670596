/*
 * Shows short or long toasts with the application context, through one shared instance from
 * getInstance. Each call makes a new Toast and stores it in the toast field, replacing the
 * previous reference without cancelling that toast. Toast.makeText needs a thread with a Looper,
 * so calls come from the main thread; the delayed path switches back to it itself.
 */
package app.zalletix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import app.zalletix.common.App;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Toast工具类
 */

public class ToastUtils2 {
    @SuppressLint("StaticFieldLeak")
    private static volatile ToastUtils2 instance;
    private Context context = App.getInstance();
    private Toast toast;
    private boolean pendingDelay;

    public ToastUtils2() {
    }

    public static ToastUtils2 getInstance() {
        if (instance == null) {
            // This is double-checked locking, and volatile on instance keeps other threads from
            // seeing a half-built object.
            synchronized (ToastUtils2.class) {
                if (instance == null) {
                    instance = new ToastUtils2();
                }
            }
        }
        return instance;
    }

    public void showToast(String text) {
        showToast(text, Gravity.CENTER, Toast.LENGTH_SHORT);
    }

    public void show(String text) {
        showToast(text);
    }

    public void showToast(String text, int gravity, int duration) {
        toast = Toast.makeText(context, text, duration);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    public void showToastDelayed(String text){
        if(pendingDelay){
            Observable
                    .just("")
                    .delay(500L, TimeUnit.MILLISECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .doOnComplete(() ->{
                        showCentered(text);
                    })
                    .subscribe();
        }else{
            showToast(text, Gravity.CENTER,Toast.LENGTH_SHORT);
        }
        // The flag is cleared after every call, so a delay applies to at most one toast.
        pendingDelay = false;
    }

    private void showCentered(String text) throws Exception {
        showToast(text,Gravity.CENTER,Toast.LENGTH_SHORT);
    }

    public void showShortToast(String text) {
        showToast(text);
    }

    public void showLongToast(String text) {
        // Unlike the other methods, no gravity is set here, so the long toast appears at the
        // system's default place.
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
    }
}
