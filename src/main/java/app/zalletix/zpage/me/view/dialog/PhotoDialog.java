/*
 * Bottom dialog for choosing a photo from the camera or the gallery, or cancelling. Each choice
 * checks the camera and storage permissions, then either starts an activity for a result from the
 * hosting Activity or requests the permissions; the dialog is dismissed either way. launchCamera
 * stores the target File and Uri in fields that FilePathResolver reads through the getters, so the
 * caller must keep this dialog instance until the result arrives. The context must be an Activity
 * because it is cast to one.
 */
package app.zalletix.zpage.me.view.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.zalletix.R;
import app.draleria.bussinessutils.base.BaseDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import pub.devrel.easypermissions.EasyPermissions;

public class PhotoDialog extends BaseDialog {
    private Context context;
    /**
     * A single hasPermissions check covers both permissions, so lacking either one blocks both
     * actions.
     */
    private String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Uri photoUri;
    private File photoFile;

    /**
     * The layout must be set before bindClickListeners, because its findViewById calls look up
     * views inside that layout.
     */
    public PhotoDialog(Context context) {
        super(context);
        this.context = context;
        setContentLayout(R.layout.dialog_photo_show);
        setCanceledOutside(true);
        setShowStyle(ShowStyle.BOTTOM);
        setGravity(Gravity.BOTTOM);
        setMargins(0, 60);
        bindClickListeners(context);

    }

    private void bindClickListeners(Context context) {
        TextView cameraButton = (TextView) findViewById(R.id.tv_photo_dialog_camera);
        TextView cancelButton = (TextView) findViewById(R.id.tv_photo_dialog_cancel);
        TextView picButton = (TextView) findViewById(R.id.tv_photo_dialog_pic);
        cameraButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        picButton.setOnClickListener(clickListener);
    }

    /**
     * 相机拍照
     */
    private void launchCamera() {
        // The timestamp is used only as the MediaStore title before 7.0. The file name uses epoch
        // milliseconds instead.
        String mTimeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
        Intent picIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //兼容android7.0 使用共享文件的形式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(context, "app.eldatix.wanjiahui.fileprovider", photoFile);
            picIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);   //添加读取权限

        } else {//7.0以下
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.TITLE, mTimeStamp);
            // Before 7.0 a new MediaStore row is inserted, and its Uri becomes the camera's output
            // target.
            photoUri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }

        // Request code 0 marks a camera result. The caller's onActivityResult must tell it apart
        // from the gallery's code 1.
        picIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        ((Activity) context).startActivityForResult(picIntent, 0);
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public File getPhotoFile() {
        return photoFile;
    }

    /**
     * 图片选取
     */
    private void pickFromGallery() {
        Intent picIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        picIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        ((Activity) context).startActivityForResult(picIntent, 1);
    }


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //选择拍照
                case R.id.tv_photo_dialog_camera:

                    // Without both permissions, a request is made with code 0 and the camera is
                    // not started.
                    if (EasyPermissions.hasPermissions(
                            context, permissions)) {
                        launchCamera();

                    } else {
                        EasyPermissions.requestPermissions(((Activity) context),
                                "需要获取您的相册、照相使用权限", 0, permissions
                        );
                    }
                    PhotoDialog.this.dismiss();
                    break;
                case R.id.tv_photo_dialog_pic:
                    //选择相册
                    if (EasyPermissions.hasPermissions(
                            context, permissions)) {
                        pickFromGallery();
                    } else {
                        EasyPermissions.requestPermissions(((Activity) context),
                                "需要获取您的相册、照相使用权限", 0, permissions
                        );
                    }
                    PhotoDialog.this.dismiss();
                    break;

                //取消
                case R.id.tv_photo_dialog_cancel:
                    PhotoDialog.this.dismiss();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * 图片裁剪成圆形
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        // The output is a width-by-width square. For a 200x300 bitmap the circle has centre
        // (100,100) and radius 100, and the bottom 100 rows are dropped. Integer division gives a
        // 201-wide bitmap centre 100 and radius 100.
        int width = bitmap.getWidth();
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(width / 2, width / 2, width / 2, paint);
        // SRC_IN keeps source pixels only where the circle was drawn, so the corners stay
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * 通知系统相册更新
     */
    public void notifyMediaScanner(String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}
