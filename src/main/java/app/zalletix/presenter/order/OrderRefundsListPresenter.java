/*
 * Presenter for the refund list screen. It pages through refunds for a store and can cancel a
 * refund by its number, sending each result to the RefundListView.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ActivityCallback;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.OrderRefundsRequest;

public class OrderRefundsListPresenter extends BaseNPresenter {

    private Activity activity;
    private RefundListView listView;

    public OrderRefundsListPresenter(RefundListView view, Activity activity){
        this.listView = view;
        this.activity = activity;
    }

    /**
     * storeId, pageIndex and pageSize go to the service unchanged; this method does no range check
     * on the paging values.
     */
    public void loadRefundList(final String storeId, final int pageIndex, final int pageSize) {
        // Uses ActivityCallback, unlike cancelRefund, so success and failure handling differ
        // between the two calls.
        ApiServices.apiService.getRefundList(storeId, pageIndex, pageSize)
                .subscribe(new ActivityCallback<OrderRefundsRequest>(activity){

                    @Override
                    public void onSuccess(OrderRefundsRequest orderRefundsRequest) {
                        listView.showRefundList(orderRefundsRequest);
                    }
                });
    }

    public void cancelRefund(final String refundNo){
        ApiServices.apiService.cancelRefund(refundNo)
                .subscribe(new ErrorHandlingSubscriber<String>(this, activity) {
                    @Override
                    public void onSuccess(String status) {
                        // The status returned by the cancel call is shown as a plain message; the
                        // list is not reloaded here.
                        listView.showMessage(status);
                    }
                });
    }
}
