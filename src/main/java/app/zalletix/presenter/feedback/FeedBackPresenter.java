/*
 * Submits a feedback form through the app API and reports success, or the error's message, to a
 * FeedBackView.
 */
package app.zalletix.presenter.feedback;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.PresenterObserver;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.FeedBackModule;

public class FeedBackPresenter extends BaseNPresenter {

    private FeedBackView view;

    public FeedBackPresenter(LoadingCallback view) {
        // The parameter is typed LoadingCallback but is cast here, so the object passed must also
        // implement FeedBackView or a ClassCastException is thrown.
        this.view = (FeedBackView) view;
    }

    public void submitFeedBack(FeedBackModule module){
        ApiServices.appApi.submitFeedBack(module).subscribe(new PresenterObserver<BaseResultEntity<String>>(this) {
            @Override
            public void onSuccess(BaseResultEntity<String> entity) {
                view.onFeedBackSubmitted();
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs before the view gets the message; Throwable.getMessage() may
                // return null.
                super.onError(e);
                view.onError(e.getMessage());
            }
        });
    }
}
