/*
 * Stand-in for the camera's photo files: photos go to the app's files folder, written as the
 * camera's bytes (no rotation, since no camera sensor exists here).
 */
package cn.lorrolor.video.camera;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    public static String getUploadPhotoFile(Context context) {
        File dir = new File(context.getFilesDir(), "photos");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public static void savePhoto(String path, byte[] data, boolean frontFacing, int orientation) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data == null ? new byte[0] : data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
