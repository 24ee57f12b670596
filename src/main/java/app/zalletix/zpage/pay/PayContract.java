package app.zalletix.zpage.pay;

import app.zalletix.common.base.LoadingCallback;
import app.zalletix.entity.resulte.ThirdPayResultBean;

/**
 * Callbacks a payment screen implements to react to third-party pay results, failures and retries.
 */
public interface PayContract {
    interface PayResultView extends LoadingCallback {
        void onThirdPayResult(ThirdPayResultBean thirdPayResult);

        void onPayFailed(String title, String msg);

        void clearPendingState();

        void retryPay(String tradeNo);

        /**
         * Shows or hides the balance payment password input.
         */
        void toggleBalancePassword(boolean show);

        void clearThirdPaySelection();

        void updateThirdPayButtonText(String btnText);

        void showPayMessage(String message);
    }
}
