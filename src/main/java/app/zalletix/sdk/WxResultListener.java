/*
 * Receives the outcome of a WeChat request: success, cancel, or failure text.
 */
package app.zalletix.sdk;

/**
 * 微信支付结果回调
 */
public interface WxResultListener {

    void onFail(String msg);

    void onSuccess();

    void onCancel();
}
