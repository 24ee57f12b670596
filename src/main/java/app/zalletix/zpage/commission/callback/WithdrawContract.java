/*
 * Declares the callback for withdrawal screens. Implementers must provide the info, success and
 * commission amount methods, while onError3 and onStart2 default to doing nothing.
 */
package app.zalletix.zpage.commission.callback;

import app.zalletix.model.javabean.WithdrawInfoBean;

/**
 * 提现相关接口
 *
 */

public interface WithdrawContract {

    interface WithdrawCallback{
        void showWithdrawInfo(WithdrawInfoBean withdrawInfoBean);
        default void onError3(int code) {
        }
        default void onStart2() {
        }
        void onWithdrawSuccess();
        void onCommissionAmountLoaded(int commissionAmount);
    }
}
