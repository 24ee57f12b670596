/*
 * Shows the in-app update dialog and, when the user accepts, downloads the new package in the
 * background with a progress notification, then opens the system installer. One lazily created
 * instance holds the download state. The downloading flag blocks a second download, requestCount
 * counts failed attempts, and showDownloadNotification sets the notification fields that the
 * progress callbacks later use. Both dialog entry points read and clear App's isRunning flag, so
 * only the first call after that flag is set does anything.
 */
package app.zalletix.common.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import app.zalletix.R;
import app.zalletix.common.ApkDownloader;
import app.zalletix.common.App;
import app.zalletix.entity.resulte.VersionBean;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.customeview.dialog.UpdateDialog;
import app.zalletix.zpage.commission.util.PlaceholderHelper;

import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AppUpdater {
    /**
     * Created on the first getInstance call without any locking.
     */
    private static AppUpdater instance;
    /**
     * True from the start of a download until it finishes or fails; while it is true, a new update
     * request only shows a toast.
     */
    private boolean downloading = false;
    /**
     * Only ever incremented, so it counts failures over the instance's whole life. The first
     * failure leads to a second attempt and the second failure to a third; after the third failure
     * the count is 3 and no retry follows.
     */
    private int requestCount = 0;
    private NotificationManager notificationManager;
    private Notification notification;

    public static AppUpdater getInstance() {
        if (instance == null) {
            instance = new AppUpdater();
        }
        return instance;
    }

    public UpdateDialog createDialog(Context context) {
        return new UpdateDialog(context);
    }

    /**
     * Binds the current version info and the listener without showing the dialog, so the caller
     * decides when to show it. isRunning is cleared before the null check, so a null dialog still
     * uses up the one-time flag.
     */
    public void prepareDialog(final Activity context, UpdateDialog dialog) {
        if (!App.getInstance().isRunning) {
            return;
        }
        App.getInstance().isRunning = false;
        if (dialog == null) {
            return;
        }
        // The normal and the forced update choices start the same download; closing the dialog
        // does nothing here.
        dialog.bindVersion(App.getInstance().versionInfo);
        dialog.setOnUpdateListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(VersionBean bean) {
                downloadApk(context, bean.getUrl());
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onForceUpdate(VersionBean updateInfo) {
                downloadApk(context, updateInfo.getUrl());
            }
        });
    }

    /**
     * Works like prepareDialog but shows the dialog at once, before the listener is attached.
     */
    public void showUpdateDialog(final Activity context, UpdateDialog dialog) {
        if (!App.getInstance().isRunning) {
            return;
        }
        App.getInstance().isRunning = false;
        if (dialog == null) {
            return;
        }
        dialog.bindVersion(App.getInstance().versionInfo);
        dialog.show();
        dialog.setOnUpdateListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(VersionBean bean) {
                downloadApk(context, bean.getUrl());
            }

            @Override
            public void onClose() {

            }

            @Override
            public void onForceUpdate(VersionBean updateInfo) {
                downloadApk(context, updateInfo.getUrl());
            }
        });
    }

    /**
     * With an empty URL no download or notification starts, but the listener is still attached to
     * the new downloader.
     */
    private void downloadApk(Activity context, String downloadUrl) {
        if (downloading) {
            ToastUtils2.getInstance().showToastDelayed("更新包正在下载中...");
            return;
        }
        ApkDownloader downloader = new ApkDownloader(context);
        if (!TextUtils.isEmpty(downloadUrl)) {
            ToastUtils2.getInstance().showToastDelayed("更新包后台下载中...");
            // Set before the download starts, so a quick second tap already sees it.
            downloading = true;
            // Must run before the download starts, because onProgress writes into notification and
            // notificationManager.
            showDownloadNotification(context);
            downloader.downloadApk(downloadUrl);
        }
        downloader.setUpdateListener(new ApkDownloader.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                // progress is read as a percentage: a value of 42 shows "42%" and fills 42 of the
                // bar's 100 steps.
                PlaceholderHelper.setEtPlaceholder(progress + "");
                RemoteViews views = notification.contentView;
                views.setTextViewText(R.id.rate, progress + "%");
                views.setProgressBar(R.id.progress, 100, progress, false);
                // Posting again with the same id 0 updates the existing notification in place
                // instead of adding a new one.
                notificationManager.notify(0, notification);
            }

            @Override
            public void onFinished(String path) {
                notificationManager.cancel(0);
                notification.contentView = null;
                downloading = false;
                // Waits one second on an IO thread, then runs the install on the main thread once
                // the one-item stream completes.
                Observable.just("").delay(1000, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(() -> installApkFile(path, context)).subscribe();
            }

            private void installApkFile(String path, Activity context) throws Exception {
                installApk(new File(path), context);
            }

            @Override
            public void onError(String error) {
                // The retry calls the downloader directly, without the downloading check or a new
                // notification.
                requestCount++;
                downloading = false;
                if (requestCount < 3) {
                    if (!TextUtils.isEmpty(downloadUrl)) {
                        downloader.downloadApk(downloadUrl);
                    }
                }
            }
        });
    }


    /**
     * Posts notification id 0 with a custom layout that shows the icon and the app name and holds
     * the progress bar and percent text that onProgress fills in. It keeps the manager and the
     * notification in fields for the download callbacks.
     */
    private void showDownloadNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); //利用系统服务发出通知
        String notifyId = "1";
        // From Android 8.0 every notification needs a channel; creating a channel again with an id
        // that already exists does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(notifyId, "notify", NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }

        //实例化通知栏构造器
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher) //设置状态栏中的小图片
                .setPriority(Notification.PRIORITY_DEFAULT); //默认优先级
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notifyId);
        }
        //创建一个自定义view
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
        remoteViews.setImageViewResource(app.eldatix.wanjiahui.R.id.iv_icon, R.drawable.ic_launcher);//设置自定义布局中view的资源
        remoteViews.setTextViewText(R.id.fileName, App.getInstance().getString(R.string.app_name) + ""); //设置自定义布局中view的显示文字
        builder.setContent(remoteViews);
        notification = builder.build();
        notificationManager.notify(0, notification);//发出通知
    }

    /**
     * Opens the system installer for the file, and returns silently when the file or the context
     * is null.
     */
    private void installApk(File fileAbsolutePath, Context mContext) {
        if (fileAbsolutePath == null || mContext == null)
            return;
        Intent installApkIntent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installApkIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, "app.eldatix.wanjiahui.updateProvider", fileAbsolutePath);//7.0及以上通过FileProvider获取Uri
            installApkIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            installApkIntent.setDataAndType(Uri.fromFile(fileAbsolutePath), "application/vnd.android.package-archive");
            // NEW_TASK is needed when the intent is started from a context that is not an
            // activity.
            installApkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(installApkIntent);
    }
}
