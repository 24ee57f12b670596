/*
 * Pairs a decoration coupon with the list of commodities shown with it. The outer class only holds
 * two read-only references, commodityList and couponEntity. The nested DecorationCouponResult
 * carries the coupon's send window, discount strings, claim counters and a status code. status is
 * the only field with a setter, so a caller can change the coupon's state in place without
 * touching the commodity list.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class DecorationCouponEntity implements Serializable {
    /**
     * Both references are null when never filled, so callers must check before iterating or
     * dereferencing them.
     */
    private List<CategoryCommoditiesResult.ListBean> commodityList;
    private DecorationCouponEntity.DecorationCouponResult couponEntity;

    public List<CategoryCommoditiesResult.ListBean> getCommodityList() {
        return commodityList;
    }

    public DecorationCouponEntity.DecorationCouponResult getCouponEntity() {
        return couponEntity;
    }

    public static class DecorationCouponResult implements Serializable {
        private boolean allowedRepeat;
        private int commodityScopeType;
        private String couponNo;
        private String discount;
        private String discountMoney;
        /**
         * getNum, hasReceivedNum, limitNum and num are read-only here, unlike in CouponInfoVo
         * where they have setters.
         */
        private int getNum;
        private int hasReceivedNum;
        private int limitNum;
        private int num;
        private String requiredMoney;
        /**
         * sendStartTime and sendEndTime are raw strings; no parsing and no start-before-end check
         * happens here.
         */
        private String sendEndTime;
        private String sendStartTime;
        private String singleCommodityId;
        private int status;
        private String title;
        private int type;

        public boolean isAllowedRepeat() {
            return allowedRepeat;
        }

        public int getCommodityScopeType() {
            return commodityScopeType;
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

        public int getHasReceivedNum() {
            return hasReceivedNum;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public int getNum() {
            return num;
        }

        public String getRequiredMoney() {
            return requiredMoney;
        }

        public String getSendEndTime() {
            return sendEndTime;
        }

        public String getSendStartTime() {
            return sendStartTime;
        }

        public String getSingleCommodityId() {
            return singleCommodityId;
        }

        public int getStatus() {
            return status;
        }

        /**
         * The only mutator in this class; every other field keeps the value it was created with.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }
}
