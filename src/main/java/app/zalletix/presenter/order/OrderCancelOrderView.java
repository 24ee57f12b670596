/*
 * Callback through which the order cancel presenter passes the cancel result to its screen.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.OrderCancleBeanRequest;

public interface OrderCancelOrderView extends BaseView {
    void cancelOrderSuccess(OrderCancleBeanRequest orderCancleBeanRequest);
}
