/*
 * Presenter that loads evaluation counts and submits a PublishComment. It reports each success to
 * PublishAssessmentView through ErrorHandlingSubscriber, using the stored activity.
 */
package app.zalletix.presenter.publish;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.PublishNumberResult;

public class PublishAssessmentPresenter extends BaseNPresenter {

    private PublishAssessmentView view;
    private Activity activity;

    public PublishAssessmentPresenter(PublishAssessmentView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void loadPublishNumber(boolean refresh) {
        // The service arguments are fixed, so each call asks for the same data. refresh is never
        // sent; the subscriber captures it and hands it back to the view along with the result.
        ApiServices.apiService.getEvaluateCount(6, 1, 10)
                .subscribe(new ErrorHandlingSubscriber<PublishNumberResult>(this, activity) {
                    @Override
                    public void onSuccess(PublishNumberResult publishNumberResult) {
                        view.onPublishNumberLoaded(publishNumberResult, refresh);
                    }
                });
    }

    public void submitComment(PublishComment comment) {
        ApiServices.apiService.submitComment(comment)
                .subscribe(new ErrorHandlingSubscriber<Boolean>(this, activity) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // The Boolean is unboxed into the view's boolean parameter, so a null
                        // result would throw NullPointerException.
                        view.onCommentSubmitted(aBoolean);
                    }
                });
    }
}
