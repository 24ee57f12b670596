/*
 * Hands a payment's outcome back to the code that started it as a single int status.
 */
package app.zalletix.sdk.pay;

/**
 * @title 支付结果回调
 * @describe 0:成功，-1:失败 ，-2:取消
 */
public interface IPayCallBack {
    void payCallBack(int status);
}
