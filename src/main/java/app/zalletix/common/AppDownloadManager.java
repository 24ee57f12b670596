/*
 * Downloads an APK over HTTP into a fixed file in the app upload cache directory and reports the
 * result through an OnUpdateListener. The caller builds it with an Activity, sets the listener,
 * then calls downloadApk. All the work runs on a new background thread, so every listener callback
 * arrives off the UI thread. Progress is reported only as whole percentages, then either the saved
 * file path or an error message.
 */
package app.zalletix.common;

import android.app.Activity;

import app.draleria.bussinessutils.utils.FileUtil;
import app.draleria.bussinessutils.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppDownloadManager {

    private OnUpdateListener mUpdateListener;
    private WeakReference<Activity> weakReference;

    public AppDownloadManager(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    public void setUpdateListener(OnUpdateListener updateListener) {
        mUpdateListener = updateListener;
    }

    public void downloadApk(String downloadUrl) {
        final File updateFile = new File(FileUtil.getAppUploadCacheDir(), "wanjiahui.apk");
        // The output stream below opens in append mode, so an old file would otherwise have the
        // new bytes appended to it.
        if (updateFile.exists()) {
            updateFile.delete();
        }
        new Thread(() -> {
            try {
                URL url = new URL(downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                /*设置请求头 防止commentLength=-1  需要不同的服务端做判断，有些不需要设置*/
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                // This is -1 when the server sends no length, and then the percentage below is not
                // meaningful; for example, 8192 bytes read of 81920 gives 10.
                int length = conn.getContentLength();
                InputStream is = conn.getInputStream();
                FileOutputStream fos = new FileOutputStream(updateFile, true);
                int currentLength = 0;  //当前已下载的字节长度
                byte[] buf = new byte[1024 * 8];
                int oldProgress = 0, progress;
                do {
                    int num = is.read(buf);
                    currentLength += num;
                    progress = (int) (((float) currentLength / (float) length) * 100);
                    // The listener fires only when the whole percent rises, so there are at most
                    // about 100 calls, not one per 8 KB buffer.
                    if (progress > oldProgress) {
                        if (mUpdateListener != null) {
                            mUpdateListener.downloading(progress);
                        }
                        oldProgress = progress;
                    }
                    // A read of -1 marks the end of the stream, so the file is flushed and closed
                    // and its path is handed to finishDoanload.
                    if (num <= 0) {
                        fos.flush();
                        fos.close();
                        is.close();
                        if (mUpdateListener != null) {
                            mUpdateListener.finishDoanload(updateFile.getPath());
                        }
                        break;
                    }
                    fos.write(buf, 0, num);
                    fos.flush();
                } while (true);
            } catch (Exception e) {
                // Any failure, such as a bad URL or an I/O error, reaches onNetError with the
                // exception message, which may be null.
                if (mUpdateListener != null) {
                    mUpdateListener.onNetError(e.getMessage());
                }
                LogUtil.e("安装包下载失败: " + e.toString());
            }
        }).start();
    }

    public interface OnUpdateListener {

        void downloading(int progress);

        void finishDoanload(String filePath);

        void onNetError(String error);
    }
}
