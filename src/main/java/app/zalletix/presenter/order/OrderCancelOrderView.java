package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseView;
import app.zalletix.model.javabean.order.orderdetails.OrderCancleBeanRequest;

public interface OrderCancelOrderView extends BaseView {
    /**
     * Called once the server accepts the cancellation, with the returned data.
     */
    void cancelOrderSuccess(OrderCancleBeanRequest orderCancleBeanRequest);
}
