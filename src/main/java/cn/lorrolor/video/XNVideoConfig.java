/*
 * Checks free space on external storage against 50 MB (52,428,800 bytes); any runtime failure
 * while reading it counts as not enough space.
 */
package cn.lorrolor.video;

import android.os.Environment;
import android.os.StatFs;

/** The limits of a recorded video: at least 50 MB free on the phone's storage to record. */
public class XNVideoConfig {

    private static final long MIN_FREE_BYTES = 50L * 1024 * 1024;

    public boolean checkFreeSpace() {
        try {
            StatFs fs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return fs.getAvailableBytes() >= MIN_FREE_BYTES;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
