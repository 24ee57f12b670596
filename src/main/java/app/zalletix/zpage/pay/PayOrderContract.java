/*
 * The presenter fetches an order's pay time from a trade number and runs a combined balance and
 * third-party payment.
 */
package app.zalletix.zpage.pay;

import app.zalletix.common.base.BaseView;

/**
 * description:  order pay  contract
 */

public interface PayOrderContract {
    interface View extends BaseView {
        void dealBalanceResult(String customerId);

        //  0元 或者组合支付 操作
        void dealPaySuccess();
        void dealPayFail();

        //获取交易流水号
        void dealTradeNo(String tradeNo);
        /**
         * The view receives the pay time, a trade number, a customer id from the balance step, or
         * a success, failure or unknown result.
         */
        void onGetOrderPayTime(String payTime);

        void dealPayUnknown(String message);

        //限时 预约活动时间已到
        void onLimitingError();



    }

    interface Presenter {
        void getOrderPayTime(String tradeNo);
        /**
         * Takes both payment types with their order, trade and customer ids.
         */
        void dealBalancePayAndThirdPay(String orderId, String payType, String payTypeBl, String tradeNo, String customerId);
    }
}
