/*
 * Defines the withdrawal view/presenter pair: the presenter loads withdrawal info, submits
 * withdrawals to balance, WeChat, Alipay or a bank card, and asks for a service fee. The view gets
 * the info, a success call and the fee.
 */
package app.zalletix.zpage.commission.contact;

import android.app.Activity;

import app.zalletix.entity.resulte.BankVo;
import app.zalletix.model.javabean.WithdrawInfoBean;

/**
 * describe:佣金Contact
 */

public interface WithdrawContact {

    interface View {

        void showInfo(WithdrawInfoBean bean);

        void withdrawSuccess();

        /**
         * Empty by default, so views that show no fee need not override it.
         */
        default void onServiceFeeSuccess(int fee) {
        }
    }

    interface Presenter {

        /**
         * 获取提现信息
         */
        void getWithdrawInfo();

        /**
         * 余额提现
         */
        void toWithDrawBalance(Integer request);

        /**
         * 提现到微信
         */
        void toWx(int request, String userName, String time);

        /**
         * 提现到支付宝
         */
        void toAliPay(int request, String userName, String time);

        /**
         * 提现到银行卡
         */
        void toWithDrawBank(BankVo request);

        /**
         * 获取手续费
         */
        void toServiceFee(int money, int platfrom, Activity context);
    }
}
