/*
 * Request body for cancelling an order or asking for a return and refund, built on the fields
 * inherited from RefundApplyModule. It holds the order number, an int apply type, the reason, a
 * remark, an optional coupon id and a URL string, plus one BackCommodity per returned line. A
 * BackCommodity can carry a BackGift. The nested types also implement Serializable, so the whole
 * request graph can be Java-serialized as long as the list implementations used are serializable.
 */
package app.zalletix.presenter.order;

import java.io.Serializable;
import java.util.List;

/**
 * 订单取消/退货退款请求对象
 */

public class OrderBackRequest extends RefundApplyModule implements Serializable{
    private String orderNo;
    private int applyBackType;
    /**
     * One entry per returned line item; the field stays null until setBackCommodities is called.
     */
    private List<BackCommodity> backCommodities;
    private String backReason;
    private String remark;
    private String couponId;
    /**
     * The accessor names keep the underscore form of this field, as getOrder_back_url and
     * setOrder_back_url.
     */
    private String order_back_url;


    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getApplyBackType() {
        return applyBackType;
    }

    public void setApplyBackType(int applyBackType) {
        this.applyBackType = applyBackType;
    }

    public List<BackCommodity> getBackCommodities() {
        return backCommodities;
    }

    public void setBackCommodities(List<BackCommodity> backCommodities) {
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


    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrder_back_url() {
        return order_back_url;
    }

    public void setOrder_back_url(String order_back_url) {
        this.order_back_url = order_back_url;
    }

    /**
     * One returned line, identified by store commodity id, SKU id and order detail id, with the
     * number of units in count. An int count that is never set reads as 0.
     */
    public static class BackCommodity implements Serializable {
        private String storeCommodityId;

        private String storeCommoditySkuId;

        private int count;

        private String orderDetailId;

        /**
         * Optional gift returned along with this line; it is null unless setApplyGift is called.
         */
        private BackGift applyGift;

        public BackGift getApplyGift() {
            return applyGift;
        }

        public void setApplyGift(BackGift applyGift) {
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

    /**
     * A gift being returned, identified by its order detail id and order gift id, with its own
     * count that is independent of the parent line's count.
     */
    public static class BackGift implements Serializable {
        private String orderDetailId;
        private String orderGiftId;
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

}
