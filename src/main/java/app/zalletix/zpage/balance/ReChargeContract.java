package app.zalletix.zpage.balance;

import android.view.View;

import app.zalletix.common.base.LoadingCallback;

import java.util.List;

public interface ReChargeContract {
    interface ReChargeView extends LoadingCallback {
        /**
         * Called with the preset amount for the selected tab, or an empty string when out of
         * range.
         */
        void showRechargeResult(String amount);

        /**
         * Receives every added page along with the remark text.
         */
        void showRechargeTips(List<View> list, String tips);

        void showRechargeAmounts();

        void showPayFailure();

        void showPayResult(String orderNo);

        void showPayProcessing(String orderNo);

        void showPayClosed();
    }
}
