/*
 * Callback for showing and hiding a loading dialog and reporting an error message.
 */
package app.zalletix.common.base;

public interface LoadingCallback {
    void showLoadingDialog();
    void hintLoadingDialog();
    void onError(String msg);
}
