/*
 * Maps each picture address to a file in the app's cache folder, named by the address's MD5 with
 * no extension; getFile only builds the path and doesn't check that the file exists.
 */
package cn.lorrolor.utils.imageutil;

import android.content.Context;

import com.lorrolor.nttools.MD5Util;

import java.io.File;

/** The folder of downloaded pictures: one file an address, named by the address's MD5. */
public class ImageCache {

    private final File cacheDir;

    public ImageCache(Context context) {
        cacheDir = new File(context.getCacheDir(), "lorrolor_images");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public File getFile(String url) {
        return new File(cacheDir, MD5Util.encode(url));
    }
}
