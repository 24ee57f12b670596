/*
 * Checks the server for a newer app version, then downloads and installs it. checkUpdate can call
 * bindUpdateDialog, which must run first to create the notification manager, channel "1" and the
 * update dialog. The storage permission must then be granted before getVersionData sends the
 * current versionName. Code 1 reports no update and calls destroy. Codes 2 and 3 show the dialog,
 * whose callbacks start either a background download with a progress notification or a download
 * behind a progress dialog. Both paths install the finished file after a one-second delay, and
 * only when its package name and signatures match this app.
 */
package app.zalletix.center;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.widget.RemoteViews;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppDownloadManager;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.permission.PermissionCallBack;
import app.zalletix.common.permission.PermissionCenter;
import app.zalletix.common.utils.UriUtil;
import app.zalletix.entity.resulte.VersionBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.view.customeview.dialog.DownloadDialog;
import app.zalletix.view.customeview.dialog.UpdateDialog;
import app.zalletix.zpage.commission.util.LogNUtil;
import app.draleria.bussinessutils.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import rx.subscriptions.CompositeSubscription;

public class VersionControl {
    private File file;
    /**
     * Blocks a second background download while one runs. It is cleared when the download finishes
     * or fails with a network error.
     */
    private boolean isDownloading = false;
    /**
     * Counts background network errors over the life of the instance. The download restarts only
     * while the count is below 3: errors one and two restart it, and error three stops it.
     */
    private int retryTime = 0;

    /**
     * The same id is used to post, update and cancel the download notification, so each update
     * replaces the previous one.
     */
    private static final int NOTIFY_ID = 0;
    /**
     * Built by showNotify; the progress callbacks rewrite its contentView and post it again.
     */
    private Notification mNotification;
    private NotificationManager mNotificationManager;
    private DownloadDialog downloadDialog;
    private UpdateDialog updateDialog;

    private  static final String CLIENT = "android";
    private static volatile VersionControl instance;
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private String TAG = getClass().getSimpleName();
    /**
     * Optional; every call site checks it for null.
     */
    private VersionUpdateListener versionUpdateListener;


    public static VersionControl getInstance() {
        if (instance == null) {
            synchronized (VersionControl.class) {
                if (instance == null) {
                    instance = new VersionControl();
                }
            }
        }
        return instance;
    }

    private void bindUpdateDialog(Activity activity) {
        // The notification manager is set only here, yet showNotify and the progress callbacks use
        // it. They are reached only through this dialog's callbacks, which exist only after this
        // method has run.
        mNotificationManager = (NotificationManager)activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // Channel id "1" must match the id showNotify sets on API 26+, because on those
            // versions a notification posted to a channel that was never created is not shown.
            NotificationChannel channel = new NotificationChannel("1", "notify", NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(channel);
        }
        file = new File(activity.getExternalCacheDir(), "update.apk");
        updateDialog = new UpdateDialog(activity);
        updateDialog.setOnUpdateListener(new UpdateDialog.UpdateListener() {
            @Override
            public void onUpdate(VersionBean versionBean) {
                downloadApk(activity,versionBean.getUrl());
            }
            @Override
            public void onForceUpdate(VersionBean versionBean) {
                forceDownloadApk(activity, versionBean.getUrl());

            }

            @Override
            public void onClose() {
                // Closing the dialog without updating lets the caller continue its flow.
                if (versionUpdateListener != null) {
                    versionUpdateListener.onGoNext();
                }
            }
        });

    }

    /**
     * 检查版本更新，bindDialog为false时不绑定更新弹框
     */
    public VersionControl checkUpdate(Activity activity, boolean bindDialog) {
        if (bindDialog) {
            bindUpdateDialog(activity);
        }
        // WRITE_EXTERNAL_STORAGE must be granted before any network request. On denial the
        // listener gets onError with the request string and no version check runs.
        PermissionCenter.getInstance().checkPermission(activity, new PermissionCallBack() {
            @Override
            public void onSuccess(String request) {
                getVersionData(activity);
            }

            @Override
            public void onfail(String request) {
                if (versionUpdateListener != null) {
                    versionUpdateListener.onError(request);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return this;
    }


    /**
     * 版本更新信息
     */
    public void getVersionData(Context context) {
        NetFactory.UPDATE_API
                .getVersion(getVersionName(context), CLIENT)
                .subscribe(new SuccessObserver<VersionBean>() {
                    @Override
                    public void onSuccess(VersionBean versionBean) {
                        // A null body is dropped with no listener callback.
                        if (versionBean != null) {
                            LogUtil.e("版本更新信息:"+versionBean.toString());
                            // Only codes 1, 2 and 3 are handled, and any other code does nothing.
                            // Codes 2 and 3 run the same branch here, so any difference between
                            // them is left to the dialog, which receives the bean.
                            if (versionBean.getCode() == 1) {
                                //不更新
                                if (versionUpdateListener != null) {
                                    versionUpdateListener.onNoUpdate();
                                }
                                // destroy() dismisses and drops both dialogs, so a later check
                                // shows nothing until bindUpdateDialog runs again.
                                destroy();
                            } else if (versionBean.getCode() == 2) {
                                // updateDialog is null when checkUpdate ran with bindDialog false,
                                // or after destroy(). Then nothing is shown and the listener is
                                // not called.
                                if (updateDialog != null && !updateDialog.isShowing()) {
                                    updateDialog.show();
                                    updateDialog.bindVersion(versionBean);
                                }
                            } else if (versionBean.getCode() == 3) {
                                if (updateDialog != null && !updateDialog.isShowing()) {
                                    updateDialog.show();
                                    updateDialog.bindVersion(versionBean);
                                }
                            }
                        }
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        if (versionUpdateListener != null) versionUpdateListener.onError(errorMsg);
                        return false;
                    }
                });
    }

    /**
     * 下载apk
     */
    private void downloadApk(Activity activity, String url) {
        if (isDownloading) {
            ToastCenter.init().showCenter("更新包正在下载中...");
            return;
        }
        AppDownloadManager downloadManager = new AppDownloadManager(activity);
        if (!TextUtils.isEmpty(url)) {
            ToastCenter.init().showCenter("更新包后台下载中...");
            // The flag and the notification are set before the download starts, so the progress
            // callbacks find mNotification already built.
            isDownloading = true;
            showNotify(activity);
            downloadManager.downloadApk(url);
        }
        // Called right away, even when the url is empty, so the caller continues while the
        // download runs in the background.
        if (versionUpdateListener != null) versionUpdateListener.onGoNext();
        downloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
            @Override
            public void downloading(int currentByte) {
                LogNUtil.error("当前进度 : " + currentByte);
                RemoteViews contentView = mNotification.contentView;
                // currentByte is treated as a percentage: for 42 the text shows "42%" and the bar
                // sits at 42 of a maximum of 100.
                contentView.setTextViewText(R.id.rate, currentByte + "%");
                contentView.setProgressBar(R.id.progress, 100, currentByte, false);
                mNotificationManager.notify(NOTIFY_ID, mNotification);

            }

            @Override
            public void finishDoanload(final String apkPath) {
                mNotificationManager.cancel(NOTIFY_ID);
                // The view is dropped after the notification is cancelled, and isDownloading is
                // cleared so a new download can start.
                mNotification.contentView = null;
                isDownloading = false;
                // After a one-second delay the install runs on the main thread. Passing a File
                // selects the installApk(File, Context) overload.
                Observable.just("")
                        .delay(1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> installApk(new File(apkPath), activity)).subscribe();

            }

            @Override
            public void onNetError(String error) {
                retryTime++;
                isDownloading = false;
                if (retryTime < 3) {
                    if (!TextUtils.isEmpty(url)) downloadManager.downloadApk(url);
                }
            }
        });
    }

    /**
     * 跳转到安装的系统界面
     */
    private void installApk(final String apkPath, Activity activity) {
        if (!isSignedLikeThisApp(activity, new File(apkPath))) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri apkUri = UriUtil.getUriForFile(App.getContext(), new File(apkPath));
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        activity.startActivity(intent);
    }


    private void installApk(File file, Context context) {
        if (file == null || context == null) {
            return;
        }
        // If the signature check fails, nothing is launched and the file is left in place.
        if (!isSignedLikeThisApp(context, file)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // NEW_TASK is needed because context may not be an Activity. setFlags replaces all
            // flags, so the read grant has to be added after it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //给下一个intent所指向的Activity授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //用于获取包所在文件的uri
            Uri apkUri = FileProvider.getUriForFile(context, "app.eldatix.wanjiahui.updateProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static boolean isSignedLikeThisApp(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        // Reads the package name and signing certificates straight from the downloaded file.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // An unreadable file, one without signatures, or one for another package is rejected
        // before any comparison.
        if (archiveInfo == null || archiveInfo.signatures == null
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo appInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Signatures are compared as sets, so their order does not matter but the sets must be
            // equal: installed {A} against downloaded {A, B} fails.
            return appInfo.signatures != null
                    && new HashSet<>(Arrays.asList(appInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of this app's own package counts as no match.
            return false;
        }
    }

    private void forceDownloadApk(Activity activity, String url) {
        downloadDialog = new DownloadDialog(activity);
        // Dismissing the progress dialog runs destroy(), which also drops the update dialog.
        downloadDialog.setOnDismissListener(dialog -> {
            destroy();
        });
        downloadDialog.show();
        // A new download manager is made for each call. Unlike downloadApk, this path has no
        // isDownloading guard and no notification.
        AppDownloadManager downloadManager = new AppDownloadManager(activity);
        if (!TextUtils.isEmpty(url)) {
            downloadManager.downloadApk(url);
        }
        downloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
            @Override
            public void downloading(int currentByte) {
                if (downloadDialog != null) downloadDialog.setProgress(currentByte);

            }

            @Override
            public void finishDoanload(String apkPath) {
                Observable.just("")
                        .delay(1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> installApk(new File(apkPath), activity)).subscribe();

            }

            @Override
            public void onNetError(String error) {
                // Restarts the same download on each network error without counting, unlike the
                // background path's limit of 3.
                if (!TextUtils.isEmpty(url)) {
                    downloadManager.downloadApk(url);
                }
            }
        });
    }


    private void showNotify(Context context) {
        // Builds a notification with a custom layout; the downloading callback fills in the
        // progress views later.
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setPriority(Notification.PRIORITY_DEFAULT);
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setChannelId("1");
        }
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.layout_notification);
        contentView.setImageViewResource(R.id.iv_icon, R.drawable.ic_launcher);
        contentView.setTextViewText(R.id.fileName, App.getContext().getString(R.string.app_name) + "正在下载...");
        builder.setContent(contentView);
        mNotification = builder.build();
        // Stored in mNotification before posting, so progress updates can edit its contentView and
        // post it again under NOTIFY_ID.
        mNotificationManager.notify(NOTIFY_ID, mNotification);
    }

    public void destroy() {
        if (compositeSubscription != null) compositeSubscription.clear();
        if (downloadDialog != null) {
            if (downloadDialog.isShowing()) downloadDialog.dismiss();
            downloadDialog = null;
        }
        if (updateDialog != null) {
            if (updateDialog.isShowing()) updateDialog.dismiss();
            updateDialog = null;
        }
    }


    /**
     * 获取当前版本号
     */
    public String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是当前应用的包名，0代表不附加额外信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the lookup fails, the empty string is returned and sent to the server as the version.
        return packInfo != null ? packInfo.versionName : "";
    }

    public void setVersionUpdateListener(VersionUpdateListener versionUpdateListener) {
        this.versionUpdateListener = versionUpdateListener;
    }

    /**
     * onError covers both permission denial and request failure, and onNoUpdate covers only code
     * 1. onGoNext fires when the update dialog closes and as soon as a background download starts.
     */
    public interface VersionUpdateListener{
        void onError(String errorMsg);
        void onNoUpdate();
        void onGoNext();
    }
}
