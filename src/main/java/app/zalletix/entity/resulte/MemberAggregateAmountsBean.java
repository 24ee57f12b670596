/*
 * Bundles a customer's aggregate membership amounts. Every value is held as a string and returned
 * exactly as set, with no parsing or rounding, so formatting and arithmetic are left to the code
 * that reads them.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * 会员卡 会员聚合详情
 */
public class MemberAggregateAmountsBean implements Serializable {

    /**
     * A String here, while LaunchBoostEntity keeps customerId as an int, so matching the two needs
     * conversion.
     */
    private String customerId;
    /**
     * 商家累计节省
     */
    private String cumulativeSaving;
    /**
     * 累计消费总金额
     */
    private String cumulativeConsumption;
    /**
     * 预计每年节省
     */
    private String expectSaving;
    /**
     * 会员卡购买预计挣回
     */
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
