/*
 * Collects, in one Serializable object, what an order confirmation carries: the store and channel,
 * coordinates, delivery details, chosen discounts, ordered items and item combinations, extra
 * fees, and the freight and threshold values that come with the store. Callers fill it through
 * setters and read it back through getters. None of its methods checks one field against another
 * or derives a value from one. The nested value classes each hold one item, combination, discount,
 * delivery choice or extra fee. Each implements Serializable too, as Java serialization of the
 * outer object requires for the values it holds. OrderItem2 is the one type with behaviour: each
 * new instance reads the logged-in customer from UserSessionManager to fill its shopping guide.
 */
package app.zalletix.presenter.confirmorder;

import app.zalletix.common.UserSessionManager;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ShoppingCartBean;

import java.io.Serializable;
import java.util.List;

public class ConfirmOrderData implements Serializable {
    /**
     * Starts as "1" rather than null, so an order built without calling setOrderType still carries
     * that value; setOrderType replaces it.
     */
    private String orderType = "1";
    /**
     * Likewise preset to "4", and it stays so unless setOrderSource is called.
     */
    private String orderSource = "4";
    /**
     * Null until setOrderCombinationItems is called; the getter hands back this same list, not a
     * copy, so changes made through it show here.
     */
    private List<OrderCombinationItem> orderCombinationItems;

    public List<OrderCombinationItem> getOrderCombinationItems() {
        return orderCombinationItems;
    }

    public void setOrderCombinationItems(List<OrderCombinationItem> orderCombinationItems) {
        this.orderCombinationItems = orderCombinationItems;
    }

    public String getDifStoreNo() {
        return difStoreNo;
    }

    public String getDifChannelId() {
        return difChannelId;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getOtherFeeDetail() {
        return otherFeeDetail;
    }

    /** Same as isSatisfied(), under the name the Kotlin callers read the property by. */
    public boolean getSatisfied() {
        return satisfied;
    }

    /** Same as isTimeLy(), under the name the Kotlin callers read the property by. */
    public boolean getTimeLy() {
        return isTimeLy;
    }

    /**
     * One combination line with its own list of OrderItem2, the same item type the order's
     * top-level orderItems list uses; combinationId and num are plain ints that read 0 when never
     * set.
     */
    public static class OrderCombinationItem implements Serializable {
        private int combinationId;
        private int num;
        private List<OrderItem2> orderItems;

        public List<OrderItem2> getOrderItems() {
            return orderItems;
        }

        public void setOrderItems(List<OrderItem2> orderItems) {
            this.orderItems = orderItems;
        }

        public int getCombinationId() {
            return combinationId;
        }

        public void setCombinationId(int combinationId) {
            this.combinationId = combinationId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }


    /**
     * A primitive int, so an order that was never given a store reads 0 here, not null.
     */
    private int storeId;

    /**
     * difStoreNo and difChannelId are held as Strings next to storeId and are set only through
     * their own setters, never derived from it.
     */
    private String difStoreNo;

    private String difChannelId;

    public void setDifStoreNo(String difStoreNo) {
        this.difStoreNo = difStoreNo;
    }

    public void setDifChannelId(String difChannelId) {
        this.difChannelId = difChannelId;
    }

    /**
     * Backs both isTimeLy() and getTimeLy(); only setTimeLy writes it, and it starts false.
     */
    private boolean isTimeLy;


    public String getPackageFee() {
        return packageFee;
    }

    public void setPackageFee(String packageFee) {
        this.packageFee = packageFee;
    }

    /**
     * Fee and amount fields here and below are held as Strings, not numbers, so no parsing or
     * rounding happens in this class; a caller doing arithmetic must parse them and handle null.
     */
    private String packageFee;
    private String groupOrderNo;

    public String getGroupOrderNo() {
        return groupOrderNo;
    }

    public void setGroupOrderNo(String groupOrderNo) {
        this.groupOrderNo = groupOrderNo;
    }

    private String realInfo;

    public String getRealInfo() {
        return realInfo;
    }

    public void setRealInfo(String realInfo) {
        this.realInfo = realInfo;
    }
    private String stockHandle;

    public String getStockHandle() {
        return stockHandle;
    }

    public void setStockHandle(String stockHandle) {
        this.stockHandle = stockHandle;
    }

    /**
     * Coordinates are stored as Strings exactly as given; nothing here checks their format or
     * range.
     */
    private String lat;

    private String lng;


    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }


    /**
     * otherFeeDetail through overweight hold the store's freight settings as given; satisfied is
     * the only boolean among them and starts false, while the Strings start null.
     */
    private String otherFeeDetail;
    private String freeAmountLimit;
    private String startSendAmount;
    private String feeType;
    private boolean satisfied;
    private String baseFreight;
    private String overweightFreight;
    private String overweight;

    public void setOtherFeeDetail(String otherFeeDetail) {
        this.otherFeeDetail = otherFeeDetail;
    }

    public String getFreeAmountLimit() {
        return freeAmountLimit;
    }

    public void setFreeAmountLimit(String freeAmountLimit) {
        this.freeAmountLimit = freeAmountLimit;
    }

    public String getStartSendAmount() {
        return startSendAmount;
    }

    public void setStartSendAmount(String startSendAmount) {
        this.startSendAmount = startSendAmount;
    }

    public String getFeeType() {
        return feeType;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public boolean isSatisfied() {
        return satisfied;
    }

    public void setSatisfied(boolean satisfied) {
        this.satisfied = satisfied;
    }

    public String getBaseFreight() {
        return baseFreight;
    }

    public void setBaseFreight(String baseFreight) {
        this.baseFreight = baseFreight;
    }

    public String getOverweightFreight() {
        return overweightFreight;
    }

    public void setOverweightFreight(String overweightFreight) {
        this.overweightFreight = overweightFreight;
    }

    public String getOverweight() {
        return overweight;
    }

    public void setOverweight(String overweight) {
        this.overweight = overweight;
    }

    private String buyerRemark;

    public String getBuyerRemark() {
        return buyerRemark;
    }

    public void setBuyerRemark(String buyerRemark) {
        this.buyerRemark = buyerRemark;
    }

    private String buyerComments;

    public String getBuyerComments() {
        return buyerComments;
    }

    public void setBuyerComments(String buyerComments) {
        this.buyerComments = buyerComments;
    }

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

    public int getStoreId() {
        return storeId;
    }


    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * 收货地址ID
     */
    private String addressId;
    /**
     * 收货方式
     */
    private DeliveryInfo2 delivery;
    /**
     * 优惠券
     */
    private List<OrderDiscount> discounts;
    /**
     * 订单商品
     */
    private List<OrderItem2> orderItems;
    /**
     * 其它费用
     */
    private List<ExtraFee> extraFees;


    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public DeliveryInfo2 getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryInfo2 delivery) {
        this.delivery = delivery;
    }

    public List<OrderDiscount> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<OrderDiscount> discounts) {
        this.discounts = discounts;
    }

    public List<OrderItem2> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItem2> orderItems) {
        this.orderItems = orderItems;
    }



    /**
     * One chosen discount, identified by its number and type; both are Strings and stay null
     * unless set.
     */
    public static class OrderDiscount implements Serializable {
        private String discountNo;
        private String discountType;

        public String getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public String getDiscountNo() {
            return discountNo;
        }

        public void setDiscountNo(String discountNo) {
            this.discountNo = discountNo;
        }
    }

    /**
     * One ordered item, used both in the order's own orderItems and inside each
     * OrderCombinationItem. Besides the commodity, SKU, quantity and display fields, it carries a
     * gift list and a shopping-guide value filled in when the object is built.
     */
    public static class OrderItem2 implements Serializable {
        private int commodityId;
        private String skuId;
        private String weighing;
        private int quantity;
        /**
         * Runs resolveShoppingGuide() once for each new instance, before any constructor body or
         * setter, so every freshly built item already holds the current session's value;
         * setShoppingGuide can overwrite it afterwards. Java deserialization of a Serializable
         * class does not run this initializer, so a deserialized item keeps the value it was
         * written with.
         */
        private String shoppingGuide = resolveShoppingGuide();
        private String commodityName;
        private String commodityUrl;
        private String price;

        private String itemId;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        /**
         * Returns the logged-in customer's id as text when isHeadorGuide() is true and an empty
         * string otherwise; a customer with id 1024 for whom that check is true gives "1024".
         * getCustomerInfo() must return non-null here, because the result is dereferenced
         * directly, and a null would throw NullPointerException while an OrderItem2 is being
         * constructed.
         */
        private String resolveShoppingGuide(){
            LoginResult.CustomerInfoBean customerInfoBean = UserSessionManager.getInstance().getCustomerInfo();
            if (customerInfoBean.isHeadorGuide()){
                return String.valueOf(customerInfoBean.getCustomerId());
            }else return "";
        }

        public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> getGifts() {
            return gifts;
        }

        public void setGifts(List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> gifts) {
            this.gifts = gifts;
        }

        private List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> gifts;//赠品列表


        public int getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getWeighing() {
            return weighing;
        }

        public void setWeighing(String weighing) {
            this.weighing = weighing;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getShoppingGuide() {
            return shoppingGuide;
        }

        public void setShoppingGuide(String shoppingGuide) {
            this.shoppingGuide = shoppingGuide;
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
    }

    /**
     * Delivery choice for the order: an int deliveryType that reads 0 when unset, a bespoke time
     * window as two Strings, the buyer's name and phone, a configId and store delivery info. All
     * are stored as given, with no check that the window's start comes before its end.
     */
    public static class DeliveryInfo2 implements Serializable {

        private int deliveryType;
        private String bespokeTimeFrom;
        private String bespokeTimeTo;
        private String buyerName;
        private String buyerPhone;

        private String configId;

        public void setConfigId(String configId) {
            this.configId = configId;
        }

        public String getConfigId() {
            return configId;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getBespokeTimeFrom() {
            return bespokeTimeFrom;
        }

        public void setBespokeTimeFrom(String bespokeTimeFrom) {
            this.bespokeTimeFrom = bespokeTimeFrom;
        }

        public String getBespokeTimeTo() {
            return bespokeTimeTo;
        }

        public void setBespokeTimeTo(String bespokeTimeTo) {
            this.bespokeTimeTo = bespokeTimeTo;
        }

        public String getBuyerName() {
            return buyerName;
        }

        public void setBuyerName(String buyerName) {
            this.buyerName = buyerName;
        }

        public String getBuyerPhone() {
            return buyerPhone;
        }

        public void setBuyerPhone(String buyerPhone) {
            this.buyerPhone = buyerPhone;
        }

        private String storeDeliveryInfo;

        public String getStoreDeliveryInfo() {
            return storeDeliveryInfo;
        }

        public void setStoreDeliveryInfo(String storeDeliveryInfo) {
            this.storeDeliveryInfo = storeDeliveryInfo;
        }

    }

    /**
     * One extra fee: an int type that reads 0 when unset, and its amount as a String kept exactly
     * as given.
     */
    public static class ExtraFee implements Serializable {
        private int type;

        private String expense;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getExpense() {
            return expense;
        }

        public void setExpense(String expense) {
            this.expense = expense;
        }
    }


    public List<ExtraFee> getExtraFees() {
        return extraFees;
    }

    public void setExtraFees(List<ExtraFee> extraFees) {
        this.extraFees = extraFees;
    }



    public boolean isTimeLy() {
        return isTimeLy;
    }

    public void setTimeLy(boolean timeLy) {
        isTimeLy = timeLy;
    }
}
