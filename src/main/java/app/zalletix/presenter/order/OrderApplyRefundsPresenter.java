/*
 * Submits a refund application for an order and shows the string the server returns on a
 * MessageView.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;

public class OrderApplyRefundsPresenter extends BaseNPresenter {

    private MessageView view;
    private Activity activity;

    public OrderApplyRefundsPresenter(MessageView messageView,Activity activity) {
        view = messageView;
        this.activity = activity;
    }

    public void applyRefund(OrderBackRequest request){
        ApiServices.apiService.applyRefund(request)
                .subscribe(new ErrorHandlingSubscriber<String>(this, activity) {
                    // The success payload is itself the text shown. Errors are left to
                    // ErrorHandlingSubscriber.
                    @Override public void onSuccess(String message) {
                        view.showMessage(message);
                    }
                });
    }
}
