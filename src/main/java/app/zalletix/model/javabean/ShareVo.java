/*
 * Holds the parsed data of a share-and-invite reward response: a coupon, a share reward coupon,
 * the invited customers split by completion, a rule text, an invite count, a reward type and a
 * total reward amount. The field names serve as the JSON keys for Gson, except where
 * @SerializedName overrides them, so renaming a field changes which key it reads. The nested
 * classes are plain holders reached through the outer getters, with no logic between them. Coupon
 * data arrives as int codes and money amounts as strings, and nothing here parses or checks them.
 */
package app.zalletix.model.javabean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareVo {
    /**
     * Starts at "0", so when a response lacks this key the default constructor's value survives
     * instead of null. The field name begins with "get", which is why its bean getter reads
     * getGetRewardTotalAmount.
     */
    private String getRewardTotalAmount="0";

    public String getGetRewardTotalAmount() {
        return getRewardTotalAmount;
    }

    /**
     * Null when the response carries no coupon object; getCoupon returns it as is, so check for
     * null before reading its fields.
     */
    private CouponBean coupon;
    /**
     * Has a getter but no setter, so it is filled by reflection during parsing rather than by
     * calls in this class.
     */
    private RewardCustomerInfoBean rewardCustomerInfo;
    /**
     * Typed as ShareRewardCouponBean rather than CouponBean; the two differ in that this one
     * carries limitNum and lacks isUseStore.
     */
    private ShareRewardCouponBean shareRewardCoupon;

    /**
     * Kept exactly as delivered; nothing here formats, splits or validates the rule text.
     */
    private String shareRewardRule;
    /**
     * A plain int that stays 0 when the key is missing, which callers cannot tell apart from a
     * real count of zero.
     */
    private int totalInviteNum;
    /**
     * The class gives no meaning to these codes and does not check their range.
     */
    private int shareRewardType;

    public int getTotalInviteNum() {
        return totalInviteNum;
    }

    public RewardCustomerInfoBean getRewardCustomerInfo() {
        return rewardCustomerInfo;
    }


    public CouponBean getCoupon() {
        return coupon;
    }

    /**
     * Lets code replace the parsed coupon afterwards; passing null makes getCoupon return null.
     */
    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public ShareRewardCouponBean getShareRewardCoupon() {
        return shareRewardCoupon;
    }

    public void setShareRewardCoupon(ShareRewardCouponBean shareRewardCoupon) {
        this.shareRewardCoupon = shareRewardCoupon;
    }


    public int getShareRewardType() {
        return shareRewardType;
    }

    public void setShareRewardType(int shareRewardType) {
        this.shareRewardType = shareRewardType;
    }

    public String getShareRewardRule() {
        return shareRewardRule;
    }

    public void setShareRewardRule(String shareRewardRule) {
        this.shareRewardRule = shareRewardRule;
    }


    /**
     * Each list stays null, not empty, when its key is absent from the response, so check both
     * getters before iterating.
     */
    public static class RewardCustomerInfoBean {

        // The response keys the invited customers by "true" / "false"
        @SerializedName("true")
        private List<CustomerBean> finishList;
        /**
         * The annotation alone decides which key is read, so renaming the Java fields is harmless
         * but changing these annotation values breaks the mapping.
         */
        @SerializedName("false")
        private List<CustomerBean> unfinishList;

        /**
         * Returns the stored list object itself, so adding or removing entries through it changes
         * this bean's contents.
         */
        public List<CustomerBean> getUnfinishList() {
            return unfinishList;
        }

        public List<CustomerBean> getFinishList() {
            return finishList;
        }

    }

    /**
     * One invited customer, with every field kept as a string, phone and receiveTime included.
     * There are only getters, so instances are filled by reflection and other code cannot change
     * them.
     */
    public static class CustomerBean {

        private String customerId;
        private String nickName;
        private String phone;
        private String receiveTime;

        public String getCustomerId() {
            return customerId;
        }

        public String getPhone() {
            return phone;
        }

        public String getNickName() {
            return nickName;
        }

        /**
         * Returned unparsed; any date or time handling is left to the caller.
         */
        public String getReceiveTime() {
            return receiveTime;
        }

    }

    /**
     * Shares every field name with CouponBean except limitNum, which only this class has, and
     * isUseStore, which only CouponBean has. Because the JSON keys come from these names, a field
     * added to only one of the two classes is read only there.
     */
    public static class ShareRewardCouponBean {

        private int id;
        private String couponNo;
        private boolean couponSource;
        private String couponName;
        private int type;
        private int commodityScopeType;
        private int storeScopeType;
        private int channelScopeType;
        private int useTimeType;
        private int validityDay;
        /**
         * Money amounts stay strings, so any arithmetic or comparison needs explicit parsing; for
         * example "100" and "100.00" are unequal as strings.
         */
        private String requiredMoney;
        private String discountMoney;
        private int channelId;
        private int sendConditionId;
        private String sendStartTime;
        private String sendEndTime;
        /**
         * A String, unlike the int scope fields above, so comparing it with numeric codes needs
         * parsing or a string literal.
         */
        private String vipScopeType;
        private boolean allowedRepeat;
        private int couponSendTypeId;
        private int num;
        private int status;
        /**
         * Because the field is named getNum, its JSON key is "getNum" and its accessor comes out
         * as getGetNum.
         */
        private int getNum;
        /**
         * Stays 0 when the response omits it, which is indistinguishable from an explicit 0.
         */
        private int limitNum;
        private String remark;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCommodityScopeType() {
            return commodityScopeType;
        }

        public void setCommodityScopeType(int commodityScopeType) {
            this.commodityScopeType = commodityScopeType;
        }

        public int getStoreScopeType() {
            return storeScopeType;
        }

        public void setStoreScopeType(int storeScopeType) {
            this.storeScopeType = storeScopeType;
        }

        public int getChannelScopeType() {
            return channelScopeType;
        }

        public void setChannelScopeType(int channelScopeType) {
            this.channelScopeType = channelScopeType;
        }

        public int getUseTimeType() {
            return useTimeType;
        }

        public void setUseTimeType(int useTimeType) {
            this.useTimeType = useTimeType;
        }

        public boolean isCouponSource() {
            return couponSource;
        }

        public void setCouponSource(boolean couponSource) {
            this.couponSource = couponSource;
        }

        public int getValidityDay() {
            return validityDay;
        }

        public void setValidityDay(int validityDay) {
            this.validityDay = validityDay;
        }

        public String getRequiredMoney() {
            return requiredMoney;
        }

        public void setRequiredMoney(String requiredMoney) {
            this.requiredMoney = requiredMoney;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public int getSendConditionId() {
            return sendConditionId;
        }

        public void setSendConditionId(int sendConditionId) {
            this.sendConditionId = sendConditionId;
        }

        public String getSendStartTime() {
            return sendStartTime;
        }

        public void setSendStartTime(String sendStartTime) {
            this.sendStartTime = sendStartTime;
        }

        public String getSendEndTime() {
            return sendEndTime;
        }

        public void setSendEndTime(String sendEndTime) {
            this.sendEndTime = sendEndTime;
        }

        public String getVipScopeType() {
            return vipScopeType;
        }

        public void setVipScopeType(String vipScopeType) {
            this.vipScopeType = vipScopeType;
        }

        public boolean isAllowedRepeat() {
            return allowedRepeat;
        }

        public void setAllowedRepeat(boolean allowedRepeat) {
            this.allowedRepeat = allowedRepeat;
        }

        public int getCouponSendTypeId() {
            return couponSendTypeId;
        }

        public void setCouponSendTypeId(int couponSendTypeId) {
            this.couponSendTypeId = couponSendTypeId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getGetNum() {
            return getNum;
        }

        public void setGetNum(int getNum) {
            this.getNum = getNum;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }
    }

    /**
     * Holds the coupon attached to the share. It reuses the ShareRewardCouponBean field names,
     * apart from its own isUseStore and the missing limitNum, so the same JSON shape fills most of
     * either class.
     */
    public static class CouponBean {

        private int id;
        private String couponNo;
        private boolean couponSource;
        private String couponName;
        private int type;
        private int commodityScopeType;
        private int storeScopeType;
        private int channelScopeType;
        private int useTimeType;
        private int validityDay;
        private String requiredMoney;
        private String discountMoney;
        private int channelId;
        private int sendConditionId;
        private String sendStartTime;
        private String sendEndTime;
        private String vipScopeType;
        private boolean allowedRepeat;
        private int couponSendTypeId;
        private int num;
        private int status;
        private int getNum;
        private String remark;
        /**
         * Read from the JSON key "isUseStore"; the bean accessors derived from this field name
         * come out as isIsUseStore and setIsUseStore.
         */
        private boolean isUseStore;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCommodityScopeType() {
            return commodityScopeType;
        }

        public void setCommodityScopeType(int commodityScopeType) {
            this.commodityScopeType = commodityScopeType;
        }

        public int getStoreScopeType() {
            return storeScopeType;
        }

        public void setStoreScopeType(int storeScopeType) {
            this.storeScopeType = storeScopeType;
        }

        public int getChannelScopeType() {
            return channelScopeType;
        }

        public void setChannelScopeType(int channelScopeType) {
            this.channelScopeType = channelScopeType;
        }

        public int getUseTimeType() {
            return useTimeType;
        }

        public void setUseTimeType(int useTimeType) {
            this.useTimeType = useTimeType;
        }

        public boolean isCouponSource() {
            return couponSource;
        }

        public void setCouponSource(boolean couponSource) {
            this.couponSource = couponSource;
        }

        public int getValidityDay() {
            return validityDay;
        }

        public void setValidityDay(int validityDay) {
            this.validityDay = validityDay;
        }

        public String getRequiredMoney() {
            return requiredMoney;
        }

        public void setRequiredMoney(String requiredMoney) {
            this.requiredMoney = requiredMoney;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public int getSendConditionId() {
            return sendConditionId;
        }

        public void setSendConditionId(int sendConditionId) {
            this.sendConditionId = sendConditionId;
        }

        public String getSendStartTime() {
            return sendStartTime;
        }

        public void setSendStartTime(String sendStartTime) {
            this.sendStartTime = sendStartTime;
        }

        public String getSendEndTime() {
            return sendEndTime;
        }

        public void setSendEndTime(String sendEndTime) {
            this.sendEndTime = sendEndTime;
        }

        public String getVipScopeType() {
            return vipScopeType;
        }

        public void setVipScopeType(String vipScopeType) {
            this.vipScopeType = vipScopeType;
        }

        public boolean isAllowedRepeat() {
            return allowedRepeat;
        }

        public void setAllowedRepeat(boolean allowedRepeat) {
            this.allowedRepeat = allowedRepeat;
        }

        public int getCouponSendTypeId() {
            return couponSendTypeId;
        }

        public void setCouponSendTypeId(int couponSendTypeId) {
            this.couponSendTypeId = couponSendTypeId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getGetNum() {
            return getNum;
        }

        public void setGetNum(int getNum) {
            this.getNum = getNum;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isIsUseStore() {
            return isUseStore;
        }

        public void setIsUseStore(boolean isUseStore) {
            this.isUseStore = isUseStore;
        }
    }


}
