/*
 * Read-only amount and remarks strings, unformatted and null until reflection fills them.
 */
package app.zalletix.model.javabean;

public class RechargeBean {
    /**
     * amount : 90
     * remarks : 钱包金额抵扣订单
     */

    private String amount;
    private String remarks;

    public String getAmount() {
        return amount;
    }

    public String getRemarks() {
        return remarks;
    }
}
