/*
 * Shows a one-button dialog. Tapping the button closes the dialog, then saves the picture on a
 * pool thread. A path that exists locally is copied; any other path is downloaded as an address.
 * The target is public Pictures, under the MD5 of the path plus ".jpg". A saved file is passed to
 * BitmapUtil.scanPhoto, and the outcome is toasted on the UI thread. Saving the same path twice
 * targets the same file name.
 */
package cn.lorrolor.picture.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.utils.imageutil.BitmapUtil;

import com.lorrolor.nttools.FileUtil;
import com.lorrolor.nttools.MD5Util;
import com.lorrolor.nttools.ToastUtils;
import com.lorrolor.xnchatui.R;

import java.io.File;

/** Offers to save the picture held long (a local file or an address) to the phone's Pictures. */
public class SaveImageDialog extends Dialog {

    /**
     * Used for the scan and the toast after the background work ends, when the dialog has already
     * been dismissed.
     */
    private final Activity activity;
    private final String path;

    public SaveImageDialog(Activity activity, String path) {
        super(activity, R.style.XNDialog);
        this.activity = activity;
        this.path = path;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView save = new TextView(getContext());
        // Converts 16 dp to pixels, e.g. on a screen of density 3 the padding is 48 px on each
        // side.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        save.setPadding(pad, pad, pad, pad);
        save.setGravity(Gravity.CENTER);
        save.setBackgroundColor(0xFFFFFFFF);
        save.setTextColor(0xFF000000);
        save.setText(R.string.xn_confirm);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the save starts, so the user is not held up while the copy or
                // download runs.
                dismiss();
                savePicture();
            }
        });
        setContentView(save);
    }

    private void savePicture() {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // mkdirs returns false both when the folder already exists and when it can't be
                // made, so its result is not used.
                dir.mkdirs();
                // The MD5 of the path names the file, so one path always maps to one fixed name in
                // Pictures.
                File target = new File(dir, MD5Util.encode(path) + ".jpg");
                File local = new File(path);
                boolean saved;
                // Only a path naming an existing file is copied; anything else is treated as an
                // address to download.
                if (local.exists()) {
                    // copyFile returning 0 counts as success; any other value counts as failure.
                    saved = FileUtil.copyFile(local, target.getAbsolutePath()) == 0;
                } else {
                    File f = NHttpUitls.getInstance().doGetFile(path, target);
                    // A null result, or a file that is missing after the download, counts as
                    // failure.
                    saved = f != null && f.exists();
                }
                // Copied into a final so the UI-thread runnable can read it.
                final boolean ok = saved;
                // Only a saved file is handed to scanPhoto.
                if (ok) BitmapUtil.scanPhoto(activity, target);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance().showToast(activity, activity.getString(
                                ok ? R.string.xn_tt_savepicture_success : R.string.xn_tt_savepicture_fail));
                    }
                });
            }
        });
    }
}
