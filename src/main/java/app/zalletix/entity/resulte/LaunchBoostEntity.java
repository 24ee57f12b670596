/*
 * Plain mutable record of one boost launched under a promotion, linking a customer, a boost goal
 * and a channel. Each getter returns exactly what its setter stored. Unlike several sibling
 * entities it does not implement Serializable, so it cannot be passed where a Serializable is
 * required.
 */
package app.zalletix.entity.resulte;

public class LaunchBoostEntity {
    /**
     * The launch has two identifiers, promotionBoostId as an int and promotionBoostNo as a string;
     * nothing here keeps them consistent.
     */
    private int promotionBoostId;
    private int promotionId;
    private int customerId;
    private int boostGoalId;
    /**
     * The phone is stored as given, with no formatting or validation.
     */
    private String customerPhone;
    private String promotionBoostNo;
    /**
     * boostGoalType and status are bare ints whose codes are not defined in this class. The
     * default 0 cannot be told apart from an unset value.
     */
    private int boostGoalType;
    private int boostPeopleNum;
    /**
     * boostDuration and boostRewardDuration carry no unit here; both are stored and returned
     * unchanged.
     */
    private int boostDuration;
    private int boostRewardDuration;
    private int status;
    private int channelId;

    public int getPromotionBoostId() {
        return promotionBoostId;
    }

    public void setPromotionBoostId(int promotionBoostId) {
        this.promotionBoostId = promotionBoostId;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getBoostGoalId() {
        return boostGoalId;
    }

    public void setBoostGoalId(int boostGoalId) {
        this.boostGoalId = boostGoalId;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public int getBoostGoalType() {
        return boostGoalType;
    }

    public void setBoostGoalType(int boostGoalType) {
        this.boostGoalType = boostGoalType;
    }

    public int getBoostPeopleNum() {
        return boostPeopleNum;
    }

    public void setBoostPeopleNum(int boostPeopleNum) {
        this.boostPeopleNum = boostPeopleNum;
    }

    public int getBoostDuration() {
        return boostDuration;
    }

    public void setBoostDuration(int boostDuration) {
        this.boostDuration = boostDuration;
    }

    public int getBoostRewardDuration() {
        return boostRewardDuration;
    }

    public void setBoostRewardDuration(int boostRewardDuration) {
        this.boostRewardDuration = boostRewardDuration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPromotionBoostNo() {
        return promotionBoostNo;
    }

    public void setPromotionBoostNo(String promotionBoostNo) {
        this.promotionBoostNo = promotionBoostNo;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}
