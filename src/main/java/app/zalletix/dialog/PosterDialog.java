/*
 * Shows a product poster dialog whose Save button captures the poster layout into a bitmap and
 * writes it to storage. A click resolves the hosting Activity from the dialog's Context and
 * requests the write-storage permission through PermissionManager. Only when permission is granted
 * does savePoster run: it captures shotView and hands the bitmap to ScreenShotUtils. The save
 * result comes back as a path in a callback, and a non-empty path closes the dialog.
 */
package app.zalletix.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.permission.PermissionCallback;
import app.zalletix.common.permission.PermissionManager;
import app.zalletix.util.ScreenShotUtils;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.eldatix.wanjiahui.R;
import app.draleria.bussinessutils.base.BaseDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrotia.point.BuriedPointManager;

public class PosterDialog extends BaseDialog {

    @BindView(R.id.commodityPic)
    ImageView commodityPic;
    @BindView(R.id.commodityName)
    DecorationTextView commodityName;
    @BindView(R.id.commodityTag)
    TAGFlowLayout commodityTag;
    @BindView(R.id.commodityPrice)
    PriceTagsView commodityPrice;
    @BindView(R.id.qrCode)
    ImageView qrCode;
    @BindView(R.id.save)
    TextView save;
    //截屏的view
    @BindView(R.id.saveLayout)
    ConstraintLayout shotView;
    /**
     * Holds the latest capture from savePoster; it is replaced on each save and cleared in
     * dismiss.
     */
    private Bitmap shotBitmap;
    /**
     * Cached after the first Save click, so findActivity runs only while this is still null.
     */
    private Activity activity;

    protected PosterDialog() {
        super(null);
    }

    @Override
    public void dismiss() {
        super.dismiss();

        if (shotBitmap != null) {
            shotBitmap = null;
        }
    }

    @OnClick(R.id.save)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                if (activity == null) {
                    // The dialog's Context may be a wrapper around the Activity, so findActivity
                    // unwraps it; a null result skips the permission request entirely.
                    activity = findActivity(getContext());
                }
                if (activity != null) {
                    PermissionManager.getInstance().requestPermissions(activity, new PermissionCallback() {
                        @Override
                        public void onGranted(String type) {
                            savePoster();
                        }

                        @Override
                        public void onDenied(String type) {
                            ToastUtils2.getInstance().showToastDelayed("权限获取失败，无法保存到手机");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                // The event is recorded on every Save click, whether or not an Activity was found
                // or permission was granted.
                BuriedPointManager.getInstance().onEvent(getContext(),"poster_save_click");
                break;

            default:
                break;
        }
    }

    /**
     * Follows getBaseContext down the ContextWrapper chain until it meets an Activity; returns
     * null once it reaches a Context that is not a wrapper without having found one.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 保存海报
     */
    private void savePoster() {
        if (shotView != null) {
            //截屏
            shotBitmap = ScreenShotUtils.captureView(shotView);
            // Capture can yield null, in which case nothing is saved and no toast is shown.
            if (shotBitmap != null) {
                ScreenShotUtils.saveScreenShot(shotBitmap, "", "", true, new ResultCallback() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        // The callback value is the saved image path; a null or empty path counts
                        // as failure and leaves the dialog open so the user can retry.
                        String imagePath = (String) o;
                        if (TextUtils.isEmpty(imagePath)) {
                            ToastUtils2.getInstance().showToastDelayed("保存失败，请重试");
                        } else {
                            ToastUtils2.getInstance().showToastDelayed("保存成功");
                            dismiss();
                        }
                    }
                });
            }
        }
    }
}
