/*
 * Thin wrappers over the media store that turn a null result into an empty string, so callers test
 * with isEmpty.
 */
package app.draleria.bussinessutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class ContentProviderUtils {

    /** Saves the picture to the gallery; returns its content Uri as text, or "" when it failed. */
    public static String insertPic(Context context, Bitmap bitmap, String title, String description) {
        // insertImage returns null when the save fails.
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, title, description);
        return uri == null ? "" : uri;
    }

    /** The file path of a content Uri (the selection narrows the row); "" when it has none. */
    public static String getFileUrl(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Resolving the Uri is left to FileUtil.getFilePathByUri.
        String path = FileUtil.getFilePathByUri(context, uri);
        return path == null ? "" : path;
    }
}
