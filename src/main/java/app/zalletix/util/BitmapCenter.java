/*
 * Loads images with Glide on an IO thread and delivers each result on the main thread, and can
 * draw a laid-out view into a new bitmap. Both loaders wrap Glide's blocking submit().get() in a
 * one-item RxJava Observable. They retry failed loads and report final failure by passing null to
 * the same onNext callback, so callers must treat null as an error.
 */
package app.zalletix.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import app.zalletix.common.base.ResultCallback;

import com.bumptech.glide.RequestManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Bitmap中心
 */
public class BitmapCenter {
    @SuppressLint("CheckResult")
    public static void loadBitmap(RequestManager glide, final String url, final ResultCallback<Bitmap> callback) {
        // just("") only triggers one emission, so map runs the blocking load once per subscription
        // on the IO scheduler; retry(2L) resubscribes after an error, giving up to three attempts
        // before the error handler runs.
        Observable
                .just("")
                .map(s -> glide.asBitmap().load(url).submit().get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2L)
                .subscribe(bitmap -> {
                    Log.e("BmpCenter", "url加载完成");
                    // Without a callback the result is simply dropped.
                    if (callback != null) {
                        callback.onNext(bitmap);
                    }
                }, throwable -> {
                    Log.e("BmpCenter", "url加载失败" + throwable.toString());
                    if (callback != null) {
                        callback.onNext(null);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void loadScaledBitmap(RequestManager glide, final String url, final ResultCallback<Bitmap> callback,
                                        final int maxHeight) {
        // This works like loadBitmap, but the request is center-cropped, and the height cap below
        // is applied on the main thread after delivery.
        Observable
                .just("")
                .map(s -> glide.asBitmap().centerCrop().load(url).submit().get())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2L)
                .subscribe(bitmap -> {
                    Log.e("BmpCenter", "url加载完成");
                    // Only scales down, keeping the aspect ratio: a 1000×800 bitmap with maxHeight
                    // 400 becomes 1000*400/800 = 500 wide by 400 high. Multiplying before dividing
                    // avoids losing width to integer truncation.
                    if (bitmap.getHeight() > maxHeight) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * maxHeight / bitmap.getHeight(),
                                maxHeight, false);
                    }
                    if (callback != null) {
                        callback.onNext(bitmap);
                    }
                }, throwable -> {
                    Log.e("BmpCenter", "url加载失败" + throwable.toString());
                    if (callback != null) {
                        // Failure after all retries reaches the caller as a null bitmap, not
                        // through a separate error method.
                        callback.onNext(null);
                    }
                });
    }

    public static Bitmap captureView(View view) {
        // A view that has not been laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions, so null is returned instead.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        // ARGB_8888 keeps an alpha channel, so transparent areas of the view stay transparent in
        // the capture.
        final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

}
