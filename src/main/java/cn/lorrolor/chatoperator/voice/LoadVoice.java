/*
 * Downloads a voice file over HTTP on an AsyncTask and reports its local path. execute takes the
 * URL as the first argument and a file name relative to GlobalUtil's audiodir as the second.
 * doInBackground streams the response body to that file, and onPostExecute hands the absolute path
 * to the OnPostLoad callback on the UI thread. The file field carries the target from the
 * background step to the callback.
 */
package cn.lorrolor.chatoperator.voice;

import android.os.AsyncTask;
import android.os.Build;

import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

public class LoadVoice extends AsyncTask<String, Void, Boolean> {

    private OnPostLoad load;

    public LoadVoice(OnPostLoad load) {
        this.load = load;
    }

    private File file;

    @Override
    protected Boolean doInBackground(String... strings) {
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            NLogger.t("播放语音").i("url=" + strings[0] + "local:" + strings[1]);
            String urlPath = strings[0];
            // On devices at API 20 or below, https URLs are rewritten to plain http.
            if (Build.VERSION.SDK_INT <= 20 && urlPath.startsWith("https:")) {
                urlPath = urlPath.replace("https:", "http:");
            }
            URL url = new URL(urlPath);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(6 * 1000);
            con.setRequestMethod("GET");
            con.setRequestProperty("Charset", "UTF-8");

            File voiceDir = new File(Objects.requireNonNull(GlobalUtilFactory.getGlobalUtil()).audiodir);
            if (!voiceDir.exists()) {
                voiceDir.mkdirs();
            }
            // Canonical paths resolve ".." and links, so a name such as "../x" that lands outside
            // the audio directory is rejected before anything is written.
            File target = new File(voiceDir, strings[1]);
            String dirPath = voiceDir.getCanonicalPath() + File.separator;
            if (!target.getCanonicalPath().startsWith(dirPath)) {
                NLogger.t("播放语音").i("invalid local path:" + strings[1]);
                return false;
            }
            file = target;

            int code = con.getResponseCode();
            // Only a 200 response writes the file; other codes create no file, and onPostExecute's
            // existence check decides whether the callback runs.
            if (code == 200) {
                fos = new FileOutputStream(file);
                inputStream = con.getInputStream();
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                while (true) {
                    int i = inputStream.read(buffer);
                    if (i == -1) {
                        break;
                    }
                    fos.write(buffer, 0, i);
                }
            }
            // 先关闭流再检查和重命名文件
            if (fos != null) {
                fos.close();
            }
            if (inputStream != null) {
                inputStream.close();
            }
            NLogger.t("播放语音").i("file=" + file.exists());
            if (file.getName().endsWith("mp3")) {
                // The new name keeps the text before the first dot: "a.b.mp3" becomes "a.amr".
                String amrName = file.getName().substring(0, file.getName().indexOf('.')) + ".amr";
                file.renameTo(new File(amrName));
            }
            // onPostExecute also requires the file to exist before reporting success.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            NLogger.t("播放语音").i("异常=" + e.toString());
            return false;
        } finally {
            try {
                // Repeats the closes for paths that threw before reaching them; closing an already
                // closed stream has no effect.
                if (fos != null) {
                    fos.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean s) {
        // The callback fires only if the task succeeded and the file exists, so a failed download stays silent.
        if (load != null && Boolean.TRUE.equals(s) && file != null && file.exists()) {
            load.onPost(file.getAbsolutePath());
        }
    }

    public interface OnPostLoad {
        /**
         * Receives the absolute path of the downloaded file.
         */
        void onPost(String filePath);
    }

}
