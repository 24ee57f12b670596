/*
 * Finds file-system locations for the app: its cache folder, and the path behind a file or content
 * Uri, read from the media DATA column.
 */
package app.draleria.bussinessutils.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class FileUtil {

    /** The app's cache folder for files it downloads: the external cache, else the internal one. */
    public static File getAppUploadCacheDir() {
        Context context = CommonUtils.getAppContext();
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is the fallback.
        return dir != null ? dir : context.getCacheDir();
    }

    /** The file path a content or file Uri stands for; null when it has none. */
    public static String getFilePathByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // A file Uri already holds the path, so no query is needed.
            return uri.getPath();
        }
        // try-with-resources closes the cursor, and the check below handles a null cursor from
        // query.
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (RuntimeException e) {
            // no such column for this provider
        }
        // Reached when the provider has no row, or when the query throws.
        return null;
    }
}
