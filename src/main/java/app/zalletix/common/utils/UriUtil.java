/*
 * Returns a content Uri through FileProvider on Android 7 and later, and a plain file Uri before
 * that.
 */
package app.zalletix.common.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/** The Uri another app may open a file of this app by: through the update file provider from Android 7 on. */
public class UriUtil {

    /**
     * Must equal the authority of the FileProvider declared in the manifest, or getUriForFile
     * throws.
     */
    public static final String AUTHORITY = "app.eldatix.wanjiahui.updateProvider";

    public static Uri getUriForFile(Context context, File file) {
        // From Android 7, a file Uri handed to another app throws FileUriExposedException, so only
        // older versions get one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }
}
