/*
 * Getter-only recharge option: an amount string such as "50.00" and remarks, which can be null.
 */
package app.zalletix.entity.resulte;

public class RechargeBean {

    /**
     * amount : 50.00
     * remarks : null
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
