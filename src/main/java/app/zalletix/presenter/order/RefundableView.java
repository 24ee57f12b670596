/*
 * Callback that receives one OrderRefundableBeanRequest describing what can be refunded.
 */
package app.zalletix.presenter.order;

import app.zalletix.entity.resulte.OrderRefundableBeanRequest;

public interface RefundableView {
    void showRefundable(OrderRefundableBeanRequest refundableBean);
}
