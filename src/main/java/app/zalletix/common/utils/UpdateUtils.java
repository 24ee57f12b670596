/*
 * Downloads an update APK in the background while showing its progress in a custom system
 * notification, then opens the package installer for the finished file. One lazily created
 * instance holds the shared state: the isDownloading flag that rejects overlapping downloads, a
 * failure counter, and the notification objects. showNotify creates the notification before the
 * download starts, and the progress callback updates it. On completion the notification is
 * cancelled and installation starts one second later on the main thread.
 */
package app.zalletix.common.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.widget.RemoteViews;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.App;
import app.zalletix.common.AppDownloadManager;
import app.zalletix.zpage.commission.util.LogNUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class UpdateUtils {

    private static final int NOTIFY_ID = 0; //通知id
    /**
     * Created on the first getInstance call and then reused, so the download state below is kept
     * across activities.
     */
    private static UpdateUtils updateUtils;
    private boolean isDownloading = false; //是否下载中
    /**
     * Counts failed downloads for the instance and is only ever incremented. After the first and
     * second failures a retry starts; after the third, none does, over the whole life of the
     * instance.
     */
    private int retryTime = 0;  //重试次数

    private Notification mNotification;
    private NotificationManager mNotificationManager;

    public static UpdateUtils getInstance() {
        if (updateUtils == null) {
            updateUtils = new UpdateUtils();
        }
        return updateUtils;
    }

    public void update(Activity activity) {
    }

    private void downloadApk(Activity activity, String path) {
        if (isDownloading) {
            ToastCenter.init().showCenter("更新包正在下载中...");
            return;
        }
        AppDownloadManager downloadManager = new AppDownloadManager(activity);
        // With an empty path no download or notification starts, but the listener below is still
        // attached.
        if (!TextUtils.isEmpty(path)) {
            ToastCenter.init().showCenter("更新包后台下载中...");
            isDownloading = true;
            // The notification must be built before downloadApk runs, so that mNotification and
            // mNotificationManager are set when the first progress callback arrives.
            showNotify(activity);
            downloadManager.downloadApk(path);
        }
        downloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
            @Override
            public void downloading(int length) {
                LogNUtil.error("当前进度 : " + length);
                // length is used as a percentage out of 100. It is written to the rate text and
                // the progress bar of the custom layout, and the notification is reposted under
                // the same id so the existing one updates.
                RemoteViews progressView = mNotification.contentView;
                progressView.setTextViewText(R.id.rate, length + "%");
                progressView.setProgressBar(R.id.progress, 100, length, false);
                mNotificationManager.notify(NOTIFY_ID, mNotification);
            }

            @Override
            public void finishDoanload(String path) {
                mNotificationManager.cancel(NOTIFY_ID);
                mNotification.contentView = null;

                isDownloading = false;
                // The empty item only drives the one-second delay. doFinally then runs installApk
                // on the main thread, using the local file path passed to this callback rather
                // than the download URL.
                Observable.just("").delay(1000, TimeUnit.MILLISECONDS).
                        subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> installApk(new File(path), activity))
                        .subscribe();
            }

            @Override
            public void onNetError(String api) {
                // Restarts the download from scratch with the same URL while the counter is below
                // 3. The restart does not re-show the notification.
                retryTime++;
                isDownloading = false;
                if (retryTime < 3 && !TextUtils.isEmpty(path))
                    downloadManager.downloadApk(path);
            }
        });
    }

    /**
     * 显示系统通知
     */
    private void showNotify(Context context) {
        // The manager is fetched once and cached. notify and cancel both use NOTIFY_ID, so the
        // download shows as a single notification that is replaced in place.
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setPriority(Notification.PRIORITY_DEFAULT);
        // Android O and later require a channel id on the notification builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId("1");
        }

        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
        contentView.setImageViewResource(R.id.iv_icon, R.drawable.ic_launcher);
        contentView.setTextViewText(R.id.fileName, App.getContext().getString(R.string.app_name) + "正在下载...");
        mBuilder.setContent(contentView);

        mNotification = mBuilder.build();
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }

    /**
     * 安装下载好的apk
     */
    private void installApk(File file, Context context) {
        // Returns without starting an install when the file or the context is null.
        if (file == null) {
            return;
        }
        if (context == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判断版本是否在7.0及以上
            // From Android 7.0, file URIs cannot be passed to other apps. The APK is therefore
            // exposed through a FileProvider content URI, and the installer is granted read access
            // to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, "app.eldatix.wanjiahui.updateProvider", file);//在AndroidManifest中的android:authorities值
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Before 7.0 the plain file URI is passed to the installer directly.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
