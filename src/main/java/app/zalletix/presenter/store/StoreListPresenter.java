/*
 * Fetches the store list for a StoreListView through apiServiceAlt. The loading dialog opens
 * before the request and the subscriber closes it on success or error. The store data is unwrapped
 * from BaseResultEntity before it reaches the view.
 */
package app.zalletix.presenter.store;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.StoresBeanResult;

public class StoreListPresenter extends BaseNPresenter {


    private StoreListView view;

    /**
     * The callback must also implement StoreListView, or this cast throws ClassCastException.
     */
    public StoreListPresenter(LoadingCallback loadingCallback) {
        this.view = (StoreListView) loadingCallback;
    }

    public void loadStores(StoreListRequest request) {
        view.showLoadingDialog();
        ApiServices.apiServiceAlt.getStores(request)
                .subscribe(new ApiSubscriber<BaseResultEntity<StoresBeanResult>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<StoresBeanResult> result) {
                        view.hintLoadingDialog();
                        // getData() is passed as is, so a response without data reaches the view
                        // as null.
                        view.showStores(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hintLoadingDialog();
                        view.onError(e.getMessage());
                    }
                });
    }
}
