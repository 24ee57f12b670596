/*
 * Checks whether the logged-in customer has a balance password by calling the server with the
 * customer's phone and channel number. It reports the outcome to the view as a boolean.
 */
package app.zalletix.presenter.pay;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.LoginResult;

public class PayPresenter extends BaseNPresenter {

    private PayCheckView view;

    public PayPresenter(PayCheckView view) {
        this.view = view;
    }

    public void checkCustomer(Activity activity) {
        LoginResult.CustomerInfoBean customerInfo = UserSessionManager.getInstance().getCustomerInfo();
        // With no session customer no request is made: the view gets false and the loading dialog
        // is hidden at once.
        if (customerInfo == null){
            view.onCheckResult(false);
            view.hintLoadingDialog();
            return;
        }
        ApiServices.AccountApi.checkPasswordExists(customerInfo.getPhone(), customerInfo.getChannelNo()).subscribe(new ErrorHandlingSubscriber<Object>(this,activity) {
            @Override
            public void onResult(Object o) {
                view.onCheckResult(true);
            }

            // Any API error is read as no password, so false is reported.
            @Override
            protected boolean onApiError(String errorEvent, String errorMsg) {
                view.onCheckResult(false);
                return false;
            }
        });
    }

}
