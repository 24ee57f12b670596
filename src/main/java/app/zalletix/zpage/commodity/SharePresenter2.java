/*
 * Drives a share popup anchored at the bottom of a view. share() stores the anchor, mini path and
 * share text from a ShareConfig. It then opens the dialog at once with the cached bitmap, or first
 * loads the config's share URL through Glide and opens the dialog when the image arrives. The
 * popup is built once and reused. The remaining public methods are other names that delegate to
 * setBitmap, share and hideDialog.
 */
package app.zalletix.zpage.commodity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import app.zalletix.common.base.ResultCallback;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.util.BitmapCenter;

import com.bumptech.glide.Glide;

public class SharePresenter2 {

    /**
     * The flag works inverted: passing false makes the callback open the dialog once the image
     * arrives, which is how share() calls it, while true only caches the bitmap.
     */
    public void loadShareImage(final Context context, String url, final boolean showDialog) {
        BitmapCenter.loadBitmap(Glide.with(context), url, new ResultCallback() {
            @Override
            public void onNext(Object result) {
                handleBitmap((Bitmap) result);
            }

            public void handleBitmap(Bitmap loadedBitmap) {
                super.onNext(loadedBitmap);
                bitmap = loadedBitmap;
                if (!showDialog) {
                    showDialog(anchorView, miniPath, shareContent, bitmap);
                }
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    private Bitmap bitmap;

    private SharePopDialog dialog;

    private String miniPath;

    private String shareContent;

    private View anchorView;

    private boolean showPoster;

    private SharePopDialog.ItemClickListener itemClickListener;

    public void share(final View parent, ShareConfig shareConfig) {
        this.anchorView = parent;
        miniPath = shareConfig.getMiniPath();
        shareContent = shareConfig.getShareContent();
        Log.e("SharePresenter", miniPath + ",," + shareContent);
        // A bitmap cached by setBitmap or by an earlier load skips the network load, and the share
        // URL is then ignored.
        if (bitmap != null) {
            showDialog(parent, miniPath, shareContent, bitmap);
        } else {
            loadShareImage(parent.getContext(), shareConfig.getShareUrl(), false);
        }
    }

    public void share(final View parent, ShareConfig shareConfig, boolean showPoster, SharePopDialog.ItemClickListener listener) {
        this.showPoster = showPoster;
        this.itemClickListener = listener;
        share(parent, shareConfig);
    }

    private void showDialog(final View parent, String miniPath, String title, Bitmap bitmap) {
        // Poster mode and the item listener are read only here, when the dialog is first built;
        // later calls with other values leave the existing dialog unchanged. The anchor's context
        // must be an Activity or the cast throws.
        if (dialog == null) {
            Activity ctx = (Activity) parent.getContext();
            dialog = new SharePopDialog(ctx);
            dialog.setActivity(ctx);
            if (showPoster) {
                dialog.showPosterShare();
            }
            if (itemClickListener != null) {
                dialog.setOnItemClickListener(itemClickListener);
            }
        }
        // New content is handed over even when the popup is already showing, so a repeated share
        // refreshes it in place.
        if (!dialog.isShowing()) {
            dialog.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
        dialog.cacheRequest("", miniPath, title, bitmap);
    }

    public void hideDialog() {
        // The dialog instance is kept, so a later share reuses it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // The names the combination screen (CombinationActivity) calls these by.
    public void setBackgroundBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public void show(final View parent, ShareConfig shareConfig, boolean showPoster, SharePopDialog.ItemClickListener listener) {
        share(parent, shareConfig, showPoster, listener);
    }

    public void release() {
        hideDialog();
    }

    // The names the promotion and flash-sale screens call these by.
    public void setShareImage(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public void setShareBitmap(Bitmap bitmap) {
        setBitmap(bitmap);
    }

    public void showSharePopup(final View parent, ShareConfig shareConfig, boolean showPoster, SharePopDialog.ItemClickListener listener) {
        share(parent, shareConfig, showPoster, listener);
    }
}
