/*
 * Callback contract through which the string result of a refund cancel returns.
 */
package app.zalletix.presenter.order.cancel;

public interface RefundView {
    interface RefundCallback {
        void onRefunded(String s);
    }
}
