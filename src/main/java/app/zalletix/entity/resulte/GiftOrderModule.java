/*
 * Builds a gift card order: the outer object holds the order type, order source, store id and a
 * list of OrderItemsBean lines. Each line is a card template id, picture, face money, price and
 * quantity. The constructor fills the three header fields, so a new instance needs only
 * setOrderItems before use. Money values are strings such as "100.00", as in the sample.
 */
package app.zalletix.entity.resulte;

import app.zalletix.common.AppConfig2;

import java.util.List;

public final class GiftOrderModule {

    /**
     * One ordered gift card line; money and price stay strings, and quantity is an int.
     */
    public static final class OrderItemsBean {
        /**
         * giftCardTemplateId : 43330
         * giftCardMoney : 100.00
         * giftCardPrice : 100.00
         * quantity : 1
         */

        private String giftCardTemplateId;
        private String giftCardPic;
        private String giftCardMoney;
        private String giftCardPrice;
        /**
         * An int, so a line whose quantity was never set reads as 0.
         */
        private int quantity;

        public final String getGiftCardTemplateId() {
            return giftCardTemplateId;
        }

        public final void setGiftCardTemplateId(String giftCardTemplateId) {
            this.giftCardTemplateId = giftCardTemplateId;
        }

        public final String getGiftCardPic() {
            return giftCardPic;
        }

        public final void setGiftCardPic(String giftCardPic) {
            this.giftCardPic = giftCardPic;
        }

        public final String getGiftCardMoney() {
            return giftCardMoney;
        }

        public final void setGiftCardMoney(String giftCardMoney) {
            this.giftCardMoney = giftCardMoney;
        }

        public final String getGiftCardPrice() {
            return giftCardPrice;
        }

        public final void setGiftCardPrice(String giftCardPrice) {
            this.giftCardPrice = giftCardPrice;
        }

        public final int getQuantity() {
            return quantity;
        }

        public final void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }

    private String orderType;
    private String orderSource;
    private String storeId;
    /**
     * Null until setOrderItems is called, since the constructor fills only the header fields.
     */
    private List<OrderItemsBean> orderItems;

    /**
     * Presets orderType to "13" and orderSource to "4" as fixed codes, and reads the store id from
     * AppConfig2 once, here. If the configured store changes later, existing instances keep the
     * old id unless setStoreId is called.
     */
    public GiftOrderModule() {
        this.orderType = "13";
        this.orderSource = "4";
        this.storeId = AppConfig2.getStoreId();
    }

    public final String getOrderType() {
        return this.orderType;
    }

    public final void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public final String getOrderSource() {
        return this.orderSource;
    }

    public final void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public final String getStoreId() {
        return this.storeId;
    }

    public final void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public final List<OrderItemsBean> getOrderItems() {
        return this.orderItems;
    }

    public final void setOrderItems(List<OrderItemsBean> orderItems) {
        this.orderItems = orderItems;
    }
}
