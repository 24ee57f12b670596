/*
 * Callback contract through which an order-cancel result reaches the screen.
 */
package app.zalletix.presenter.order.cancel;

import app.zalletix.entity.resulte.OrderCancleBeanRequest;

public interface CancelView {
    interface CancelCallback {
        void onCancelled(OrderCancleBeanRequest request);
    }
}
