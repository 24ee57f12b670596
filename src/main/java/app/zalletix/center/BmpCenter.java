/*
 * Static helpers that turn a URL or a View into a Bitmap. The URL loaders run a blocking Glide
 * request on the io scheduler and deliver the result on the main thread. They report both success
 * and failure through the observer's onNext, where null means failure.
 */
package app.zalletix.center;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import app.zalletix.common.observer.BaseObserver;

import com.bumptech.glide.RequestManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BmpCenter {
    private static final String TAG = "BmpCenter";

    /**
     * 从网络获取图片
     *
     * @param requestManager
     * @param url
     * @param observer
     */
    @SuppressLint("CheckResult")
    public static void getBmpByUrl(RequestManager requestManager, String url, BaseObserver<Bitmap> observer) {
        Observable.just("")
                .map(s -> {
                    // submit().get() blocks until Glide finishes, which is why this work runs on
                    // Schedulers.io(). retry(2) resubscribes on error, so the load is tried up to
                    // three times.
                    return requestManager.asBitmap().load(url).submit().get();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2)
                .subscribe(bitmap -> {
                    Log.e(TAG, "url加载完成");
                    if (observer != null) {
                        observer.onNext(bitmap);
                    }
                }, throwable -> {
                    Log.e(TAG, "url加载失败" + throwable.toString());
                    if (observer != null) {
                        // Failure arrives as onNext(null) rather than onError, so observers must
                        // check for null.
                        observer.onNext(null);
                    }
                });

    }


    /**
     * @param requestManager
     * @param url
     * @param observer
     * @param maxHeight      原图等比缩放的最大值（取高度）
     */
    @SuppressLint("CheckResult")
    public static void getBmpByUrl(RequestManager requestManager, String url, BaseObserver<Bitmap> observer, int maxHeight) {
        Observable.just("")
                .map(s -> {
                    // Same flow with centerCrop added, plus downscaling on the main thread when
                    // the result is taller than maxHeight.
                    return requestManager.asBitmap().centerCrop().load(url).submit().get();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(2)
                .subscribe(bitmap -> {
                    Log.e(TAG, "url加载完成");

                    //等比缩放宽高参数
                    Bitmap saleBmp = bitmap;
                    if (bitmap.getHeight() > maxHeight) {
                        int h = maxHeight;
                        // The width keeps the aspect ratio, and multiplying before dividing limits
                        // integer truncation. For example, a 600x1000 bitmap with maxHeight 500
                        // gives w = 500*600/1000 = 300. Bitmaps no taller than maxHeight pass
                        // through unchanged.
                        int w = h * bitmap.getWidth() / bitmap.getHeight();
                        saleBmp = Bitmap.createScaledBitmap(bitmap, w, h, false); //用原图的宽高比例重新设置bitmap的宽高。
                    }

                    if (observer != null) {
                        observer.onNext(saleBmp);
                    }
                }, throwable -> {
                    Log.e(TAG, "url加载失败" + throwable.toString());
                    if (observer != null) {
                        observer.onNext(null);
                    }
                });

    }


    //view转bmp
    public static Bitmap getBmp(View view) {
        // Returns null for a null view or one that has not been laid out yet, since
        // Bitmap.createBitmap rejects zero sizes.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0)
            return null;

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        return bitmap;
    }

    //view转bmp，使用指定宽高
    public static Bitmap getBmp(View view, int w, int h) {
        // The bitmap takes the given size rather than the view's. The view still draws at its own
        // size, so a larger target leaves the rest transparent and a smaller one crops the view.
        if (view == null || w <= 0 || h <= 0)
            return null;

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        return bitmap;
    }


}
