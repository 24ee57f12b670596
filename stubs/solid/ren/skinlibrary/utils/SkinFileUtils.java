// Stand-in for Android-Skin-Loader (solid.ren.skinlibrary), not served: no skin package is applied, so resources come from the app.
package solid.ren.skinlibrary.utils;

import android.content.Context;

import java.io.File;

public class SkinFileUtils {
    public static String getSkinDir(Context context) {
        File dir = new File(context.getCacheDir(), "skin");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String copySkinAssetsToDir(Context context, String name, String toDir) {
        // Builds the path only; the library also copies the asset there.
        return new File(toDir, name).getAbsolutePath();
    }
}
