/*
 * Mutable request bean for a refund application: order number, refund method code, reason, remark,
 * URL, coupon id and, when goods go back, a list of item lines. Each item line names a store
 * commodity, SKU, order detail and count, and may hold one gift line with its own ids and count.
 * Setters store values and list references as given, without checks.
 */
package app.zalletix.presenter.order;

import java.util.List;

/**
 * function: 退款实体类
 */
public class OrderApplyRefundsModel {
    //退款信息
//:退款方式（1：退款到微信、2：退款到支付宝、3:退款到银行卡、4：退款到店铺）
    private int applyBackType;
    //:退货明细对象(退商品则必传)
    private List<RefundOrderNewItem> backCommodities;
    //:	退货原因
    private String backReason;
    //:订单编号
    private String orderNo;
    //:针对门店退款填写的退款申请凭证（1：实体小票，2：购货凭证，3：虚拟小票，4：网上截图）
    private String remark;
    /**
     * The snake_case field name is mirrored in getOrder_back_url and setOrder_back_url, so a
     * rename must change all three together.
     */
    private String order_back_url;

    private String couponId;

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Returns 0 when never set, since an int field defaults to zero and no code here assigns one
     * of the listed codes by default.
     */
    public int getApplyBackType() {
        return applyBackType;
    }

    public void setApplyBackType(int applyBackType) {
        this.applyBackType = applyBackType;
    }

    /**
     * Returns the list reference as set, or null when none was, which the field note allows unless
     * goods are returned.
     */
    public List<RefundOrderNewItem> getBackCommodities() {
        return backCommodities;
    }

    public void setBackCommodities(List<RefundOrderNewItem> backCommodities) {
        this.backCommodities = backCommodities;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Kept as a String although the field note lists numeric codes, so code 2 must be passed as
     * the text "2".
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrder_back_url() {
        return order_back_url;
    }

    public void setOrder_back_url(String order_back_url) {
        this.order_back_url = order_back_url;
    }

    //:订单赠品退款明细类
    public static class RefundOrderGift {

        //:赠品编号
        private String orderGiftId;
        //:订单明细编号
        private String orderDetailId;
        //:	退货数量
        private int count;

        public String getOrderGiftId() {
            return orderGiftId;
        }

        public void setOrderGiftId(String orderGiftId) {
            this.orderGiftId = orderGiftId;
        }

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public void setOrderDetailId(String orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * One returned-goods line; its applyGift holds at most one gift object and is null unless set,
     * and counts default to 0 with no range checks.
     */
    public static class RefundOrderNewItem {

        private RefundOrderGift applyGift;
        private String storeCommodityId;
        private String storeCommoditySkuId;
        private String orderDetailId;
        private int count;

        public RefundOrderGift getApplyGift() {
            return applyGift;
        }

        public void setApplyGift(RefundOrderGift applyGift) {
            this.applyGift = applyGift;
        }

        public String getStoreCommodityId() {
            return storeCommodityId;
        }

        public void setStoreCommodityId(String storeCommodityId) {
            this.storeCommodityId = storeCommodityId;
        }

        public String getStoreCommoditySkuId() {
            return storeCommoditySkuId;
        }

        public void setStoreCommoditySkuId(String storeCommoditySkuId) {
            this.storeCommoditySkuId = storeCommoditySkuId;
        }

        public String getOrderDetailId() {
            return orderDetailId;
        }

        public void setOrderDetailId(String orderDetailId) {
            this.orderDetailId = orderDetailId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
