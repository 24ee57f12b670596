/*
 * Presenter that fetches the list of refund reasons and passes it to a RefundReasonView. Errors
 * are handled through ErrorHandlingSubscriber with this presenter and the activity.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;

import java.util.List;
import java.util.Map;

public class OrderRefundsReasonPresenter extends BaseNPresenter {

    private Activity activity;
    private RefundReasonView reasonView;

    public OrderRefundsReasonPresenter(RefundReasonView view, Activity activity) {
        this.reasonView = view;
        this.activity = activity;
    }

    public void loadRefundReasons() {
        ApiServices.apiService.getRefundReasons()
                .subscribe(new ErrorHandlingSubscriber<List<Map<String, String>>>(this, activity) {
                    @Override
                    public void onSuccess(List<Map<String, String>> maps) {
                        // Each reason arrives as a string-to-string map, and the whole list is
                        // forwarded without conversion.
                        reasonView.showRefundReasons(maps);
                    }
                });
    }
}
