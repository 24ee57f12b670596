/*
 * Shows a bottom share popup for the current decorated page, loading the share image first when it
 * is not yet held. showSharePop(View, ShareConfig) builds a mini-program path from the cached
 * page, store and channel ids and keeps the parent, path and title in fields. If no bitmap is
 * held, it calls getUrlBmp, whose callback stores the bitmap and, unless it was a preload, opens
 * the popup with those saved fields. Calling getUrlBmp with isPreLoad true beforehand lets the
 * first share tap open the popup at once.
 */
package app.zalletix.zpage.decoration;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import app.zalletix.center.BmpCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.ShareConfig;

import com.bumptech.glide.Glide;

public class DecorationSecondPresenter {

    private SharePopDialog sharePopDialog;

    private String title, path;
    private Bitmap shareBmp;
    private View parent;

    public void getUrlBmp(Context context, String url, boolean isPreLoad) {
        BmpCenter.getBmpByUrl(Glide.with(context), url, new BaseObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);

                shareBmp = bitmap;
                // A preload only caches the bitmap; parent, path and title may not be set yet, so
                // the popup is opened only for a load started by showSharePop.
                if (!isPreLoad) {
                    showSharePop(parent, path, title, shareBmp);
                }

            }
        });
    }

    public void showSharePop(View parent, ShareConfig shareConfig) {
        this.parent = parent;
        path = "/pages/seckill/seckill?pageId=" + Constants.getPageId() + "&storeId=" +
                Constants.getStoreId() + "&channelId=" + Constants.getChannelId();
        title = shareConfig.getShareContent();

        if (shareBmp != null) {
            showSharePop(parent, path, title, shareBmp);
        } else {
            // 分享图未加载时先加载，加载完成后再弹出
            getUrlBmp(parent.getContext(), shareConfig.getShareUrl(), false);
        }
    }

    private void showSharePop(View parent, String path, String title, Bitmap shareBmp) {

        // The dialog is created once per presenter from the parent's context, which must be an
        // Activity; the Activity also becomes its dismiss listener.
        if (sharePopDialog == null) {
            Activity activity = (Activity) parent.getContext();
            sharePopDialog = new SharePopDialog(activity);
            sharePopDialog.setOnDismissListener(activity);
        }
        if (!sharePopDialog.isShowing()) {
            sharePopDialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

        // The share message is rebuilt on every call, so the latest title, path and image are used
        // even when the dialog was already showing.
        sharePopDialog.buildWxMsg("", path, title, shareBmp);
    }

    public void hideSharePop() {
        if (sharePopDialog != null && sharePopDialog.isShowing()) {
            sharePopDialog.dismiss();
        }
    }


}
