/*
 * Captures a view into a bitmap and saves a bitmap into the media store, reporting the saved
 * location to a caller's observer. shot draws the view's current content onto a new ARGB_8888
 * canvas on the calling thread. saveShot inserts the bitmap on an io thread, optionally turns the
 * result into a file path and sends a media-scan broadcast on the main thread, then delivers the
 * string. A null bitmap, an empty insert result or an error all reach the observer as an empty
 * string.
 */
package app.zalletix.center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.zalletix.common.App;
import app.zalletix.common.observer.BaseObserver;
import app.draleria.bussinessutils.utils.ContentProviderUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * describe：screenshot tool
 */

public class ScreenShotCenter {

    private static final String TAG = "ScreenShotCenter";

    /**
     * 截图
     * @param v v
     * @return bitmap
     */
    public static Bitmap shot(View v){
        int width = v.getWidth();
        int height = v.getHeight();
        Bitmap b = null;
        // A zero width or height, as before layout, returns null, so callers must check. At
        // 1080x1920 the bitmap takes 1080*1920*4 = 8,294,400 bytes.
        if (width != 0 && height != 0){
            b = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // Draws the view's current state synchronously into the bitmap.
            v.draw(c);
        }else {
            Log.e(TAG, "ScreenShot fail,width and height must > 0");
        }
        return b;
    }

    /**
     * 保存截图到相册
     * @param shotbitmap 截图
     * @param title 标题
     * @param description 描述
     * @param notify 是否返回文件路径并通知媒体扫描
     * @param observer 返回操作
     * @return disposable
     */
    public static Disposable saveShot(Bitmap shotbitmap,
                                   String title,
                                   String description,
                                   boolean notify,
                                   BaseObserver<String> observer){
        Context context = App.getContext();
        // Returning the Disposable lets the caller cancel; once it is disposed, neither callback
        // runs.
        return Observable.just(shotbitmap).subscribeOn(Schedulers.io())
                .map(bitmap -> {
                    String mSaveRealPath = "";
                    if (bitmap != null){
                        String path = ContentProviderUtils.insertPic(context, bitmap, title, description);
                        if (!TextUtils.isEmpty(path)){
                            mSaveRealPath = path;
                            if (notify) {
                                // With notify set, the inserted location is parsed as a Uri and
                                // resolved to a file path, so a file: Uri can be built for the
                                // scan broadcast.
                                mSaveRealPath = ContentProviderUtils.getFileUrl(context, Uri.parse(path), null, null);
                            }
                        }
                    }
                    return mSaveRealPath;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (!TextUtils.isEmpty(s) && notify){
                        // Runs on the main thread, and only for a non-empty path with notify set.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(s))));
                    }
                    if (observer != null) {
                        observer.onNext(s);
                    }
                }, throwable -> {
                    if (observer != null) {
                        // Errors are reported as an empty string through onNext, so the observer
                        // gets one value on either path.
                        observer.onNext("");
                    }
                });
    }
}
