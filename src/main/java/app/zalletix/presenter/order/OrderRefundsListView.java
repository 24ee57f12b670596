/*
 * Callback that receives the refund list request bean once loaded.
 */
package app.zalletix.presenter.order;

import app.zalletix.entity.resulte.OrderRefundsRequest;

public interface OrderRefundsListView {
    void orderRefundsListSuccess(OrderRefundsRequest requestBean);
}
