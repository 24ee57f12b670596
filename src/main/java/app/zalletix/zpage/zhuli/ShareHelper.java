/*
 * Opens a share pop-up over an anchor view for either the whole support campaign or a single
 * commodity, building the title and the page path each one needs. Each call to show creates a new
 * dialog and keeps it in the dialog field, where reset can later dismiss it. The user's choice
 * arrives as an integer through the callback.
 */
package app.zalletix.zpage.zhuli;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.dialog.SharePopDialog;
import app.zalletix.entity.resulte.BoostCommDetailEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;

/**
 * Share panel of the support (助力) campaign: opens the share pop-up over the anchor view with the
 * mini-program page of the campaign or of one commodity, and hands the chosen share item (99 is
 * the poster) to the callback.
 */
public class ShareHelper {
    private static final String ACTIVE_PATH = "/pages/assist/assist";
    private static final String DETAIL_PATH = "/pages/assistDetail/assistDetail";

    private SharePopDialog dialog;

    public void shareActivity(Activity activity, View anchor, ResultCallback<Integer> callback) {
        show(activity, anchor, "助力活动", ACTIVE_PATH, callback);
    }

    public void shareCommodity(Activity activity, View anchor, CategoryCommoditiesResult.ListBean commodity,
                               String promotionBoostNo, BoostCommDetailEntity boostDetail, ResultCallback<Integer> callback) {
        // For example, commodity id 42 and boost number B7 give
        // /pages/assistDetail/assistDetail?storeCommodityId=42&promotionBoostNo=B7; a null
        // commodity or boost number leaves that parameter's value empty.
        String path = DETAIL_PATH + "?storeCommodityId=" + (commodity == null ? "" : commodity.getStoreCommodityId())
                + "&promotionBoostNo=" + (promotionBoostNo == null ? "" : promotionBoostNo);
        // boostDetail is taken as a parameter but not read when the path or title is built.
        String title = commodity == null ? "助力活动" : commodity.getCommodityName();
        show(activity, anchor, title, path, callback);
    }

    /** Closes the share pop-up if it is showing (the screen is going away). */
    public void reset() {
        // Checking isShowing avoids dismissing a pop-up that is already closed; the reference is
        // dropped either way.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    private void show(Activity activity, View anchor, String title, String path, ResultCallback<Integer> callback) {
        // Overwrites the field without dismissing an earlier dialog, so reset can only close the
        // most recent one.
        dialog = new SharePopDialog(activity, R.style.PopAnim);
        dialog.setOnItemClickListener(scene -> {
            // A null callback is allowed: the click is then ignored.
            if (callback != null) {
                callback.onNext(scene);
            }
        });
        dialog.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        dialog.cacheRequest("", path, title, null);
    }
}
