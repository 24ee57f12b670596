/*
 * Switches the cart to another store. On success it calls the view's getSwitchStores with no data;
 * on failure it passes the error message.
 */
package app.zalletix.presenter.shopcart;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;

public class SwitchStoresPresenter extends BaseNPresenter {
    private SwitchStoresView view;

    public SwitchStoresPresenter(LoadingCallback view){
        // The LoadingCallback must be a SwitchStoresView, or this cast fails.
        this.view = (SwitchStoresView) view;
    }

    public void switchStore(SwitchStoreRequest request){
        ApiServices.apiServiceAlt.switchStore(new CartStoreModule(request.getCartType(), request.getTargetStoreId()))
                .subscribe(new ApiSubscriber<BaseResultEntity<String>>(this){
                    @Override
                    public void onSuccess(BaseResultEntity<String> baseResultEntity) {
                        view.getSwitchStores();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called, so the base error handling is skipped. This
                        // presenter never shows or hides the loading dialog.
                        view.onError(e.getMessage());
                    }
                });
    }
}
