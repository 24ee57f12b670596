/*
 * Request body for one platinum order. An OrderRequest carries a channel number, a store id, an
 * order type and an order source with fixed defaults, and a list of OrderItem2 entries. Each entry
 * holds a quantity, a commodity number and a coupon number. PlatinumPresenter.submitPay sends a
 * list of these requests in one call. Both classes implement Serializable, so a request can be
 * serialized together with its items.
 */
package app.zalletix.presenter.platinum;

import app.zalletix.common.AppConfig2;

import java.io.Serializable;
import java.util.List;

public class OrderRequest extends PlatinumOrderModule implements Serializable{
    private List<OrderItem2> orderItems;

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    private String channelNo;
    /**
     * Read from AppConfig2 each time an instance is constructed, so a request carries the store id
     * current at that moment unless setStoreId replaces it.
     */
    private String storeId = AppConfig2.getStoreId();

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * These defaults are sent when the caller never sets them; the setters below replace them for
     * a single request.
     */
    private String orderType = "11";
    private String orderSource = "4";

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public List<OrderItem2> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItem2> orderItems) {
        this.orderItems = orderItems;
    }

    public static class OrderItem2 implements Serializable{
        private int quantity ;
        private String vipCommodityNo;

        public String getCouponNo() {
            return couponNo;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        private String couponNo;

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getVipCommodityNo() {
            return vipCommodityNo;
        }

        public void setVipCommodityNo(String vipCommodityNo) {
            this.vipCommodityNo = vipCommodityNo;
        }


    }
}
