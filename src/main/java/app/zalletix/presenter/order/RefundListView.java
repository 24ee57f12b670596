/*
 * View driven by OrderRefundsListPresenter; showMessage receives the status string returned by a
 * refund cancellation.
 */
package app.zalletix.presenter.order;

import app.zalletix.entity.resulte.OrderRefundsRequest;

public interface RefundListView {

    void showRefundList(OrderRefundsRequest refundsRequest);

    void showMessage(String message);


}
