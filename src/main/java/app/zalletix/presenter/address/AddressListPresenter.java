/*
 * Relays address-book actions between an AddressListView and the API service. Each public method
 * starts one request through ApiServices.apiService and subscribes an ErrorHandlingSubscriber
 * built with this presenter and the stored activity. The result goes to an AddressListView
 * callback or, for store matching, to a StoreSelectListener supplied per call. The only shared
 * state is the view and activity set in the constructor, and nothing is cached, so every call
 * issues a fresh request.
 */
package app.zalletix.presenter.address;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.AddressListBean;
import app.zalletix.entity.resulte.HomePageEntity;
import app.zalletix.listener.StoreSelectListener;

import java.util.List;

public class AddressListPresenter extends BaseNPresenter {
    private AddressListView view;
    private Activity activity;

    public AddressListPresenter(AddressListView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void loadAddressList(String memberId) {
        ApiServices.apiService.getAddressList()
                .subscribe(new ErrorHandlingSubscriber<List<AddressListBean>>(this, activity) {
                    @Override
                    public void onSuccess(List<AddressListBean> data) {
                        view.showAddressList(data);
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        // Failure only signals the view; the code and message received here are
                        // not passed on.
                        view.onLoadFailed();

                        return false;
                    }
                });
    }

    /**
     * No onFailure override here, so on failure this presenter calls no view method and the error
     * is left to ErrorHandlingSubscriber's own handling.
     */
    public void setDefaultAddress(String addressId) {
        ApiServices.apiService.setDefaultAddress(addressId)
                .subscribe(new ErrorHandlingSubscriber<String>(this, activity) {
                    @Override
                    public void onSuccess(String data) {
                        view.onSetDefaultSuccess(data);
                    }
                });
    }

    public void deleteAddress(String addressId) {
        ApiServices.apiService.deleteAddress(addressId)
                .subscribe(new ErrorHandlingSubscriber<String>(this, activity) {
                    @Override
                    public void onSuccess(String data) {
                        view.onDeleteSuccess(data);
                    }

                    @Override
                    protected boolean onFailure(String errorCode, String message) {
                        // Delete failures reuse onLoadFailed, the same callback as a failed list
                        // load, so the view gets no way to tell the two apart.
                        view.onLoadFailed();

                        return false;
                    }
                });
    }

    /**
     * 获取分店
     */
    public void locateStore(String latitude, String longitude, AddressListBean addressBean, boolean showLoading,StoreSelectListener listener) {
        // addressBean is not sent to the server; it is captured by the subscriber and handed back
        // with the matched store, so the listener can pair the match with the address that
        // produced it. showLoading goes to the subscriber constructor. The listener may be null,
        // and both callbacks check it; a null store result is dropped without any callback.
        ApiServices.apiService.getMatchedStore(latitude, longitude)
                .subscribe(new ErrorHandlingSubscriber<HomePageEntity.MatchedStore>(this, activity,showLoading) {
                    @Override
                    public void onSuccess(HomePageEntity.MatchedStore data) {
                        if (data!=null && listener!=null)
                            listener.onStoreMatched(data,addressBean);
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        if (listener!=null)
                            listener.onStoreError(msg);
                        return false;
                    }
                });
    }
}
