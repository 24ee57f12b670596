/*
 * Opens QQWWebViewActivity for a URL by packing a WebPageInfo into the Intent under the key
 * "WEB_PAGE_BEAN". Both open methods fill in only the URL, an empty title and, in the second, the
 * back-button flag, then share the startWebActivity path.
 */
package app.zalletix.h5.presenter;

import android.content.Context;
import android.content.Intent;

import app.zalletix.common.base.BaseActivity;
import app.zalletix.h5.QQWWebViewActivity;
import app.zalletix.h5.entity.WebPageInfo;
import app.zalletix.h5.factory.WebPageInfoFactory;

public class WebPageLauncher {

    private Context context;

    public WebPageLauncher(Context context) {
        this.context = context;
    }

    public void openUrl(String url) {
        WebPageInfo webPageInfo = WebPageInfoFactory.create();
        webPageInfo.setWebPageUrl(url);
        webPageInfo.setTitle("");
        startWebActivity(webPageInfo);
    }

    public void openUrlWithBackButton(String url,boolean iv_back) {
        WebPageInfo webPageInfo = WebPageInfoFactory.create();
        webPageInfo.setWebPageUrl(url);
        webPageInfo.setTitle("");
        webPageInfo.setIvBack(iv_back);
        startWebActivity(webPageInfo);
    }

    public void startWebActivity(WebPageInfo webPageInfo) {
        Intent intent = new Intent(context, QQWWebViewActivity.class);
        intent.putExtra("WEB_PAGE_BEAN", webPageInfo);
        // A Context that is not an activity, such as the application, cannot start an activity
        // without FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that branch; a BaseActivity
        // goes through its own startActivity overload, passing false.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(intent, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
