/*
 * Presenter for the publish list screen: one method loads a page of publishes filtered by status
 * and comment type, the other loads counts, and each forwards its result to AllPublishView. Both
 * append the channel id from AppConfig2, so the channel comes from app configuration, not from the
 * caller.
 */
package app.zalletix.presenter.publish;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;

public class AllPublishPresenter extends BaseNPresenter {

    private AllPublishView view;
    private Activity activity;

    public AllPublishPresenter(AllPublishView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void loadPublishList(int status, int pageIndex, int pageSize, int commentType) {
        // The channel id is read when the call is made and goes after the four caller arguments.
        // pageIndex and pageSize are passed to the service unchanged.
        ApiServices.apiService.getAllPublish(status, pageIndex, pageSize, commentType, AppConfig2.getChannelId())
                .subscribe(new ErrorHandlingSubscriber<AllPublishResult>(this, activity) {
                    @Override
                    public void onSuccess(AllPublishResult allPublishResult) {
                        view.onAllPublishLoaded(allPublishResult);
                    }
                });
    }

    public void loadAllPublishNumber(int commodityScoreCount) {
        ApiServices.apiService.getAllPublishNumber(commodityScoreCount, AppConfig2.getChannelId())
                .subscribe(new ErrorHandlingSubscriber<AllPublishNumberResult>(this, activity) {
                    @Override
                    public void onSuccess(AllPublishNumberResult allPublishNumberResult) {
                        view.onAllPublishNumberLoaded(allPublishNumberResult);
                    }
                });
    }
}
