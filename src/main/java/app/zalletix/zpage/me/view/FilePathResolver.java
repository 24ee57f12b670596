/*
 * Turns a camera or gallery result into a local image file path. resolvePhotoPath reads the File
 * or Uri that PhotoDialog stored when it launched the camera, so it needs that same dialog
 * instance. getPathFromResult checks that a picked image decodes, then hands its Uri to
 * getFilePath.
 */
package app.zalletix.zpage.me.view;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import app.zalletix.zpage.me.view.dialog.PhotoDialog;
import app.draleria.bussinessutils.utils.FileUtil;

import java.io.IOException;

public class FilePathResolver {

    private static FilePathResolver instance = null;

    /**
     * Double-checked locking: the inner null test under the class lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static FilePathResolver getInstance() {
        if (instance == null) {
            synchronized (FilePathResolver.class) {
                if (instance == null) {
                    instance = new FilePathResolver();
                }
            }
        }

        return instance;
    }

    /**
     * 拍照获取图片路径
     */
    public String resolvePhotoPath(Context context, PhotoDialog dialog, Intent data) {
        String picPath;

        // From Android 7.0 the path comes from the dialog's File. String.valueOf gives the text
        // "null" if the camera was never launched on that dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            picPath = String.valueOf(dialog.getPhotoFile());
            Log.e("222222","===path=====Android 6.0以上===========" + picPath);

        } else {
            Uri imageUri = null;
            // Before 7.0 a data Uri in the result Intent wins; otherwise the MediaStore Uri that
            // the dialog inserted is used.
            if (data != null && data.getData() != null) {
                imageUri = data.getData();
            } else if (data == null || data.getData() == null) {
                imageUri = dialog.getPhotoUri();
            }

            // 通知系统相册更新
            dialog.notifyMediaScanner(FileUtil.getFilePathByUri(context, imageUri));
            Log.e("222222","===data===" + FileUtil.getFilePathByUri(context, imageUri));
            picPath = FileUtil.getFilePathByUri(context, imageUri);

        }
        return picPath;
    }

    public String getPathFromResult(Context context, Intent data) {
        Uri photoUri = null;
        if (data != null && data.getData() != null) { // 选图
            ContentResolver resolver = context.getContentResolver();
            photoUri = data.getData();
            try {
                Bitmap photoBmp = MediaStore.Images.Media.getBitmap(resolver, photoUri);
                // A null bitmap ends the method with null. An IOException is only printed, and the
                // path is still resolved.
                if (photoBmp == null) return null;
                PhotoDialog.toCircleBitmap(photoBmp);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return getFilePath(context, photoUri);
    }

    public String getFilePath(Context context, Uri uri) {
        if (uri == null) return null;
        String path = null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] proj = {MediaStore.Images.Media.DATA};
            // A null cursor, an empty cursor or a missing column (index -1) leaves path null.
            Cursor c = context.getContentResolver().query(uri, proj, null, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    int index = c.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index > -1) {
                        path = c.getString(index);
                    }
                }
                c.close();
            }
        }
        return path;
    }
}
