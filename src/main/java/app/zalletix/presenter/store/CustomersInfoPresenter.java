/*
 * Fetches the customer info record and hands it to a CustomersInfoView. Each call to
 * loadCustomersInfo starts one request, and the ErrorHandlingSubscriber built with this presenter
 * and the given activity receives the answer and forwards a success to the view.
 */
package app.zalletix.presenter.store;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.CustomersInfoResult;

public class CustomersInfoPresenter extends BaseNPresenter {

    private CustomersInfoView view;

    public CustomersInfoPresenter(CustomersInfoView view) {
        this.view = view;
    }

    public void loadCustomersInfo(final Activity activity) {
        ApiServices.apiService.getCustomersInfo().subscribe(
                new ErrorHandlingSubscriber<CustomersInfoResult>(this, activity) {
                    @Override
                    public void onSuccess(CustomersInfoResult customersInfoResult) {
                        view.getCustomersInfo(customersInfoResult);
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        // Passes the failure code and message unchanged to the base subscriber's
                        // handling.
                        return super.onFailure(code, msg);
                    }
                });
    }
}
