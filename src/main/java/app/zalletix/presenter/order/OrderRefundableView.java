/*
 * Callback that receives the refundable-order bean once it loads successfully.
 */
package app.zalletix.presenter.order;

import app.zalletix.model.javabean.order.OrderRefundableBeanRequest;

public interface OrderRefundableView {
    void orderRefundableSuccess(OrderRefundableBeanRequest refundableBean);
}
