/*
 * Shows a share popup at the bottom of the screen with a mini-program path, a title and an image.
 * The public showSharePop stores the parent view, path and title. It then shows the popup at once
 * if a bitmap is cached, or loads the image from the share URL and shows the popup when the load
 * delivers. Calling getUrlBmp with isPreLoad true only fills the cache. The popup is created once
 * and reused.
 */
package app.zalletix.zpage.commodity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import app.zalletix.center.BmpCenter;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.ShareConfig;

import com.bumptech.glide.Glide;

public class SharePresenter {
    private String path;
    private String title;
    private View parent;
    private Bitmap shareBmp;
    private SharePopDialog sharePopDialog;


    /**
     * When isPreLoad is false, the loaded bitmap is shown using the parent, path and title stored
     * by the public showSharePop, so that call must come first.
     */
    public void getUrlBmp(Context context, String url, boolean isPreLoad) {
        BmpCenter.getBmpByUrl(Glide.with(context), url, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                shareBmp = bitmap;
                if (!isPreLoad) {
                    showSharePop(parent, path, title, shareBmp);
                }
            }
        });
    }

    public void setShareBmp(Bitmap bmp) {
        shareBmp = bmp;
    }

    public void showSharePop(View parent, ShareConfig shareConfig) {
        this.parent = parent;
        this.path = shareConfig.getMiniPath();
        this.title = shareConfig.getShareContent();
        Log.e("SharePresenter", path + ",," + title);
        if (shareBmp != null) {
            showSharePop(parent, path, title, shareBmp);
        } else {
            getUrlBmp(parent.getContext(), shareConfig.getShareUrl(), false);
        }
    }

    private void showSharePop(View parent, String path, String title, Bitmap bmp) {
        if (sharePopDialog == null) {
            // The parent view's context must be an Activity, and that Activity also serves as the
            // dismiss listener.
            Activity activity = (Activity) parent.getContext();
            sharePopDialog = new SharePopDialog(activity);
            sharePopDialog.setOnDismissListener(activity);
        }
        if (!sharePopDialog.isShowing()) sharePopDialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        sharePopDialog.buildWxMsg("", path, title, bmp);
    }

    public void hideSharePop() {
        if (sharePopDialog != null && sharePopDialog.isShowing()) sharePopDialog.dismiss();
    }
}
