/*
 * Shows a share pop-up for a seckill page, attached at the bottom of the screen with a poster
 * bitmap. share records the anchor view, the share id, a path built from the stored page, store
 * and channel ids, and the share content. It shows the pop-up at once when a poster is already
 * held; otherwise it loads the image first and shows the pop-up from the load callback.
 * loadPosterImage can also be called with isCacheOnly true just to keep the bitmap. One dialog is
 * built on first display and reused, and its click listener sends share tracking with the latest
 * share id.
 */
package app.zalletix.zpage.decoration;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;

import app.zalletix.common.AppConfig2;
import app.zalletix.common.GuideEventReporter;
import app.zalletix.common.ShareEventType;
import app.zalletix.common.TrackingParams;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.util.BitmapCenter;

import com.belrotia.point.BuriedPointManager;
import com.bumptech.glide.Glide;

import java.util.Map;

public class SharePosterHelper {
    private SharePopDialog sharePopDialog;
    private Bitmap posterBitmap;
    private View anchorView;
    private String pagePath, shareContent;
    private int shareId;

    /**
     * With isCacheOnly false, the callback uses the anchor, path and content last stored by share,
     * so that path needs share to have run first.
     */
    public void loadPosterImage(Context context, String imageUrl, boolean isCacheOnly) {
        BitmapCenter.loadBitmap(Glide.with(context), imageUrl, new ResultCallback<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                posterBitmap = bitmap;
                if (!isCacheOnly)//不仅仅缓存，显示分享框
                    showSharePop(anchorView, pagePath, shareContent, posterBitmap);
            }
        });
    }

    public void share(View anchorView, ShareConfig shareConfig, int secKillId) {
        this.anchorView = anchorView;
        this.shareId = secKillId;
        // For example, page id p1, store 7 and channel 3 give
        // /pages/seckill/seckill?pageId=p1&storeId=7&channelId=3.
        pagePath = "/pages/seckill/seckill" + "?pageId=" + AppConfig2.getPageId() + "&storeId=" + AppConfig2.getStoreId() + "&channelId=" + AppConfig2.getChannelId();
        shareContent = shareConfig.getShareContent();
        // Once a poster is held, later calls reuse it without loading shareConfig's URL again.
        if (posterBitmap != null) {
            showSharePop(anchorView, pagePath, shareContent, posterBitmap);
        } else {
            loadPosterImage(anchorView.getContext(), shareConfig.getShareUrl(), false);
        }
    }

    private void showSharePop(View anchorView, String path, String content, Bitmap posterBitmap) {
        if (sharePopDialog == null) {
            // The cast requires the anchor's context to be an Activity.
            Activity activity = (Activity) anchorView.getContext();
            sharePopDialog = new SharePopDialog(activity);
            sharePopDialog.setActivity(activity);
            //分享监听分享埋点
            sharePopDialog.setOnItemClickListener(new SharePopDialog.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Any position other than 99 reports the guide event and a page_share_click
                    // event carrying share_id.
                    if (position != 99) {
                        //分享引导事件上报
                        GuideEventReporter.Companion.getLazyInstance().reportEvent(ShareEventType.SHARE_IN_SECONDARY_PAGER, "" + shareId);
                        Map params = TrackingParams.Companion.getTrackingParams().getParams();
                        params.put("share_id", shareId + "");
                        BuriedPointManager.getInstance().onEvent(activity, "page_share_click", params);
                    }
                }
            });
        }
        // A pop-up that is already showing is not shown again, but cacheRequest still passes it
        // the current path, content and bitmap.
        if (!sharePopDialog.isShowing()) {
            sharePopDialog.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
        sharePopDialog.cacheRequest("", path, content, posterBitmap);
    }

    public void dismissSharePop() {
        // Does nothing when the dialog was never built or is already hidden.
        if (sharePopDialog != null && sharePopDialog.isShowing()) {
            sharePopDialog.dismiss();
        }
    }
}
