/*
 * Getter-only result of creating a recharge order: its order number and the amount, with the
 * amount kept as a String.
 */
package app.zalletix.entity.resulte;

public class ReChargeResult {

    /**
     * orderNo : 测试充值订单号
     * amount : 400
     */

    private String orderNo;
    private String amount;

    public String getOrderNo() {
        return orderNo;
    }

    public String getAmount() {
        return amount;
    }
}
