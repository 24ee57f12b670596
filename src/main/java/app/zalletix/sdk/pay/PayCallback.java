package app.zalletix.sdk.pay;

/**
 * @title 支付回调
 * @describe 0:成功，-1:失败 ，-2:取消
 */

public interface PayCallback {
  /**
   * flag is 0 for success, -1 for failure and -2 for cancel.
   */
  void  onResult(int flag);
}
