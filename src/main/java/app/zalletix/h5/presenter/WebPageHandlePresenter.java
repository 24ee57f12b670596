/*
 * Opens web pages in QQWWebViewActivity. Both startPage overloads build a WebPageBean with the
 * given URL and an empty title, and the second one also sets the ivBack flag. startWebPage then
 * packs the bean into the Intent extra WEB_PAGE_BEAN and launches the activity from the context
 * stored at construction.
 */
package app.zalletix.h5.presenter;

import android.content.Context;
import android.content.Intent;

import app.zalletix.common.base.BaseActivity;
import app.zalletix.h5.QQWWebViewActivity;
import app.zalletix.h5.bean.WebPageBean;
import app.zalletix.h5.model.WebPageModelWork;

public class WebPageHandlePresenter {
    private Context context;

    public WebPageHandlePresenter(Context context) {
        this.context = context;
    }

    public void startPage(String webPageUrl) {
        WebPageBean webPageBean = WebPageModelWork.createArticlePage();
        webPageBean.setWebPageUrl(webPageUrl);
        webPageBean.setTitle("");
        startWebPage(webPageBean);
    }

    public void startPage(String webPageUrl,boolean isIvBack) {
        WebPageBean webPageBean = WebPageModelWork.createArticlePage();
        webPageBean.setWebPageUrl(webPageUrl);
        webPageBean.setTitle("");
        webPageBean.setIvBack(isIvBack);
        startWebPage(webPageBean);
    }

    public void startWebPage(WebPageBean webPageBean) {
        Intent it = new Intent(context, QQWWebViewActivity.class);
        it.putExtra("WEB_PAGE_BEAN", webPageBean);
        // Starting an activity from a non-activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK. A BaseActivity uses its own two-argument startActivity instead.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(it, false);
        } else {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }
    }
}
