/*
 * Single-method callback that hands a view one message string.
 */
package app.zalletix.presenter.order;

public interface MessageView {

    void showMessage(String message);
}
