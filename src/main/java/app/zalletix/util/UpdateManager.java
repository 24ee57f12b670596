/*
 * Checks the server for a newer app version and, when needed, downloads and installs the package.
 * checkUpdateWithCallback builds the update dialog only for a forced check, then requests storage
 * permission; on grant it calls checkVersion, whose response code decides between reporting,
 * storing the version on App, or showing the dialog. The dialog's choices lead either to a
 * background download shown in a notification or to a blocking download dialog. Both paths install
 * the file one second after it finishes. The notification manager, dialogs, download flag and
 * retry count live in the shared singleton, and release dismisses and drops both dialogs.
 */
package app.zalletix.util;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.ApkDownloader;
import app.zalletix.common.App;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.permission.PermissionCallback;
import app.zalletix.common.permission.PermissionManager;
import app.zalletix.entity.resulte.VersionBean;
import app.zalletix.view.customeview.dialog.DownloadDialog;
import app.zalletix.view.customeview.dialog.UpdateDialog;
import app.zalletix.zpage.commission.util.PlaceholderHelper;

import io.reactivex.Observable;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;

/**
 * 新版本管理器
 */

public class UpdateManager {
    /**
     * Double-checked locking: volatile makes a fully built instance visible to threads that see it
     * non-null without taking the lock.
     */
    private static volatile UpdateManager INSTANCE = null;
    private File  apkFile;
    private Notification notification;
    private DownloadDialog downloadDialog;
    private  UpdateDialog updateDialog;
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private String logTag = getClass().getSimpleName();
    /**
     * Set while the background download runs, so a second request only shows a toast; cleared on
     * finish or error.
     */
    private boolean downloading = false;
    /**
     * Counts background download errors for the singleton's whole life and is never reset, so
     * errors 1 and 2 retry and error 3 stops.
     */
    private int retryCount = 0;
    // 系统通知管理器
    private NotificationManager mNM;
    private UpdateListener updateListener;
    public static UpdateManager getInstance() {
        if (INSTANCE == null) {
            synchronized (UpdateManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UpdateManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Must run before any download: it sets the notification manager and creates channel "1" on
     * Android 8+, which showNotification posts to. It also builds the update dialog that
     * checkVersion shows for code 3. Only a forced check calls it.
     */
    private void initUpdateDialog(Activity activity) {
        mNM = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("1", "notify", NotificationManager.IMPORTANCE_LOW);
            mNM.createNotificationChannel(channel);
        }
        apkFile = new File(activity.getExternalCacheDir(), "update.apk");
        updateDialog = new UpdateDialog(activity);
        // The optional-update choice leads to the background download; the forced-update choice
        // leads to the blocking download dialog.
        updateDialog.setOnUpdateListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(VersionBean versionInfo) {
                // 通知栏显示后台下载提示，
                startUpdateDownload(activity, versionInfo.getUrl());
            }
            @Override
            public void onForceUpdate(VersionBean versionInfo) {
                // 出现下载弹窗，显示下载进度
                startDownloadDialog(activity, versionInfo.getUrl());
            }
            @Override
            public void onClose() {
                if (updateListener!=null){
                    updateListener.onUpdateDismissed();
                }
            }
        });
    }

    public UpdateManager checkUpdate(Activity activity, boolean forceUpdate) {
        return checkUpdateWithCallback(activity, forceUpdate, null);
    }

    public UpdateManager checkUpdateWithCallback(Activity activity, boolean forceUpdate, ResultCallback<Boolean> resultCallback) {
        // Without forceUpdate the dialog is not rebuilt, so a code-3 response can only show a
        // dialog left from an earlier forced check that release has not cleared.
        if (forceUpdate) {
            initUpdateDialog(activity);
        }

        // The result callback gets true or false for the storage permission before any version
        // check; denial skips the check and is reported as a failure.
        PermissionManager.getInstance().requestPermission(activity, new PermissionCallback() {
            @Override
            public void onGranted(String statement) {
                if (resultCallback != null) {
                    resultCallback.onNext(true);
                }
                checkVersion(activity);
            }

            @Override
            public void onDenied(String statement) {
                if (resultCallback != null) {
                    resultCallback.onNext(false);
                }
                if (updateListener!=null){
                    updateListener.onUpdateFailed(statement);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return this;
    }

    public void checkVersion(Context context) {
        // Sends the installed version name, or an empty string if it cannot be read, together with
        // the platform name.
        ApiServices.versionApi.getVersion(getVersionName(context), "android")
                .subscribe(new BaseObserver<VersionBean>() {
                    @Override
                    public void onNext(VersionBean versionInfo) {

                        // A null body is ignored, as is any code other than 1, 2 or 3.
                        if (versionInfo != null) {
                            Log.e("VersionControl", "版本更新信息:" + versionInfo.toString());
                            // Code 1 still reports onUpdateAvailable, then releases both dialogs.
                            if (versionInfo.getCode() == 1) {
                                if (updateListener != null) {
                                    updateListener.onUpdateAvailable();
                                }
                                // 没有新版本
                                release();
                            } else if (versionInfo.getCode() == 2) {
                                // 版本更新提示
                                App.getInstance().isRunning = true;
                                // Stores the version on the App singleton for later readers; no
                                // dialog is shown on this path.
                                App.getInstance().versionInfo = versionInfo;
                                if (updateListener != null) {
                                    updateListener.onUpdateAvailable();
                                }
                            } else if (versionInfo.getCode() == 3) {
                                // 显示更新弹窗
                                if (updateDialog != null && !updateDialog.isShowing()) {
                                    // Shown before the version is bound; skipped when the dialog
                                    // was never built or is already showing.
                                    updateDialog.show();
                                    updateDialog.bindVersion(versionInfo);
                                }
                            }
                        }
                    }

                    @Override
                    protected boolean onFailed(String code, String message) {
                        if (updateListener != null) {
                            updateListener.onUpdateFailed(message);
                        }
                        return false;
                    }
                });
    }

    private void startUpdateDownload(Activity activity, String url) {
        if (downloading) {
            ToastUtils2.getInstance().showToastDelayed("更新包正在下载中...");
            return;
        }

        // A fresh downloader per call. With an empty url nothing is downloaded or notified, yet
        // the listener is still told the dialog was dismissed.
        ApkDownloader apkDownloader = new ApkDownloader(activity);
        if (!TextUtils.isEmpty(url)) {
            ToastUtils2.getInstance().showToastDelayed("更新包后台下载中...");
            downloading = true;
            // The notification must exist before progress arrives, since onProgress writes into
            // its content view.
            showNotification(activity);
            apkDownloader.downloadApk(url);
        }
        if (updateListener != null) {
            updateListener.onUpdateDismissed();
        }
        apkDownloader.setUpdateListener(new ApkDownloader.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                PlaceholderHelper.setEtPlaceholder(progress + "");
                // Edits the custom notification view in place and re-posts id 0; progress 42 shows
                // "42%" and a bar at 42 of 100.
                final RemoteViews views = notification.contentView;
                views.setTextViewText(R.id.rate, progress + "%");
                views.setProgressBar(R.id.progress, 100, progress, false);
                mNM.notify(0, notification);
            }

            @Override
            public void onFinished(String localFile) {
                // 下载完成，关闭通知栏的提示
                mNM.cancel(0);
                // Runs after the id-0 notification is cancelled; clearing the flag lets a new
                // download start.
                notification.contentView = null;
                downloading = false;

                // Emits one item after a one-second delay on the io scheduler; on completion,
                // observed on the main thread, the downloaded file is installed.
                Observable.just("")
                        .delay(1000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnComplete(() -> installDownloaded(localFile, activity))
                        .subscribe();
            }

            private void installDownloaded(String localFile, Activity activity) throws Exception {
                installApk(new File(localFile), activity);
            }

            @Override
            public void onError(String msg) {
                // Incremented before the check, so the third error gives up.
                retryCount++;
                downloading = false;
                if (retryCount < 3) {
                    if (!TextUtils.isEmpty(url)) {
                        apkDownloader.downloadApk(url);
                    }
                }
            }
        });
    }

    //安装 apk
    private void installApk(File apkFile, Context mContext) {
        // Does nothing without a file or a context.
        if (apkFile == null || mContext == null)
            return;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a FileProvider content uri with a read grant is used, because file uris
        // can no longer be handed to other apps; older versions pass the file uri directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(mContext, "app.eldatix.wanjiahui.updateProvider", apkFile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);

    }

    private void startDownloadDialog(Activity activity, String url) {
        // Dismissing this dialog for any reason calls release, which also drops the update dialog.
        downloadDialog = new DownloadDialog(activity);
        downloadDialog.setOnDismissListener(di -> onDownloadDismissed(di));
        downloadDialog.show();

        ApkDownloader apkDownloader = new ApkDownloader(activity);
        if (!TextUtils.isEmpty(url)) {
            // Downloading starts only with a non-empty url; the dialog is shown either way.
            apkDownloader.downloadApk(url);
        }

        apkDownloader.setUpdateListener(new ApkDownloader.DownloadListener() {
            @Override
            public void onProgress(int progress) {
                downloadDialog.updateProgressAsync(progress);
            }

            @Override
            public void onFinished(String localFile) {
                // The same one-second delayed install as the background path; this path clears no
                // flag and touches no notification.
                Observable.just("")
                        .delay(1000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnComplete(() -> installDownloaded(localFile, activity))
                        .subscribe();
            }

            private void installDownloaded(String localFile, Activity activity) throws Exception {
                installApk(new File(localFile), activity);
            }

            @Override
            public void onError(String msg) {
                // Retries the same url on every error; this path keeps no retry count.
                if (!TextUtils.isEmpty(url)) {
                    apkDownloader.downloadApk(url);
                }
            }
        });
    }

    private void onDownloadDismissed(DialogInterface dialog) {
        release();
    }


    /**
     * Posts the custom download notification under id 0, the id that onProgress updates and
     * onFinished cancels; channel "1" on Android 8+ matches the one initUpdateDialog creates.
     */
    private void showNotification(Context activity) {
        Notification.Builder builder = new Notification.Builder(activity)
                .setSmallIcon(R.drawable.ic_launcher)
                .setPriority(Notification.PRIORITY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("1");
        }

        // Only the icon and app name are set here; onProgress fills the rate and progress views
        // later.
        final RemoteViews views = new RemoteViews(activity.getPackageName(), R.layout.layout_notification);
        views.setImageViewResource(app.eldatix.wanjiahui.R.id.iv_icon, R.drawable.ic_launcher);
        views.setTextViewText(R.id.fileName, App.getInstance().getString(R.string.app_name) + "");

        builder.setContent(views);
        // Kept in a field because onProgress edits its contentView and re-posts it.
        notification = builder.build();

        mNM.notify(0, notification);
    }

    /**
     * After this, a code-3 response shows nothing until a forced check rebuilds the update dialog.
     */
    public void release() {
        if (subscriptions != null) {
            subscriptions.clear();
        }

        if (downloadDialog != null) {
            if (downloadDialog.isShowing()) {
                downloadDialog.dismiss();
            }
            downloadDialog = null;
        }

        if (updateDialog != null) {
            if (updateDialog.isShowing()) {
                updateDialog.dismiss();
            }
            updateDialog = null;
        }
    }


    /**
     * Returns the installed package's version name, or an empty string when the package info
     * cannot be read.
     */
    public String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo != null) {
            return packageInfo.versionName;
        } else {
            return "";
        }
    }

    /**
     * Host hooks for a reported version (codes 1 and 2), a failed permission or server check, and
     * a closed dialog or background download.
     */
    public interface UpdateListener{
        void onUpdateAvailable();

        void onUpdateFailed(String message);
        void onUpdateDismissed();
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }
}
