/*
 * Copies the share target URL to the system clipboard after tagging it with platformId=7, then
 * shows a toast confirming the copy. The passed content is changed in place, so the caller's
 * ShareContent keeps the tagged URL afterwards.
 */
package app.draleria.umengcenter.engine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;
import app.draleria.umengcenter.share.ShareContent;
import app.draleria.umengcenter.share.ShareResultListener;

/**
 * Desc: 复制链接分享引擎
 */
public class CopyLinkEngine implements ShareEngine {

    @Override
    public void share(Context context, ShareContent content, ShareResultListener listener) {
        String url  = content.getTargetUrl();
        if (!StringUtils.isEmpty(url)) {
            // Picks the separator so the tag joins any existing query, e.g. "a?x=1" becomes
            // "a?x=1&platformId=7" while "a" becomes "a?platformId=7".
            if (url.contains("?")) {
                content.setTargetUrl(url + "&platformId=7");
            } else {
                content.setTargetUrl(url + "?platformId=7");
            }
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the URL back from content, so the tagged value is copied whenever a URL was set.
        cmb.setPrimaryClip(ClipData.newPlainText("", content.getTargetUrl()));
        ToastUtils.init().show("链接已复制");
    }
}
