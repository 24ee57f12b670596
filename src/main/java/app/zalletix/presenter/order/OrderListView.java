/*
 * Callback for an order list screen. It receives a page of orders, notice of a deletion by int
 * position, and a CategoryCommoditiesResult, plus LoadingCallback hooks.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.OrderBeanRequest;

public interface OrderListView extends LoadingCallback {
    void orderListSuccess(OrderBeanRequest request);

    void deleteOrderSuccess(int position);

    void dealCommonShop(CategoryCommoditiesResult categoryCommoditiesResult);
}
