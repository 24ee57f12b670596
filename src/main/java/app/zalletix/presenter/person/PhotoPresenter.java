/*
 * Uploads a new avatar value wrapped in CustomerLogo and hands the returned data string, or the
 * error message, to the view. The loading dialog is shown first and hidden on both paths.
 */
package app.zalletix.presenter.person;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;

public class PhotoPresenter extends BaseNPresenter {
    private PhotoView2 view;

    public PhotoPresenter(LoadingCallback loadingCallback) {
        // The LoadingCallback must also implement PhotoView2, else the cast fails with
        // ClassCastException.
        this.view = (PhotoView2) loadingCallback;
    }

    public void updateAvatar(CustomerLogo customerLogo) {
        view.showLoadingDialog();
        ApiServices.AppApi.updateLogo(customerLogo).subscribe(new ApiSubscriber<BaseResultEntity<String>>(this) {
            @Override
            public void onResult(BaseResultEntity<String> baseResultEntity) {
                view.hintLoadingDialog();
                view.onAvatarSaved(baseResultEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                view.hintLoadingDialog();
                view.onError(e.getMessage());
            }
        });
    }



}
