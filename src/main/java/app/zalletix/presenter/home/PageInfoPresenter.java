package app.zalletix.presenter.home;

import android.content.Context;
import android.view.View;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.entity.resulte.ShareConfig;
import app.zalletix.zpage.commodity.SharePresenter2;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * A configured page's info (its title) for the page's screen, and the screen's share pop-up: the
 * share image is loaded from a URL and the pop-up shown with the page's share settings.
 */
public class PageInfoPresenter extends BaseNPresenter {
    private PageInfoView view;
    private final SharePresenter2 sharePresenter = new SharePresenter2();

    public PageInfoPresenter() {
    }

    public PageInfoPresenter(PageInfoView view, RxAppCompatActivity activity) {
        this.view = view;
        activity.getLifecycle().addObserver(this);
    }

    /** The page's info reaches the view when the answer holds it. */
    public void getPageInfo(String pageId) {
        ApiServices.apiService.getPageInfoDetail(pageId).subscribe(new ApiSubscriber<BaseResultEntity<PageInfoResult>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<PageInfoResult> result) {
                if (view != null && result != null && result.getData() != null) {
                    view.getPageInfo(result.getData());
                }
            }
        });
    }

    /** Loads the share image; with showDialog false the pop-up opens once it has arrived. */
    public void getUrlBmp(Context context, String url, boolean showDialog) {
        sharePresenter.loadShareImage(context, url, showDialog);
    }

    public void showSharePop(View parent, ShareConfig shareConfig) {
        sharePresenter.share(parent, shareConfig);
    }

    public void destroy() {
        sharePresenter.release();
        unSubscribe();
    }
}
