/*
 * Sends a birthday update and reports the saved value or the error message to the view. The
 * loading dialog is shown before the request and hidden on both outcomes.
 */
package app.zalletix.presenter.person;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;

public class BirthdayPresenter extends BaseNPresenter {
    private BirthdayView view;

    public BirthdayPresenter(LoadingCallback loadingCallback) {
        // The LoadingCallback passed in must also be a BirthdayView; otherwise the cast throws
        // ClassCastException.
        this.view = (BirthdayView) loadingCallback;
    }

    public void updateBirthday(BirthdayRequest birthdayRequest) {
        view.showLoadingDialog();
        ApiServices.AppApi.updateBirthday(birthdayRequest).subscribe(new ApiSubscriber<BaseResultEntity<String>>(this) {
            @Override
            public void onResult(BaseResultEntity<String> baseResultEntity) {
                view.hintLoadingDialog();
                view.onBirthdaySaved(baseResultEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                view.hintLoadingDialog();
                view.onError(e.getMessage());
            }
        });
    }
}
