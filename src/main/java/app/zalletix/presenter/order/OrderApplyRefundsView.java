/*
 * Callback that receives the refund order number once a refund request succeeds.
 */
package app.zalletix.presenter.order;

public interface OrderApplyRefundsView {
    void orderRefundsSuccess(String orderRefByNo);
}
