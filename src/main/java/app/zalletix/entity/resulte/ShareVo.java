/*
 * Laid out for Gson: share-and-invite reward totals as text, an invite count, invited customers
 * split into finished and unfinished lists, one coupon, a list of reward coupons, a reward type
 * and rule text. Gson writes the private fields directly by reflection. The field names, or the
 * @SerializedName keys on the invite lists, tie each value to its JSON key, so renaming a field
 * silently drops that value. The static nested classes are holders linked only through ShareVo's
 * fields, and no method here validates, copies or computes anything.
 */
package app.zalletix.entity.resulte;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only coupon, shareRewardType and shareRewardRule have setters; the other fields are read-only to
 * Java callers but are still filled by Gson's field access.
 */
public class ShareVo {
    /**
     * shareRewardAmount : string                              获得总金额
     * getRewardTotalAmount : string
     * totalInviteNum : 0                                      已邀请总数
     * rewardCustomerInfo : {"true":[{"customerId":"string","phone":"string","nickName":"string","receiveTime":"string"}],"false":[                                   //    已完成
     * {"customerId":"string","phone":"string","nickName":"string","receiveTime":"string"}                                   //    进行中
     * ]}
     */
    private String shareRewardAmount;
    /**
     * Starts as "0", which survives when the key is absent because Gson builds the object through
     * the implicit no-arg constructor; an explicit JSON null overwrites it with null.
     */
    private String getRewardTotalAmount = "0";
    /**
     * Plain int, so a missing key reads as 0, the same as a real count of zero.
     */
    private int totalInviteNum;
    /**
     * Null when the response has no rewardCustomerInfo object, so check it before calling either
     * list getter.
     */
    private RewardCustomerInfoBean rewardCustomerInfo;
    /**
     * Typed as CouponBean, while the list below uses ShareRewardCouponBean; a coupon cannot move
     * between them without copying fields.
     */
    private CouponBean coupon;                              //赠送的优惠券
    /**
     * Under Gson's default naming the JSON key is shareRewardCoupons, the plural field name, not
     * the singular getter name; null when absent.
     */
    private List<ShareRewardCouponBean> shareRewardCoupons;
    /**
     * Int code that nothing in this class interprets; 0 when absent or never set.
     */
    private int shareRewardType;
    private String shareRewardRule;

    /**
     * Has no initializer, unlike the total below, so this returns null when the key was missing;
     * parse it before any arithmetic.
     */
    public String getShareRewardAmount() {
        return shareRewardAmount;
    }


    /**
     * The doubled get comes from prefixing the field name; bean tools derive the property
     * getRewardTotalAmount from this method.
     */
    public String getGetRewardTotalAmount() {
        return getRewardTotalAmount;
    }


    /**
     * Returns the parsed int as is; no count is derived from the two invite lists.
     */
    public int getTotalInviteNum() {
        return totalInviteNum;
    }


    /**
     * Returns the held instance itself, so changes made through it reach every holder of this
     * ShareVo.
     */
    public RewardCustomerInfoBean getRewardCustomerInfo() {
        return rewardCustomerInfo;
    }

    public static class RewardCustomerInfoBean {

        /**
         * customerId : string
         * phone : string
         * nickName : string
         * receiveTime : string
         */

        @SerializedName("true")
        private List<CustomerBean> finishList;  // 完成邀请
        @SerializedName("false")
        private List<CustomerBean> unfinishList;  // 未完成邀请

        /**
         * Null, not empty, when the "false" key is missing; an empty JSON array gives an empty
         * list.
         */
        public List<CustomerBean> getUnfinishList() {
            return unfinishList;
        }
        /**
         * The same rule applies for the "true" key; the list is returned directly, so sorting or
         * removing in place alters this bean.
         */
        public List<CustomerBean> getFinishList() {
            return finishList;
        }


    }

    /**
     * Returns the coupon or null; setCoupon lets callers replace or clear it after parsing.
     */
    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    /**
     * Returns the field's list itself: null when the key was absent, empty when the JSON array was
     * empty.
     */
    public List<ShareRewardCouponBean> getShareRewardCoupon() {
        return shareRewardCoupons;
    }

    public int getShareRewardType() {
        return shareRewardType;
    }

    public void setShareRewardType(int shareRewardType) {
        this.shareRewardType = shareRewardType;
    }

    /**
     * Returns the rule text as received; no trimming or null defaulting happens here.
     */
    public String getShareRewardRule() {
        return shareRewardRule;
    }

    public void setShareRewardRule(String shareRewardRule) {
        this.shareRewardRule = shareRewardRule;
    }

    /**
     * Has the same field names and types as ShareRewardCouponBean, except isUseStore here versus
     * limitNum there. With no shared supertype, code handling both reads each separately, and a
     * field added to one is missing from the other.
     */
    public static class CouponBean {
        /**
         * allowedRepeat : true
         * channelId : 1
         * channelScopeType : 1
         * commodityScopeType : 1
         * couponName : string
         * couponNo : string
         * couponSendTypeId : 1
         * couponSource : true
         * discountMoney : 0.99
         * id : 999
         * num : 1
         * remark : string
         * requiredMoney : 100.00
         * sendConditionId : 1
         * sendEndTime : string
         * sendStartTime : string
         * status : 1
         * storeScopeType : 1
         * type : 1
         * useTimeType : 1
         * validityDay : 1
         * vipScopeType : vipId
         */

        private boolean allowedRepeat;
        private int channelId;
        private int channelScopeType;
        private int commodityScopeType;
        private String couponName;
        private String couponNo;
        private int couponSendTypeId;
        /**
         * False both when the response sends false and when the key is absent.
         */
        private boolean couponSource;
        /**
         * Money is kept as text, so arithmetic needs parsing, for example new
         * BigDecimal(discountMoney); a null or non-numeric value throws there.
         */
        private String discountMoney;
        /**
         * An id beyond the int range in the JSON makes Gson fail with a JsonSyntaxException
         * instead of wrapping.
         */
        private int id;
        private int num;
        private int status;
        /**
         * The field name getNum makes the accessors getGetNum and setGetNum; the JSON key stays
         * getNum under default naming.
         */
        private int getNum;
        private String remark;
        /**
         * Compare with discountMoney as numbers: as strings "100.00" sorts before "99" because '1'
         * precedes '9'.
         */
        private String requiredMoney;
        private int sendConditionId;
        /**
         * Both send times stay raw strings; any ordering or window check must parse them in
         * whatever format the response uses.
         */
        private String sendEndTime;
        private String sendStartTime;
        private int storeScopeType;
        private int type;
        private int useTimeType;
        private int validityDay;
        /**
         * A String, unlike the int scope types beside it, so compare it with equals rather than
         * ==.
         */
        private String vipScopeType;
        /**
         * Keeps the is prefix, so the JSON key is isUseStore while the accessors are isIsUseStore
         * and setIsUseStore.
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

        /**
         * Bean tools read this as the property isUseStore, which matches the field name.
         */
        public boolean isIsUseStore() {
            return isUseStore;
        }

        public void setIsUseStore(boolean isUseStore) {
            this.isUseStore = isUseStore;
        }
    }

    /**
     * Element type of shareRewardCoupons; each field defaults to 0, false or null when its key is
     * absent.
     */
    public static class ShareRewardCouponBean {
        /**
         * allowedRepeat : true
         * channelId : 1
         * channelScopeType : 1
         * commodityScopeType : 1
         * couponName : string
         * couponNo : string
         * couponSendTypeId : 1
         * couponSource : true
         * discountMoney : 0.99
         * id : 999
         * num : 1
         * remark : string
         * requiredMoney : 100.00
         * sendConditionId : 1
         * sendEndTime : string
         * sendStartTime : string
         * status : 1
         * storeScopeType : 1
         * type : 1
         * useTimeType : 1
         * validityDay : 1
         * vipScopeType : vipId
         */

        private boolean allowedRepeat;
        private int channelId;
        private int channelScopeType;
        private int commodityScopeType;
        private String couponName;
        private String couponNo;
        private int couponSendTypeId;
        private boolean couponSource;
        private String discountMoney;
        private int id;
        private int num;
        private int status;
        private int getNum;
        private String remark;
        private String requiredMoney;
        private int sendConditionId;
        private String sendEndTime;
        private String sendStartTime;
        private int storeScopeType;
        private int type;
        private int useTimeType;
        private int validityDay;
        private String vipScopeType;
        /**
         * Only this coupon type has limitNum; it is 0 when absent, which reads the same as a real
         * limit of zero.
         */
        private int limitNum;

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

        /**
         * Returns the raw limit; no check against getNum or num happens here.
         */
        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }
    }
    /**
     * Shared element type of both invite lists; it has no setters, so only direct field access
     * such as Gson's fills it.
     */
    public static class CustomerBean {
        /**
         * customerId : string
         * phone : string
         * nickName : string
         * receiveTime : string
         */

        private String customerId;
        /**
         * Returned exactly as received; nothing here masks or formats it.
         */
        private String phone;
        private String nickName;
        /**
         * Stays a string; sorting by it as text matches time order only when every value uses the
         * same fixed-width format.
         */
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

        public String getReceiveTime() {
            return receiveTime;
        }



    }
}
