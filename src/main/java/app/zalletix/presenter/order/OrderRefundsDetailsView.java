/*
 * Callback receiving refund details, and a separate message when cancelling a refund succeeds.
 */
package app.zalletix.presenter.order;

import app.zalletix.entity.resulte.OrderRefundsDetailRequest;

public interface OrderRefundsDetailsView {
    void orderRefundsDetailsSuccess(OrderRefundsDetailRequest requestBean);

    void cancelRefundsSuccess(String msg);
}
