/*
 * Sends an updated express record through the alternate API and shows the server's status text.
 * The call is wrapped in the view's loading dialog.
 */
package app.zalletix.presenter.order;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;

public class OrderExpressUpdatePresenter extends BaseNPresenter {

    private StatusView view;

    public OrderExpressUpdatePresenter(LoadingCallback loadingCallback) {
        // The LoadingCallback must also be a StatusView, because it is cast here at construction.
        view = (StatusView) loadingCallback;
    }

    public void updateExpress(OrderBackExpress expressRequest){
        // Opened before the request. Both outcomes close it before reporting anything to the view.
        view.showLoadingDialog();
        ApiServices.apiServiceAlt.updateOrderExpress(expressRequest)
                .subscribe(new ApiSubscriber<BaseResultEntity<String>>(this) {
                    @Override public void onSuccess(BaseResultEntity<String> entity) {
                        view.hintLoadingDialog();
                        view.showStatus(entity.getData());
                    }

                    // Replaces ApiSubscriber's error handling without calling super. The exception
                    // message, which may be null, is passed to the view.
                    @Override public void onError(Throwable e) {
                        view.hintLoadingDialog();
                        view.onError(e.getMessage());
                    }
                });
    }
}
