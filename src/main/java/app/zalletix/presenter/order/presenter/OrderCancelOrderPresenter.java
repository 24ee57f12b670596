/*
 * Sends an order-cancel request for an order number and hands the returned bean to the callback
 * given at construction. The request is subscribed with an ErrorHandlingSubscriber bound to this
 * presenter and the activity. The callback is invoked only from onResult, so errors never reach
 * it.
 */
package app.zalletix.presenter.order.presenter;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.OrderCancleBeanRequest;
import app.zalletix.presenter.order.cancel.CancelView;

public class OrderCancelOrderPresenter extends BaseNPresenter {

    private CancelView.CancelCallback callback;

    public OrderCancelOrderPresenter(CancelView.CancelCallback callback){
        this.callback=callback;
    }


    public void cancelOrder(String orderNo, Activity activity){
        ApiServices.AccountApi.cancelOrder(orderNo).subscribe(new ErrorHandlingSubscriber<OrderCancleBeanRequest>(this,activity) {
            @Override
            public void onResult(OrderCancleBeanRequest orderCancleBeanRequest) {
                callback.onCancelled(orderCancleBeanRequest);
            }

        });
    }
}
