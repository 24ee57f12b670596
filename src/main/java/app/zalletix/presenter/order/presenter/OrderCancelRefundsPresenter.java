/*
 * Sends a refund-cancel request for a refund number and passes the returned string to the callback
 * supplied at construction. Errors are left to the ErrorHandlingSubscriber built with this
 * presenter and the activity. The callback is called only from onResult.
 */
package app.zalletix.presenter.order.presenter;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.presenter.order.cancel.RefundView;

public class OrderCancelRefundsPresenter extends BaseNPresenter {

    private RefundView.RefundCallback callback;

    public OrderCancelRefundsPresenter(RefundView.RefundCallback callback){
        this.callback=callback;
    }


    public void cancelRefund(String refundNo, Activity activity){
        ApiServices.AccountApi.cancelRefund(refundNo).subscribe(new ErrorHandlingSubscriber<String>(this,activity) {
            @Override
            public void onResult(String result) {
                callback.onRefunded(result);
            }

        });
    }
}
