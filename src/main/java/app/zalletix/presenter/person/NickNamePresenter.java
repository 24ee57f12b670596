/*
 * Sends a nickname update and passes the saved nickname from the result entity, or the error
 * message, to the view. The loading dialog is shown before the request and hidden on either
 * outcome.
 */
package app.zalletix.presenter.person;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;

/**
 * 昵称
 */
public class NickNamePresenter extends BaseNPresenter {

    private NickNameView view;

    public NickNamePresenter(LoadingCallback loadingCallback) {
        // Because of this cast, the LoadingCallback given must be a NickNameView, or construction
        // throws ClassCastException.
        this.view = (NickNameView) loadingCallback;
    }



    public void updateNickName(NickNameRequest nickNameRequest){
        view.showLoadingDialog();
        ApiServices.AppApi.updateNickName(nickNameRequest).subscribe(new ApiSubscriber<BaseResultEntity<String>>(this) {
            @Override
            public void onResult(BaseResultEntity<String> nickNameResponse) {
                view.hintLoadingDialog();
                view.onNickNameSaved(nickNameResponse.getData());
            }

            @Override
            public void onError(Throwable e) {
                // The loading dialog is hidden here; the view gets only the message after the
                // base handler runs.
                super.onError(e);
                view.hintLoadingDialog();
                view.onError(e.getMessage());
            }
        });
    }
}
