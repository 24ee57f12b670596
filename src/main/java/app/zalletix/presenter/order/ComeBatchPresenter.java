/*
 * Sends a batch of order entries to the batch add-to-cart endpoint and shows the returned per-item
 * results on the view. There are two entry points: one takes an Activity and uses
 * ErrorHandlingSubscriber, the other uses ApiSubscriber and needs no context.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.OrderComeBatchResult;

import java.util.HashMap;
import java.util.List;

public class ComeBatchPresenter extends BaseNPresenter {

    private OrderComeBatchContract.OrderComeBatchView view;

    public ComeBatchPresenter(OrderComeBatchContract.OrderComeBatchView orderComeBatchView) {
        view = orderComeBatchView;
    }

    /**
     * Each map in orderNoList is sent unchanged as one entry. Errors are handled by
     * ErrorHandlingSubscriber with the given Activity.
     */
    public void loadComeBatch(List<HashMap<String, Object>> orderNoList,Activity activity){
        ApiServices.apiService.batchAddShopCartItems(orderNoList)
                .subscribe(new ErrorHandlingSubscriber<List<OrderComeBatchResult>>(this, activity) {
                    @Override public void onSuccess(List<OrderComeBatchResult> list) {
                        view.showComeBatches(list);
                    }
                });
    }

    /**
     * Same request for callers that have no Activity. It uses ApiSubscriber instead, and only
     * success reaches the view.
     */
    public void loadComeBatchNoContext(List<HashMap<String, Object>> orderNoList){
        ApiServices.apiService.batchAddShopCartItems(orderNoList)
                .subscribe(new ApiSubscriber<List<OrderComeBatchResult>>(this) {
                    @Override public void onSuccess(List<OrderComeBatchResult> list) {
                        view.showComeBatches(list);
                    }
                });
    }
}
