/*
 * Holds what a payment step needs: a trade number, a pay way, a zero-pay flag, a yl response
 * wrapper and a nested TBean with an order string and a transaction number. Only tradeNo, t and
 * isZeroPay have setters, so payWay and yl are filled only by reflection, such as a JSON parser.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class AliPayParamsBean implements Serializable {

    private String tradeNo;
    private TBean t;
    private String payWay;
    private boolean isZeroPay;
    private YLResponseEntity<YLResponseEntity.AliAppPayRequest> yl;


    /**
     * Returns the raw YLResponseEntity type, so callers lose the AliAppPayRequest type argument
     * and must cast the payload themselves.
     */
    public YLResponseEntity getYl() {
        return yl;
    }

    public String getPayWay() {
        return payWay;
    }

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
     * Static nested, so it can be created and serialized without an enclosing AliPayParamsBean.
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
