/*
 * Receives the connect outcome: the server's string on success, or a failure signal with no
 * detail.
 */
package app.zalletix.presenter.login;

public interface ConnectView {

    void onConnected(String s);

    void onConnectFailed();
}
