/*
 * Loads the group-buy order list page by page and marks orders as not shown, reporting results to
 * a GroupOrderContract.OrderView. loadOrders builds the query map, calls the orders API and passes
 * the response, or the error message, to the view. deleteOrder calls markNoShow and, on success,
 * tells the view which list position to drop.
 */
package app.zalletix.zpage.order.group.net;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.draleria.bussinessutils.utils.MapFactory;

import java.util.Map;

public class GroupNPresenter extends BaseNPresenter {

    private GroupOrderContract.OrderView view;
    private Activity activity;

    public GroupNPresenter(GroupOrderContract.OrderView viewer, Activity activity){
        view = viewer;
        this.activity = activity;
    }

    /**
     * postion picks the tab. Each of 0 to 3 sets a fixed orderState, and tabs 2 and 3 also set
     * isGroupFinish to 0 and 1. Any other value sends no orderState at all, while orderType is
     * always 8.
     */
    public void loadOrders(int postion, int pageIndex, int pageSize) {
        Map<String, Object> params = MapFactory.ofObjectMap();

        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("orderType", 8);

        switch (postion){
            case 0:
                params.put("orderState", 5);
                break;
            case 1:
                params.put("orderState", 7);
                break;
            case 2:
                params.put("orderState", 14);
                params.put("isGroupFinish", 0);
                break;
            case 3:
                params.put("orderState", 8);
                params.put("isGroupFinish", 1);
                break;
        }

        ApiServices.AccountApi.getOrders(params).subscribe(new ApiSubscriber<OrderBeanRequest>(this) {
            @Override
            public void onSuccess(OrderBeanRequest data) {
                view.onOrderDataPrePare(data);
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, so the base subscriber's own handling still happens
                // before the view gets the message.
                super.onError(e);
                view.onError(e.getMessage());
            }
        });
    }

    /**
     * The activity argument, not the field, goes to the error-handling subscriber. Only success is
     * reported to the view, and position comes back unchanged so the view can remove that row.
     */
    public void deleteOrder(String orderNo, final int position, Activity activity){
        ApiServices.AccountApi.markNoShow(orderNo)
                .subscribe(new ErrorHandlingSubscriber<Boolean>(this, activity) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        view.deleteOrderSuccess(position);
                    }
                });
    }


}
