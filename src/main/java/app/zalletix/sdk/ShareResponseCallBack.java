/*
 * Receives a share's outcome: success, failure with a message, or cancellation.
 */
package app.zalletix.sdk;

public interface ShareResponseCallBack {

    void onSuccess();

    void onFail(String errorMsg);

    void onCancel();
}
