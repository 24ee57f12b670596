/*
 * Asks the server what can be refunded for an order and shows the result on a RefundableView. The
 * Activity stored at construction is used by ErrorHandlingSubscriber.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.OrderRefundableBeanRequest;

public class OrderRefundablePresenter extends BaseNPresenter {

    private RefundableView view;
    private Activity activity;

    public OrderRefundablePresenter(RefundableView refundableView,Activity activity) {
        view = refundableView;
        this.activity = activity;
    }

    public void loadRefundable(String orderNo){
        // The order number is passed without checks. Only success reaches the view, and errors
        // stay with the subscriber.
        ApiServices.apiService.getOrderRefundable(orderNo)
                .subscribe(new ErrorHandlingSubscriber<OrderRefundableBeanRequest>(this, activity) {
                    @Override public void onSuccess(OrderRefundableBeanRequest orderRefundableBeanRequest) {
                        view.showRefundable(orderRefundableBeanRequest);
                    }
                });
    }
}
