/*
 * Loads a store's home data and its custom frame page for a StoreHomeView. The two methods are
 * independent requests keyed by the same store id, and each success goes straight to its matching
 * view method. Neither request shows a loading dialog.
 */
package app.zalletix.presenter.store;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.StoreHomeBeanResult;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public class StoreHomePresenter extends BaseNPresenter {

    private StoreHomeView view;
    public StoreHomePresenter(StoreHomeView view, RxAppCompatActivity activity) {
        this.view = view;
    }

    public void loadStoreHome(String storeId, StoreLocationRequest request) {
        ApiServices.apiService.getStoreHome(storeId, request)
                .subscribe(new ApiSubscriber<StoreHomeBeanResult>(this) {
                    @Override
                    public void onSuccess(StoreHomeBeanResult result) {
                        view.showStoreHome(result);
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        // Returning false here, instead of calling super.onFailure, skips the base
                        // subscriber's own failure handling for this request.
                        return false;
                    }
                });
    }



    public void loadHomeFramePage(String storeId){
        ApiServices.apiService.getMerHomeFramePage(storeId)
                .subscribe(new ApiSubscriber<MerHomeFramePageResult>(this) {
                    @Override
                    public void onSuccess(MerHomeFramePageResult result) {
                        view.showHomeFramePage(result);
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        // Same failure handling as loadStoreHome.
                        return false;
                    }
                });
    }

}
