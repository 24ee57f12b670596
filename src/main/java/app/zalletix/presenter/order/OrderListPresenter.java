/*
 * Backs the order list screen. It pages through orders filtered by state, loads a short list of
 * commodities the customer has bought at the current store, and marks single orders as not shown.
 * Each result goes to a matching OrderListView method. The deletion hands back the list position
 * the caller supplied, so the view knows which row to remove.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.draleria.bussinessutils.utils.MapFactory;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenter extends BaseNPresenter {

    private OrderListView view;

    public OrderListPresenter(OrderListView orderListView) {
        view = orderListView;
    }

    public void loadOrderList(int orderType, int pageIndex, int pageSize,Activity activity) {
        Map<String,Object> paramsMap = MapFactory.ofObjectMap();
        paramsMap.put("pageIndex", pageIndex);
        paramsMap.put("pageSize", pageSize);
        // orderType is sent under the key orderState. pageIndex and pageSize pass through
        // unchanged, so the page numbering follows the server's convention.
        paramsMap.put("orderState", orderType);
        ApiServices.apiService.getOrders(paramsMap)
                .subscribe(new ErrorHandlingSubscriber<OrderBeanRequest>(this,activity) {
                    @Override public void onSuccess(OrderBeanRequest orderBeanRequest) {
                        view.orderListSuccess(orderBeanRequest);
                    }
                });
    }

    /**
     * Always asks for page 1 with 5 items, for the store from AppConfig2 and the logged-in
     * customer. UserSessionManager must hold customer info, because getCustomerId is called on it.
     */
    public void loadCommonShop(){
        HashMap<String,Object> paramsMap = new HashMap<>();
        paramsMap.put("storeId",AppConfig2.getStoreId());
        paramsMap.put("customerId",UserSessionManager.getInstance().getCustomerInfo().getCustomerId());
        paramsMap.put("pageIndex",1);
        paramsMap.put("pageSize",5);
        ApiServices.apiServiceAlt.getCustomerBoughtCommodities(paramsMap)
                .subscribe(new ApiSubscriber<BaseResultEntity<CategoryCommoditiesResult>>(this) {
                    @Override public void onSuccess(BaseResultEntity<CategoryCommoditiesResult> entity) {
                        // The data is shown only when the code is the string "0". Any other code,
                        // or an error, leaves the view untouched.
                        if ("0".equals(entity.getCode())){
                            view.dealCommonShop(entity.getData());
                        }
                    }
                });
    }

    /**
     * position is not sent to the server. It is handed back unchanged on success, so position 3
     * comes back as 3 and the caller can drop that row.
     */
    public void deleteOrder(String orderNo,int position,Activity activity){
        ApiServices.apiService.markNoShow(orderNo)
                .subscribe(new ErrorHandlingSubscriber<Boolean>(this,activity) {
                    @Override public void onSuccess(Boolean aBoolean) {
                        view.deleteOrderSuccess(position);
                    }
                });
    }
}
