/*
 * Creates, updates and fetches a single address through ApiServices.apiService and sends each
 * success to a SaveAddressView callback. None of the three requests overrides onFailure, so errors
 * stay with ErrorHandlingSubscriber and no view method is called for them.
 */
package app.zalletix.presenter.address;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ErrorHandlingSubscriber;

public class SaveAddressPresenter extends BaseNPresenter {
    private SaveAddressView view;
    private Activity activity;

    /**
     * The parameter type is LoadingCallback but it is cast to SaveAddressView, so passing a
     * callback that does not implement SaveAddressView throws ClassCastException here at
     * construction, not at the first result.
     */
    public SaveAddressPresenter(LoadingCallback view, Activity activity) {
        this.view = (SaveAddressView) view;
        this.activity = activity;
    }

    public void saveAddress(AddressRequest address) {
        ApiServices.apiService.addAddress(address)
                .subscribe(new ErrorHandlingSubscriber<String>(this, activity) {
                    @Override
                    public void onSuccess(String data) {
                        view.onSaveSuccess(data);
                    }
                });
    }

    /**
     * AddressRequest serves as the request body for add and update and as the response of
     * loadAddress, so the object showAddress receives has the shape updateAddress expects.
     */
    public void updateAddress(String addressId, AddressRequest address) {
        ApiServices.apiService.updateAddress(addressId, address)
                .subscribe(new ErrorHandlingSubscriber<String>(this, activity) {
                    @Override
                    public void onSuccess(String data) {
                        view.onUpdateSuccess(data);
                    }
                });
    }

    public void loadAddress(String addressId) {
        ApiServices.apiService.getAddressDetail(addressId)
                .subscribe(new ErrorHandlingSubscriber<AddressRequest>(this, activity) {
                    @Override
                    public void onSuccess(AddressRequest data) {
                        view.showAddress(data);
                    }
                });
    }
}
