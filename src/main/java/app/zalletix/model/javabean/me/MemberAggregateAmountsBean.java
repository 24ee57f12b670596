/*
 * Serializable holder for a customer id and four amount values, each kept as the string it was set
 * to. The getters and setters only store and return these strings, which are null until set. No
 * parsing, formatting or arithmetic happens here, so callers must convert the values before they
 * compare or add them.
 */
package app.zalletix.model.javabean.me;

import java.io.Serializable;

public class MemberAggregateAmountsBean implements Serializable {
    /**
     * Kept as a String rather than a number, so the value is returned exactly as it was given.
     */
    private String customerId;
    private String cumulativeSaving;
    private String cumulativeConsumption;
    private String expectSaving;
    private String earningAmount;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCumulativeSaving() {
        return cumulativeSaving;
    }

    public void setCumulativeSaving(String cumulativeSaving) {
        this.cumulativeSaving = cumulativeSaving;
    }

    public String getCumulativeConsumption() {
        return cumulativeConsumption;
    }

    public void setCumulativeConsumption(String cumulativeConsumption) {
        this.cumulativeConsumption = cumulativeConsumption;
    }

    public String getExpectSaving() {
        return expectSaving;
    }

    public void setExpectSaving(String expectSaving) {
        this.expectSaving = expectSaving;
    }

    public String getEarningAmount() {
        return earningAmount;
    }

    public void setEarningAmount(String earningAmount) {
        this.earningAmount = earningAmount;
    }
}
