/*
 * Downloads an APK over HTTP on a new background thread into the download cache directory. It
 * reports whole-percent progress, then either completion with the file path or an error message,
 * to a single listener. Set the listener before calling downloadApk. Every callback runs on the
 * download thread, not the UI thread.
 */
package app.zalletix.common;

import android.app.Activity;
import android.util.Log;

import app.zalletix.common.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * App更新下载
 */
public class ApkDownloader {
    private WeakReference<Activity> activityRef;
    private DownloadListener listener;

    public interface DownloadListener {
        void onProgress(int percent);

        void onFinished(String apkPath);

        void onError(String message);
    }

    public ApkDownloader(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void setUpdateListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void downloadApk(String downloadUrl) {
        File file = new File(StorageUtils.getDownloadCacheDir(), "wanjiahui.apk");
        // The old file must be deleted because the stream below opens in append mode. Without
        // this, the new bytes would be written after the previous download.
        if (file.exists()) {
            file.delete();
        }
        new Thread(() -> downloadToFile(downloadUrl, file)).start();
    }

    private void downloadToFile(String downLoadUrl, File outputFile) {
        try {
            URL url = new URL(downLoadUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // Asking for an uncompressed body keeps the reported content length in step with the
            // bytes actually read.
            urlConnection.setRequestProperty("Accept-Encoding", "identity");
            urlConnection.connect();
            //总进度
            int totalLength = urlConnection.getContentLength();
            InputStream inputStream = urlConnection.getInputStream();
            //fos 写入的位置
            FileOutputStream fos = new FileOutputStream(outputFile,
                    true);
            //对比的进度
            int currentProgress = 0;
            //已读取的字节数
            int aa = 0;
            int len = 0;
            byte[] buf = new byte[8 * 1024];
            while (true) {
                int num = inputStream.read(buf);
                //循环读取
                aa += num;
                // For example, a length of 200000 bytes with 24576 read gives 12.288, which is cut
                // to 12.
                currentProgress = (int) (((float) aa / (float) totalLength) * 100);
                // The listener is called only when the whole percent rises past the last one
                // reported, so it gets at most one call per percent.
                if (currentProgress > len) {
                    if (listener != null) {
                        listener.onProgress(currentProgress);
                    }
                    len = currentProgress;
                }
                if (!(num > 0)) {
                    break;
                }
                fos.write(buf, 0, num);
                fos.flush();
            }
            fos.flush();
            fos.close();
            inputStream.close();
            if (listener != null) {
                listener.onFinished(outputFile.getPath());
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            Log.e("AppDownloadManager", "安装包下载失败: " + e.toString());
        }
    }
}
