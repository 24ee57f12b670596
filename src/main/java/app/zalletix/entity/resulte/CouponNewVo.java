/*
 * Describes a coupon that is held by or offered to a user. It carries the offer data also found in
 * CouponInfoVo, plus holding details such as couponDetailNo, a use time window, a delivery type
 * and the commodities it applies to. Callers can toggle two separate UI flags, check and selected.
 * isSelected and getSelected both read the same selected field. The claim counters and itemType
 * are writable too; every other field is read-only.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class CouponNewVo implements Serializable {
    private boolean allowedRepeat;
    /**
     * check and selected are independent flags; setting one never changes the other.
     */
    private boolean check;
    private String commodityScopeName;
    private int commodityScopeType;
    private String couponDetailNo;
    private int couponId;
    private String couponName;
    private String couponNo;
    /**
     * Holds commodity id and picture pairs. It is null, not empty, when never filled, so check for
     * null before iterating.
     */
    private List<CouponUseCommodityDtosBean> couponUseCommodityDtos;
    private String discount;
    private String discountMoney;
    /**
     * discountReduceMoney, discountMoney and requiredMoney are all strings, so parse them before
     * any arithmetic.
     */
    private String discountReduceMoney;
    private int getNum;
    private int hasReceivedNum;
    private String id;
    /** -1: a coupon row in the list adapter's own style (CouponNewAdapter); 3/4 are its empty and tip rows. */
    private int itemType = -1;
    private int limitNum;
    private int num;
    private String remark;
    private String requiredMoney;
    private boolean selected;
    private String singleCommodityImage;
    /**
     * status, storeScopeType and type are integer codes that default to 0 when absent.
     */
    private int status;
    private int storeScopeType;
    private int type;
    private String useDeliveryType;
    /**
     * Two time windows are kept, useStartTime/useEndTime and validityStartTime/validityEndTime,
     * both as raw strings with no parsing or ordering check here.
     */
    private String useEndTime;
    private String useStartTime;
    private boolean useStore;
    private String validDeadline;
    /**
     * This is an int here but a String in CouponInfoVo, so the same value has different types in
     * the two classes.
     */
    private int validityDay;
    private String validityEndTime;
    private String validityStartTime;

    public boolean isAllowedRepeat() {
        return allowedRepeat;
    }

    public void setAllowedRepeat(boolean allowedRepeat) {
        this.allowedRepeat = allowedRepeat;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCommodityScopeName() {
        return commodityScopeName;
    }

    public int getCommodityScopeType() {
        return commodityScopeType;
    }

    public String getCouponDetailNo() {
        return couponDetailNo;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public List<CouponUseCommodityDtosBean> getCouponUseCommodityDtos() {
        return couponUseCommodityDtos;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getDiscountReduceMoney() {
        return discountReduceMoney;
    }

    public int getGetNum() {
        return getNum;
    }

    /**
     * getNum, hasReceivedNum and num have setters so callers can update them in place; limitNum
     * has none in this class.
     */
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

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getRemark() {
        return remark;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Second getter for the same field as isSelected, so both names always return one value.
     */
    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSingleCommodityImage() {
        return singleCommodityImage;
    }

    public int getStatus() {
        return status;
    }

    public int getStoreScopeType() {
        return storeScopeType;
    }

    public int getType() {
        return type;
    }

    public String getUseDeliveryType() {
        return useDeliveryType;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public boolean isUseStore() {
        return useStore;
    }

    public String getValidDeadline() {
        return validDeadline;
    }

    public int getValidityDay() {
        return validityDay;
    }

    public String getValidityEndTime() {
        return validityEndTime;
    }

    public String getValidityStartTime() {
        return validityStartTime;
    }

    /**
     * Read-only commodity id and picture pair for one item the coupon covers.
     */
    public static class CouponUseCommodityDtosBean implements Serializable {
        private String commodityId;
        private String commodityPic;

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityPic() {
            return commodityPic;
        }
    }
}
