/*
 * Chooses where downloaded files are cached: a download folder under the app's external cache
 * directory when external storage is usable, and otherwise the internal cache directory.
 */
package app.zalletix.common.util;

import android.os.Environment;

import app.zalletix.common.App;

import java.io.File;

/**
 * @description:跟文件存储相关的工具类
 */
public class StorageUtils {

    /**
     * 检查存储空间是否可用
     */
    public static boolean isExternalStorageAvailable(){
        // Also returns true when the primary external storage is not removable, even if it is not
        // reported as mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable();
    }

    /**
     * 检查路径是否存在，不存在则创建
     */
    public static boolean ensureDirectoryExists(String path){
        File dirToCreate = new File(path);
        // A plain file already at the path counts as missing. mkdirs then returns false, which
        // makes the caller fall back.
        if (!dirToCreate.exists() || !dirToCreate.isDirectory()) {
            return dirToCreate.mkdirs();
        }
        return true;
    }

    /**
     * 下载文件缓存路线
     */
    public static File getDownloadCacheDir(){
        if (StorageUtils.isExternalStorageAvailable()) {
            String downloadDirStr = App.getInstance().getExternalCacheDir() +
                    File.separator +
                    "download";
            // When the download folder cannot be created, the internal cache directory is returned
            // instead.
            if (StorageUtils.ensureDirectoryExists(downloadDirStr)) {
                return new File(downloadDirStr);
            } else {
                //ExternalCacheDir发生错误的情况下，采用InternalCacheDir
                return App.getInstance().getCacheDir();
            }
        } else {
            return App.getInstance().getCacheDir();
        }
    }
}
