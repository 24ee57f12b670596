/*
 * Copies the share's target URL to the system clipboard as plain text and shows a toast, first
 * tagging a non-empty URL with platformId=7. The callback is never invoked, and the tag is written
 * back into the bean.
 */
package app.draleria.umengcenter.share.engine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.ShareCallback;

import cn.hotapk.fastandrutils.utils.FToastUtils;

/**
 * 复制链接
 */

public class CopyUrlEngine implements IShareEngine {

    public CopyUrlEngine() {

    }

    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        String targetUrl = content.getTargetUrl();
        // "&" joins an existing query and "?" starts one, so "a?x=1" becomes "a?x=1&platformId=7"
        // and "a" becomes "a?platformId=7"; sharing the same bean again appends the tag a second
        // time.
        if (!StringUtils.isEmpty(targetUrl)) {
            if (targetUrl.contains("?")) {
                content.setTargetUrl(targetUrl + "&platformId=7");
            } else {
                content.setTargetUrl(targetUrl + "?platformId=7");
            }
        }
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is empty, and the text is read back from the bean so that it carries the
        // tag.
        ClipData clipData = ClipData.newPlainText("", content.getTargetUrl());
        clipboardManager.setPrimaryClip(clipData);
        FToastUtils.init().show("链接已复制");
    }
}
