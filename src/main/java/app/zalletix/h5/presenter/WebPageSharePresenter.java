/*
 * Holds the WebSourceJsHandler passed to its constructor, which the annotation marks as non-null.
 * It exposes share entry points taking a title, a summary, an image URL, a target URL, or a page
 * bean together with the activity to share from. Each of them returns nothing.
 */
package app.zalletix.h5.presenter;

import android.app.Activity;
import androidx.annotation.NonNull;

import app.zalletix.h5.bean.WebPageBean;

public class WebPageSharePresenter {
    private WebSourceJsHandler webSourceJsHandler;

    public WebPageSharePresenter(@NonNull WebSourceJsHandler webSourceJsHandler) {
        this.webSourceJsHandler = webSourceJsHandler;
    }

    public void getHidShareParams(WebPageBean webPageBean) {
    }

    public void setTitle(String title) {
    }

    public void setSummary(String summary) {
    }

    public void setImageUrl(String url) {
    }

    public void setShareTargetUrl(String url) {
    }

    public void share(WebPageBean webPageBean, Activity activity) {
    }
}
