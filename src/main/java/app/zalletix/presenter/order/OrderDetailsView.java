package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseView;
import app.zalletix.model.javabean.order.orderdetails.OrderDetailsBeanRequest;

public interface OrderDetailsView extends BaseView {
    /**
     * Receives the loaded order details when the request succeeds.
     */
    void orderDetailsSuccess(OrderDetailsBeanRequest orderDetailsBeanRequest);
}
