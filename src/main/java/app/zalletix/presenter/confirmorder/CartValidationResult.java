/*
 * Result of creating an order from the checkout. It holds the order number, group number and
 * amount, the int order and delivery types, a picture, a goods count and the list of ordered
 * goods. The whole object is Serializable, so it can be passed between screens as one value.
 * ConfirmOrderResult and ConfirmSuccessBean extend it without adding fields, so all three carry
 * the same data.
 */
package app.zalletix.presenter.confirmorder;

import java.io.Serializable;
import java.util.List;

/**
 * The order the back end made from the checkout: its numbers, amount and goods, handed on to the pay screens.
 */
public class CartValidationResult implements Serializable {
    /**
     * orderNo identifies one order, while orderGroupNo can tie together several orders made in one
     * checkout.
     */
    private String orderNo;
    private String orderGroupNo;
    /**
     * The amount stays a string, so any arithmetic on it needs parsing first.
     */
    private String amount;
    private int orderType;
    private int deliveryType;
    private String picUrl;
    /**
     * commodityTotalSize is stored apart from orderItemDtos, and nothing keeps it equal to that
     * list's size.
     */
    private int commodityTotalSize;
    private List<CommodityItem> orderItemDtos;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderGroupNo() {
        return orderGroupNo;
    }

    public void setOrderGroupNo(String orderGroupNo) {
        this.orderGroupNo = orderGroupNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getCommodityTotalSize() {
        return commodityTotalSize;
    }

    public void setCommodityTotalSize(int commodityTotalSize) {
        this.commodityTotalSize = commodityTotalSize;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public List<CommodityItem> getOrderItemDtos() {
        return orderItemDtos;
    }

    public void setOrderItemDtos(List<CommodityItem> orderItemDtos) {
        this.orderItemDtos = orderItemDtos;
    }

    /**
     * One ordered item, with ids, name, picture, a string price and an int quantity.
     */
    public static class CommodityItem implements Serializable {
        private String itemId;
        private String commodityId;
        private String commodityName;
        private String commodityUrl;
        /**
         * The price is a string, like the amount; a line total such as "12.50" times 2 must be
         * parsed before it can be computed.
         */
        private String price;
        private int quantity;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCommodityUrl() {
            return commodityUrl;
        }

        public void setCommodityUrl(String commodityUrl) {
            this.commodityUrl = commodityUrl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
