package app.zalletix.zpage.commission.callback;

import app.zalletix.entity.resulte.WithdrawInfoBean;

/**
 * 提现相关接口
 *
 */

public interface WithdrawContract {

    /**
     * Callback for withdraw info; onError3 receives a numeric error code, onStart2 fires before
     * loading.
     */
    interface WithdrawCallback{
        void showWithdrawInfo(WithdrawInfoBean withdrawInfoBean);
        void onError3(int code);
        void onStart2();
    }
}
