/*
 * Holds what the app needs to start an Alipay payment. Most parts are reached through getters and
 * setters. The payment request itself arrives wrapped in a YLResponseEntity, and the order string
 * and transaction number are grouped in the nested TBean.
 */
package app.zalletix.model.javabean.pay;

import app.zalletix.entity.resulte.YLResponseEntity;

import java.io.Serializable;

/**
 * alipay支付  参数bean
 */

public class AliPayParamsBean implements Serializable {

    private String payWay;
    private boolean isZeroPay;
    private String tradeNo;
    private TBean t;
    private YLResponseEntity<YLResponseEntity.AliAppPayRequest> yl;

    /**
     * Returns yl as a raw YLResponseEntity, so callers lose the AliAppPayRequest type argument.
     * Neither yl nor payWay has a setter in this class.
     */
    public YLResponseEntity getYl() {
        return yl;
    }


    public String getPayWay() {
        return payWay;
    }


    /**
     * Because of this getter and setZeroPay, JavaBean introspection names the property zeroPay,
     * although the field is named isZeroPay.
     */
    public boolean isZeroPay() {
        return isZeroPay;
    }

    public void setZeroPay(boolean zeroPay) {
        isZeroPay = zeroPay;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public TBean getT() {
        return t;
    }

    public void setT(TBean t) {
        this.t = t;
    }

    /**
     * Static nested class, so it can be created without an enclosing AliPayParamsBean.
     */
    public static class TBean implements Serializable {

        private String orderString;
        private String transactionNo;

        public String getOrderString() {
            return orderString;
        }

        public void setOrderString(String orderString) {
            this.orderString = orderString;
        }

        public String getTransactionNo() {
            return transactionNo;
        }

        public void setTransactionNo(String transactionNo) {
            this.transactionNo = transactionNo;
        }
    }
}
