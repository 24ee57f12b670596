package cn.lorrolor.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.utils.imageutil.BitmapUtil;

import com.lorrolor.xnchatui.R;

import java.io.File;

/**
 * 打开系统相册选择图片并发送
 */
public class ShowAlbumActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openSystemAlbum();

    }

    private void openSystemAlbum() {
        try{
            Intent intent;
            if (Build.VERSION.SDK_INT < 19) {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            startActivityForResult(intent, 1000);
        } catch (Exception e){
            e.printStackTrace();
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (resultCode != -1) {
                finishActivity(1000);
                finish();
                return;
            } else if (requestCode != 1000) {
                finishActivity(1000);
                finish();
                return;
            } else if (data == null) {
                finishActivity(1000);
                finish();
                return;
            }
            Uri originalUri = data.getData();
            if (originalUri == null) return;
            String picPath = null;
            Cursor cursor = null;
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                // 查询所选图片的文件路径
                cursor = getContentResolver().query(originalUri, proj, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        if (cursor.getString(i).startsWith("/")) {
                            picPath = cursor.getString(i);
                        }
                    }
                    if (picPath == null || picPath.trim().length() == 0 || picPath.equals("null")) {
                        showGetPicturefailedTips(R.string.xn_toast_getpicturefailed);
                        finishActivity(1000);
                        finish();
                        return;
                    }
                } else {
                    File file = new File(originalUri.getPath());
                    if (!file.exists()) {
                        showGetPicturefailedTips(R.string.xn_toast_getpicturefailed);
                        finishActivity(1000);
                        finish();
                        return;
                    }
                    picPath = file.getAbsolutePath();
                }
            } catch (Exception e) {
                if (!"file".equals(originalUri.getScheme())) {
                    showGetPicturefailedTips(R.string.xn_toast_getpicturefailed);
                    finishActivity(1000);
                    finish();
                    return;
                }
                picPath = originalUri.toString().replace("file://", "");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            String picThumbnailPath = BitmapUtil.getImageThumbnail(picPath);
            NSDKMsgUtils.getInstance().sendPicMsg(picPath, picThumbnailPath, 0);
            finishActivity(1000);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            showGetPicturefailedTips(R.string.xn_toast_sendfail);
            finishActivity(1000);
            finish();
        }
    }

    private void showGetPicturefailedTips(int xn_toast_getpicturefailed) {
        Toast.makeText(getBaseContext(), getResources().getString(xn_toast_getpicturefailed), Toast.LENGTH_SHORT).show();
    }
}
