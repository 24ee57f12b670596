/*
 * Screen callbacks for the payment flow, called by the orderpay PayPresenter with its server
 * results and third-party payment outcomes.
 */
package app.zalletix.presenter.orderpay;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.ThirdPayResultBean;

public interface PayView extends LoadingCallback {

    void onGetPayTime(String timeStr);

    void dealTradeNo(String tradeNo);

    void paySuccess();

    void onPayFail();

    /**
     * 第三方支付通知 失败或没有支付
     */
    void onThirdPayFailed();

    /**
     * 第三方的支付结果
     */
    void onThirdPayKnown(ThirdPayResultBean resultBean);

    void onIntegralPaySuccess();
}
