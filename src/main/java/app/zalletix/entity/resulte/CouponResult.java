/*
 * The outer class has no fields and serves only as a namespace for ListBean. A ListBean describes
 * one coupon entry: its scope names and types, coupon and detail numbers, the discount strings, a
 * time window, a label and an item type.
 */
package app.zalletix.entity.resulte;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponResult implements Serializable {

    public static class ListBean implements Serializable {
        private String commodityScopeName;
        private int commodityScopeType;
        private String couponDetailNo;
        private int couponId;
        private String couponName;
        private String couponNo;
        private int couponSendTypeId;
        /**
         * discountMoney and requiredMoney are strings, so callers must parse them before comparing
         * amounts.
         */
        private String discountMoney;
        /**
         * Gson fills endTime from either an endTime or a useEndTime key and writes it back as
         * endTime; startTime below works the same way with startTime and useStartTime.
         */
        @SerializedName(value = "endTime", alternate = "useEndTime") // a held coupon's use period
        private String endTime;
        private String id;
        /**
         * The only writable field. A caller can use it to set an entry's row kind, and it stays 0
         * when the value is neither parsed nor set.
         */
        private int itemType;
        private String label;
        private String remark;
        private String requiredMoney;
        @SerializedName(value = "startTime", alternate = "useStartTime") // a held coupon's use period
        private String startTime;
        private int storeScopeType;
        /**
         * Defaults to false when absent, as do all booleans here.
         */
        private boolean useStore;
        private int vipScopeType;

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

        public int getCouponSendTypeId() {
            return couponSendTypeId;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public String getEndTime() {
            return endTime;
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

        public String getLabel() {
            return label;
        }

        public String getRemark() {
            return remark;
        }

        public String getRequiredMoney() {
            return requiredMoney;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getStoreScopeType() {
            return storeScopeType;
        }

        public boolean isUseStore() {
            return useStore;
        }

        public int getVipScopeType() {
            return vipScopeType;
        }
    }
}
