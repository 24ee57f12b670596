/*
 * getCacheSize walks the internal and external cache folders recursively, adds up every file, and
 * formats the total in bytes, K or M, with 1024 as the step. clearCache empties both folders by
 * the same walk. A missing external cache, or a folder that can't be listed, counts as empty and
 * is skipped.
 */
package app.zalletix.common.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** The size of the app's caches, shown in the settings, and emptying them. */
public class CacheUtils {

    /** The size of the internal and external caches, e.g. "1.25M" (the caller adds the "B"). */
    public static String getCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        // For example, 1023 gives "1023", 1536 gives "1.50K" and 2621440 gives "2.50M".
        if (size < 1024) {
            return size + "";
        }
        if (size < 1024 * 1024) {
            // A fixed locale keeps the decimal point from following the device's language.
            return String.format(Locale.CHINA, "%.2fK", size / 1024d);
        }
        return String.format(Locale.CHINA, "%.2fM", size / 1024d / 1024d);
    }

    public static void clearCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    /** Empties a folder, keeping the folder itself. */
    private static void delete(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
                // Children go first, since a folder is deleted only when empty; a file that can't
                // be deleted stays and is counted next time.
                child.delete();
            }
        }
    }
}
