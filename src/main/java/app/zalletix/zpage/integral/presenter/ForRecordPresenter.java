/*
 * Requests one page of integral orders and passes the result to the OrderContract.OrderCallback
 * given at construction. The caller's index and size go straight into the request as pageIndex and
 * pageSize.
 */
package app.zalletix.zpage.integral.presenter;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.zpage.integral.contract.OrderContract;
import app.draleria.bussinessutils.utils.MapFactory;

import java.util.Map;

public class ForRecordPresenter extends BaseNPresenter {
    private OrderContract.OrderCallback view;

    public ForRecordPresenter(OrderContract.OrderCallback view) {
        this.view = view;
    }

    public void loadOrders(int index, int size) {
        Map<String, Object> params = MapFactory.ofObjectMap();
        params.put("pageIndex", index);
        params.put("pageSize", size);
        // Only a successful response reaches the view. Errors are left to ApiSubscriber's own
        // handling, so the callback gets no failure signal from this method.
        ApiServices.AccountApi.getIntegralOrders(params)
                .subscribe(new ApiSubscriber<OrderBeanRequest>(this) {
                    @Override
                    public void onSuccess(OrderBeanRequest result) {
                        view.onOrderReady(result);
                    }
                });

    }
}
