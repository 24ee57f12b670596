/*
 * Callbacks a view implements so a presenter can report third-party, integral and general payment
 * outcomes, pay time and trade numbers.
 */
package app.zalletix.presenter.orderpay;

import app.zalletix.common.base.BaseView;

public interface PaySuccessView extends BaseView {

    void onThirdPayKnown(String tradeNo);

    void onThirdPayFailed();

    void onIntegralPaySuccess();

    void paySuccess();

    void onPayFail();

    void onGetPayTime(String payTime);

    void dealTradeNo(String tradeNo);
}
