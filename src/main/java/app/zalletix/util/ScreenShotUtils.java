/*
 * Captures a view into a bitmap and saves a bitmap to shared storage off the main thread.
 * captureView draws the view onto a new ARGB_8888 bitmap. saveScreenShot saves it on an io thread,
 * then on the main thread optionally asks the media scanner to index the file and hands the path
 * to the callback. A failed or errored save reaches the callback as an empty string.
 */
package app.zalletix.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.zalletix.common.App;
import app.zalletix.common.base.ResultCallback;
import app.draleria.bussinessutils.utils.ContentProviderUtils;

import io.reactivex.Observable;

import java.io.File;

public class ScreenShotUtils {

    public static Bitmap captureView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view not yet laid out measures 0, and Bitmap.createBitmap throws on a zero size, so
        // null is returned instead.
        if (width == 0 || height == 0) {
            Log.e("ScreenShotCenter", "ScreenShot fail,width and height must > 0");
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        return bitmap;
    }

    public static io.reactivex.disposables.Disposable saveScreenShot(Bitmap bitmap, String name, String directory, boolean scanMedia, ResultCallback<String> callBack) {
        Context context = App.getInstance();
        // The bitmap must not be null, because io.reactivex's just throws NullPointerException on
        // null at once, before anything is scheduled. The returned Disposable lets the caller
        // cancel the save.
        return Observable.just(bitmap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(bitmap1 -> saveBitmap(name, context, directory, scanMedia, bitmap1))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((io.reactivex.functions.Consumer<String>) s -> scanAndNotify(scanMedia, context, callBack, s),
                        (io.reactivex.functions.Consumer<Throwable>) throwable -> notifyError(callBack, throwable));
    }

    private static String saveBitmap(String name, Context context, String directory, boolean scanMedia, Bitmap bitmap) throws Exception {
        String path = "";
        if (bitmap != null) {
            String savedPath = ContentProviderUtils.insertPic(context, bitmap, TextUtils.isEmpty(name) ? String.valueOf(System.currentTimeMillis()) : name, directory);
            if (!TextUtils.isEmpty(savedPath)) {
                // With scanMedia the saved URI string is turned into a file path, which the
                // file-based scan broadcast needs; otherwise the saved string is passed on as is.
                path = scanMedia ? ContentProviderUtils.getFileUrl(context, Uri.parse(savedPath), null, null) : savedPath;
            }
        }
        return path;
    }

    private static void scanAndNotify(boolean scanMedia, Context context, ResultCallback callBack, String path) throws Exception {
        if (!TextUtils.isEmpty(path) && scanMedia) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
        if (callBack != null) {
            callBack.onNext(path);
        }
    }

    private static void notifyError(ResultCallback callBack, Throwable throwable) throws Exception {
        if (callBack != null) {
            callBack.onNext("");
        }
    }
}
