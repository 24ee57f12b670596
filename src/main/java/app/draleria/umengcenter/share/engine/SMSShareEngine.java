/*
 * Opens the SMS composer with a body made of the bean's title (or a fixed default text), then the
 * target URL, then a platformId=8 tag. The callback is never used, and whichever app handles the
 * intent does the sending.
 */
package app.draleria.umengcenter.share.engine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.umengcenter.share.ShareBean;
import app.draleria.umengcenter.share.ShareCallback;

/**
 * 短信分享<br/>
 */

public class SMSShareEngine implements IShareEngine {

    public SMSShareEngine() {
    }

    @Override
    public void share(Context context, ShareBean content, ShareCallback callback) {
        Uri uri = Uri.parse("smsto:");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        String url = "";
        // A null target URL is sent as empty; the URL on the bean is not changed here.
        String targetUrl = content.getTargetUrl() == null ? "" : content.getTargetUrl();
        // Only a null URL skips the tag. For example, "a?b=1" yields "&platformId=8", so the body
        // ends with "a?b=1&platformId=8".
        if (content.getTargetUrl() == null) {
            url = "";
        } else if (targetUrl.contains("?")) {
            url = "&platformId=8";
        } else {
            url = "?platformId=8";
        }
        String contentText = "我刚发现一个很棒的东东，你可以看看。链接地址:";
        // An empty or null title falls back to the default text set just above.
        if (!StringUtils.isEmpty(content.getTitle())) {
            contentText = content.getTitle();
        }
        it.putExtra("sms_body", contentText + targetUrl + url );
        it.setType("vnd.android-dir/mms-sms");
        context.startActivity(it);
    }
}
