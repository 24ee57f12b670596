/*
 * Confirms receipt of an order's goods through the updateOrder endpoint and passes the returned
 * string to the ReceiptView.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;

public class OrderReceiptGoodsPresenter extends BaseNPresenter {

    private ReceiptView view;

    public OrderReceiptGoodsPresenter(ReceiptView receiptView) {
        view = receiptView;
    }

    public void confirmReceipt(String orderNo,Activity activity){
        // Only orderNo is sent. The Activity is used solely by ErrorHandlingSubscriber.
        ApiServices.apiService.updateOrder(orderNo)
                .subscribe(new ErrorHandlingSubscriber<String>(this, activity) {
                    @Override public void onSuccess(String s) {
                        view.receiptGoodsSuccess(s);
                    }
                });
    }
}
