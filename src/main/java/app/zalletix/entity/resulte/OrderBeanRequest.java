/*
 * Paged order list: a total count and a list of ListBean orders. Each order holds its goods as
 * CommodityInfo items, plus store, coupon and self-pickup details. ListBean and CommodityInfo
 * implement BaseRecyclerViewAdapterHelper's MultiItemEntity, whose getItemType a multi-type
 * adapter calls to pick each row's layout. CommodityInfo nests recursively through gifts, so a
 * product can carry gift items of its own type. Only a few fields have setters, letting list code
 * adjust the row kind, gift flag, store and delivery type after loading.
 */
package app.zalletix.entity.resulte;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;

public class OrderBeanRequest implements Serializable {
    /**
     * total is stored apart from list, so nothing here keeps it equal to list.size().
     */
    private List<ListBean> list;
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    /**
     * One purchased product line in an order. Prices, fees, integral and weight are strings;
     * count, commodityId and anonymity are ints, and score is a float.
     */
    public static class CommodityInfo implements Serializable, MultiItemEntity {
        private int anonymity;
        private int commodityId;
        private String commodityNo;
        private List<CommodityTag> commodityTags;
        private String content;
        private int count;
        private String finalPrice;
        private boolean gift;
        /**
         * Gift items reuse this type and can be marked with setGift(true). A gift's own gifts list
         * stays null unless filled.
         */
        private List<OrderBeanRequest.CommodityInfo> gifts;
        private String integral;
        private int itemType;
        private String name;
        private String orderFee;
        private String picUrl;
        private String price;
        private float score;
        /**
         * Boxed, so it can be null when absent; unboxing a null into an int throws
         * NullPointerException.
         */
        private Integer storeCommodityId;
        private String weight;

        public int getAnonymity() {
            return anonymity;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public String getCommodityNo() {
            return commodityNo;
        }

        public List<CommodityTag> getCommodityTags() {
            return commodityTags;
        }

        public String getContent() {
            return content;
        }

        public int getCount() {
            return count;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public boolean isGift() {
            return gift;
        }

        public void setGift(boolean gift) {
            this.gift = gift;
        }

        public List<OrderBeanRequest.CommodityInfo> getGifts() {
            return gifts;
        }

        public String getIntegral() {
            return integral;
        }

        /**
         * Set this before the list reaches an adapter. getItemType returns exactly this value, so
         * any item never set reports the default 0.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /** The order list's goods row reads it: a single item as a full row, several as pictures. */
        @Override
        public int getItemType() {
            return itemType;
        }

        public String getName() {
            return name;
        }

        public String getOrderFee() {
            return orderFee;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPrice() {
            return price;
        }

        public float getScore() {
            return score;
        }

        public Integer getStoreCommodityId() {
            return storeCommodityId;
        }

        public String getWeight() {
            return weight;
        }
    }

    /**
     * One order card. Status codes are ints, money values are strings, and it adds deposit and
     * final-payment windows, group counters, package counts, and nested store, coupon and pickup
     * details.
     */
    public static class ListBean implements MultiItemEntity, Serializable {
        private List<CommodityInfo> commodityInfos;
        private String createTime;
        private int deliveryType;
        private String depositMoney;
        /**
         * depositMoney, finalMoney and orderAmount are strings, and this class does no arithmetic
         * between them.
         */
        private String finalMoney;
        private String finalPayEndTime;
        private String finalPayStartTime;
        private int groupFinish;
        /**
         * groupFinish is an int while groupNum and groupOrderNo are strings, and none of them is
         * interpreted here.
         */
        private String groupNum;
        private String groupOrderNo;
        private int invoiceStatus;
        private int isEvaluate;
        private int itemType;
        /**
         * multiPackage and unfinishedPackageNum are independent values; nothing here derives one
         * from the other.
         */
        private boolean multiPackage;
        private String orderAmount;
        private int orderId;
        private String orderNo;
        /**
         * orderStatus, orderType, otherType, outboundStatus, invoiceStatus and isEvaluate are raw
         * int codes that default to 0, and none is mapped to a constant here.
         */
        private int orderStatus;
        private int orderType;
        private String orderTypeName;
        private int otherType;
        private int outboundStatus;
        private List<OrderBeanRequest.ListBean.SelfPickUpInfo> selfPickUpInfo;
        private String specDesc;
        private StoreBean store;
        private boolean thirdDelivery;
        private int type;
        private int unfinishedPackageNum;
        /**
         * Stays null unless filled, so check it before calling getCouponId or getDiscountMoney.
         */
        private OrderBeanRequest.ListBean.UsedCoupon usedCoupon;

        public List<CommodityInfo> getCommodityInfos() {
            return commodityInfos;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * getCommodityInfos.
         */
        public void setCommodityInfos(List<CommodityInfo> commodityInfos) {
            this.commodityInfos = commodityInfos;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(int deliveryType) {
            this.deliveryType = deliveryType;
        }

        public String getDepositMoney() {
            return depositMoney;
        }

        public String getFinalMoney() {
            return finalMoney;
        }

        public String getFinalPayEndTime() {
            return finalPayEndTime;
        }

        public String getFinalPayStartTime() {
            return finalPayStartTime;
        }

        public int getGroupFinish() {
            return groupFinish;
        }

        public String getGroupNum() {
            return groupNum;
        }

        public String getGroupOrderNo() {
            return groupOrderNo;
        }

        public int getInvoiceStatus() {
            return invoiceStatus;
        }

        public int getIsEvaluate() {
            return isEvaluate;
        }

        /**
         * The adapter's row kind comes from the type field. Changing it therefore takes setType,
         * while setItemType writes only the separate itemType field.
         */
        public int getItemType() {
            return type; // the list's row kind: 1 the often-bought block (OrderListFragment.dealCommonShop sets it)
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public boolean isMultiPackage() {
            return multiPackage;
        }

        public String getOrderAmount() {
            return orderAmount;
        }

        public int getOrderId() {
            return orderId;
        }

        /**
         * orderId and orderNo are independent; setting one does not update the other.
         */
        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public int getOtherType() {
            return otherType;
        }

        public int getOutboundStatus() {
            return outboundStatus;
        }

        public List<OrderBeanRequest.ListBean.SelfPickUpInfo> getSelfPickUpInfo() {
            return selfPickUpInfo;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        public StoreBean getStore() {
            return store;
        }

        /**
         * Replaces the whole StoreBean; passing null makes getStore return null.
         */
        public void setStore(StoreBean store) {
            this.store = store;
        }

        public boolean isThirdDelivery() {
            return thirdDelivery;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUnfinishedPackageNum() {
            return unfinishedPackageNum;
        }

        public OrderBeanRequest.ListBean.UsedCoupon getUsedCoupon() {
            return usedCoupon;
        }

        /**
         * One bespoke time window as a pair of from and to strings, with no parsing or ordering
         * check here.
         */
        public static class SelfPickUpInfo implements Serializable {
            private String bespokeTimeFrom;
            private String bespokeTimeTo;

            public String getBespokeTimeFrom() {
                return bespokeTimeFrom;
            }

            public String getBespokeTimeTo() {
                return bespokeTimeTo;
            }
        }

        /**
         * Store attached to the order card. Only name and evaluateConfigList can be changed;
         * storeId stays as loaded.
         */
        public static class StoreBean implements Serializable {
            private List<EvaluateConfigBean> evaluateConfigList;
            private String name;
            private int storeId;

            public List<EvaluateConfigBean> getEvaluateConfigList() {
                return evaluateConfigList;
            }

            public void setEvaluateConfigList(List<EvaluateConfigBean> evaluateConfigList) {
                this.evaluateConfigList = evaluateConfigList;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStoreId() {
                return storeId;
            }
        }

        /**
         * Coupon applied to the order. discountMoney is a string and is not subtracted from any
         * amount in this class.
         */
        public static class UsedCoupon implements Serializable {
            private String couponId;
            private String discountMoney;

            public String getCouponId() {
                return couponId;
            }

            public String getDiscountMoney() {
                return discountMoney;
            }
        }
    }
}
