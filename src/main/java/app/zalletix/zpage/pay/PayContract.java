/*
 * Declares the callbacks a payment screen receives: third-party pay results, failures,
 * pending-state resets, balance-password toggling, and button or message updates. A second group
 * of default methods maps the names a caller uses onto the abstract methods. An implementer
 * overrides only the abstract set, and each default passes its arguments on unchanged.
 */
package app.zalletix.zpage.pay;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.ThirdPayResultBean;

public interface PayContract {
    interface PayResultView extends LoadingCallback {
        void onThirdPayResult(ThirdPayResultBean thirdPayResult);

        void onPayFailed(String title, String msg);

        void clearPendingState();

        void retryPay(String tradeNo);

        void toggleBalancePassword(boolean show);

        void clearThirdPaySelection();

        void updateThirdPayButtonText(String btnText);

        void showPayMessage(String message);

        // What PayActivity implements.
        void onOrderCountDown(String countDown);

        void onBalanceLoaded(String creditAmount);

        void onPayFinished(boolean isError);

        void onPayFailed();

        void onPayError();

        void onPayCodeReceived(String payCode);

        void onPayLocked(String code, String message);

        // The names PayOrderPresenter calls them by.
        default void showPayOrderNo(String payOrderNo) {
            onOrderCountDown(payOrderNo);
        }

        default void showBalance(String balance) {
            onBalanceLoaded(balance);
        }

        /**
         * The boolean is passed as the isError argument of onPayFinished without being inverted.
         */
        default void onPaySuccess(boolean queryResult) {
            onPayFinished(queryResult);
        }

        default void onTradeNo(String tradeNo) {
            onPayCodeReceived(tradeNo);
        }

        /**
         * This overload shares a name with the no-argument onPayError, but it forwards to
         * onPayLocked.
         */
        default void onPayError(String code, String msg) {
            onPayLocked(code, msg);
        }

        /**
         * A cancel reaches the no-argument onPayError, not the two-argument overload above.
         */
        default void onPayCancel() {
            onPayError();
        }

        default void onPayFail() {
            onPayFailed();
        }

        default void onPayResult(ThirdPayResultBean result) {
            onThirdPayResult(result);
        }
    }
}
