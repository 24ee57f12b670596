/*
 * Records that one customer shared with another by posting both ids to markCustomerShared, then
 * reports the Boolean answer to ShareUserView.
 */
package app.zalletix.presenter.register;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;

import java.util.HashMap;

public class ShareUserPresenter extends BaseNPresenter {
    private ShareUserView view;

    public ShareUserPresenter(LoadingCallback view){
        this.view = (ShareUserView) view;
    }

    /**
     * The request is a two-key map of sharingCustomerId and sharedCustomerId. Both outcomes hide
     * the loading dialog, which this method does not show itself.
     */
    public void shareUser(String sharingCustomerId,String sharedCustomerId){
        HashMap<String ,Object> map = new HashMap<>();
        map.put("sharingCustomerId",sharingCustomerId);
        map.put("sharedCustomerId",sharedCustomerId);
        ApiServices.apiServiceAlt.markCustomerShared(map)
                .subscribe(new ApiSubscriber<BaseResultEntity<Boolean>>(this){
                    @Override
                    public void onSuccess(BaseResultEntity<Boolean> baseResultEntity) {
                        view.hintLoadingDialog();
                        view.showShareResult(baseResultEntity.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError does not call super.onError, so the ApiSubscriber's own error
                        // handling is skipped. The message is reported before the dialog is
                        // hidden.
                        view.onError(e.getMessage());
                        view.hintLoadingDialog();
                    }
                });
    }
}
