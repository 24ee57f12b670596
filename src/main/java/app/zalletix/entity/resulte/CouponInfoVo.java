/*
 * Describes one coupon offer: its name and number, the discount amounts as strings, type and scope
 * codes, a validity window, and counters for how many were claimed. Most fields have getters only.
 * The repeat flag and the claim counters also have setters, so they are the only values a caller
 * can change on an existing instance.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class CouponInfoVo implements Serializable {
    private boolean allowedRepeat;
    private int commodityScopeType;
    private String couponName;
    private String couponNo;
    /**
     * discount, discountMoney and requiredMoney are strings, so comparing or summing them needs
     * parsing first; null or non-numeric text fails at that parse, not here.
     */
    private String discount;
    private String discountMoney;
    /**
     * The four ints getNum, hasReceivedNum, limitNum and num default to 0 when unset, and only
     * these plus allowedRepeat can be changed after creation.
     */
    private int getNum;
    private int hasReceivedNum;
    private String id;
    private int limitNum;
    private int num;
    private String requiredMoney;
    private String singleCommodityId;
    private int status;
    private int type;
    private boolean useStore;
    private int useTimeType;
    /**
     * This is a String here, while CouponNewVo stores validityDay as an int, so the value cannot
     * be copied between the two classes without conversion.
     */
    private String validityDay;
    private String validityEndTime;
    private String validityStartTime;

    public boolean isAllowedRepeat() {
        return allowedRepeat;
    }

    public void setAllowedRepeat(boolean allowedRepeat) {
        this.allowedRepeat = allowedRepeat;
    }

    public int getCommodityScopeType() {
        return commodityScopeType;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public int getGetNum() {
        return getNum;
    }

    public void setGetNum(int getNum) {
        this.getNum = getNum;
    }

    public int getHasReceivedNum() {
        return hasReceivedNum;
    }

    public void setHasReceivedNum(int hasReceivedNum) {
        this.hasReceivedNum = hasReceivedNum;
    }

    public String getId() {
        return id;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public String getSingleCommodityId() {
        return singleCommodityId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isUseStore() {
        return useStore;
    }

    public int getUseTimeType() {
        return useTimeType;
    }

    public String getValidityDay() {
        return validityDay;
    }

    public String getValidityEndTime() {
        return validityEndTime;
    }

    public String getValidityStartTime() {
        return validityStartTime;
    }
}
