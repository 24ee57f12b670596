/*
 * Defines the callbacks of the recharge screen: the selected amount, the amount pages with their
 * remark, and payment outcomes. Each show-pay default forwards to a method the screen must
 * implement. Failure goes to onOpenMemberFailed with a null message, a queried result to
 * showRechargeAmounts, processing to onPayRetry and closing to onPayCancelled.
 */
package app.zalletix.zpage.balance;

import android.view.View;

import app.zalletix.common.base.LoadingCallback;

import java.util.List;

public interface ReChargeContract {
    interface ReChargeView extends LoadingCallback {
        void showRechargeResult(String amount);

        void showRechargeTips(List<View> list, String tips);

        void showRechargeAmounts();

        // The payment outcomes the presenter reports, answered by the screen's own handlers.
        default void showPayFailure() {
            onOpenMemberFailed(null);
        }

        default void showPayResult(String orderNo) {
            showRechargeAmounts();
        }

        default void showPayProcessing(String orderNo) {
            onPayRetry();
        }

        default void showPayClosed() {
            onPayCancelled();
        }

        void setPendingChannel(String channel);

        void onPayRetry();

        void onOpenMemberFailed(String msg);

        void onPayCancelled();
    }
}
