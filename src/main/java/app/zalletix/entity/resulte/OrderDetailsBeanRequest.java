/*
 * Holds one order's full detail as a tree of serializable value objects: the order itself with its
 * address, group-buy state, return record, packages, payments, per-split delivery info, store and
 * coupons. Nearly every field is private and has only a getter, so values can only get in by
 * reflection or deserialization, and anything never assigned reads as null, 0 or false. Lists come
 * back as the same reference the object holds, so editing one edits the order. The only mutators
 * change which item list the order holds and which view type a package commodity reports to a
 * multi-type list adapter.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type implements Serializable because Java serialization needs that of each object
 * reached through the fields; a List field must also hold a serializable implementation, or
 * writing the order throws NotSerializableException.
 */
public class OrderDetailsBeanRequest implements Serializable {
    /**
     * Nested Address object rather than text; its own address field holds the street line, while
     * province, city and district are separate strings.
     */
    private OrderDetailsBeanRequest.Address address;
    private String buyerRemark;
    private String comments;
    private String createTime;
    private String deliveryType;
    /**
     * difChannelId and difStoreNo are plain strings kept as given; nothing in this class reads or
     * combines them.
     */
    private String difChannelId;
    private String difStoreNo;
    /**
     * Named discount lines, each a name and a price kept as text; null rather than empty when the
     * order carries none.
     */
    private List<OrderDetailsBeanRequest.DiscountMapBean> discountMap;
    /**
     * Kept as an int, and its getter isGroupFinish hands back this raw number, not a boolean.
     */
    private int groupFinish;
    /**
     * Null for an order with no group-buy data, so reading its members needs a null check first.
     */
    private GroupInfoBean groupInfo;
    private String groupOrderNo;
    private String haveOrderBack;
    private int isEvaluate;
    private String itemTotalWeight;
    /**
     * A single return record, not a list; null when the order has none.
     */
    private OrderBackVoBean orderBackVo;
    /**
     * Amounts such as orderFee and packageFee are kept as strings, so any arithmetic needs the
     * caller to parse them and to handle null.
     */
    private String orderFee;
    /**
     * Primitive, so an order whose id was never assigned reads as 0, not null.
     */
    private int orderId;
    /**
     * Element type is the top-level OrderItem, itself serializable; each item may carry a nested
     * gifts list of the same type.
     */
    private List<OrderItem> orderItems;
    private String orderNo;
    /**
     * Package view with its own commodity type, distinct from the OrderItem list above.
     */
    private OrderPackageBean orderPackage;
    private List<OrderDetailsBeanRequest.OrderPayInfosBean> orderPayInfos;
    /**
     * One entry per split of the order, each with city-delivery, express and self pick-up details
     * side by side plus its own timing flags.
     */
    private List<OrderDetailsBeanRequest.OrderSplit> orderSplits;
    /**
     * Status and type codes are raw ints; this class defines no constants for their values.
     */
    private int orderStatus;
    private int orderType;
    private String otherFeeDetail;
    private int otherType;
    private String packageFee;
    private String payTime;
    /**
     * Boolean fields default to false when never assigned, so a missing flag and an explicit false
     * look alike.
     */
    private boolean platFormC2m;
    private List<ReceiveInfo> receiveInfos;
    private boolean refundFlag;
    /**
     * Fulfilling store; null when absent.
     */
    private StoreBean store;
    private int storeMentionType;
    private boolean thirdDelivery;
    private List<OrderDetailsBeanRequest.UsedCouponsBean> usedCoupons;

    public OrderDetailsBeanRequest.Address getAddress() {
        return address;
    }

    public String getBuyerRemark() {
        return buyerRemark;
    }

    public String getComments() {
        return comments;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public String getDifChannelId() {
        return difChannelId;
    }

    public String getDifStoreNo() {
        return difStoreNo;
    }

    public List<OrderDetailsBeanRequest.DiscountMapBean> getDiscountMap() {
        return discountMap;
    }

    /**
     * Returns the stored int unchanged; the is prefix does not mean a boolean here, so callers
     * compare it against a number.
     */
    public int isGroupFinish() {
        return groupFinish;
    }

    public GroupInfoBean getGroupInfo() {
        return groupInfo;
    }

    public String getGroupOrderNo() {
        return groupOrderNo;
    }

    public String getHaveOrderBack() {
        return haveOrderBack;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public String getItemTotalWeight() {
        return itemTotalWeight;
    }

    public OrderBackVoBean getOrderBackVo() {
        return orderBackVo;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * Returns the held list itself, not a copy, so changes made through it show up in this order.
     */
    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    /**
     * The only top-level setter: it replaces the list reference outright without copying, so the
     * caller keeps a reference to the very list this order now holds.
     */
    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public OrderPackageBean getOrderPackage() {
        return orderPackage;
    }

    public List<OrderDetailsBeanRequest.OrderPayInfosBean> getOrderPayInfos() {
        return orderPayInfos;
    }

    public List<OrderDetailsBeanRequest.OrderSplit> getOrderSplits() {
        return orderSplits;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOtherFeeDetail() {
        return otherFeeDetail;
    }

    public int getOtherType() {
        return otherType;
    }

    public String getPackageFee() {
        return packageFee;
    }

    public String getPayTime() {
        return payTime;
    }

    public boolean isPlatFormC2m() {
        return platFormC2m;
    }

    public List<ReceiveInfo> getReceiveInfos() {
        return receiveInfos;
    }

    public boolean isRefundFlag() {
        return refundFlag;
    }

    public StoreBean getStore() {
        return store;
    }

    public int getStoreMentionType() {
        return storeMentionType;
    }

    public boolean isThirdDelivery() {
        return thirdDelivery;
    }

    public List<OrderDetailsBeanRequest.UsedCouponsBean> getUsedCoupons() {
        return usedCoupons;
    }

    /**
     * Public field with no accessor and no initializer, so it stays false until code assigns it
     * directly.
     */
    public boolean isHelp;

    /**
     * Address with coordinates kept as strings; nothing here parses latitude or longitude, so a
     * numeric value must be parsed by the reader.
     */
    public static class Address implements Serializable {
        private String address;
        private String city;
        private String consigneeName;
        private String consigneePhone;
        private String district;
        private String latitude;
        private String longitude;
        private String province;

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getConsigneePhone() {
            return consigneePhone;
        }

        public String getDistrict() {
            return district;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getProvince() {
            return province;
        }
    }

    /**
     * One named discount line; the price is text, not a number.
     */
    public static class DiscountMapBean implements Serializable {
        private String discountName;
        private String discountPrice;

        public String getDiscountName() {
            return discountName;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }
    }

    /**
     * Group-buy state for the order: the group's size, the people still needed and the joined
     * members' logos.
     */
    public static class GroupInfoBean implements Serializable {
        private int groupNumber;
        private String groupOrderNo;
        private boolean isShowSendTime;
        /**
         * needPeopleNum is a string while groupNumber is an int, so comparing the two requires
         * parsing first.
         */
        private String needPeopleNum;
        private List<ProcessGroupDetailVoListBean> processGroupDetailVoList;
        private String sendTime;
        private String successTime;

        public int getGroupNumber() {
            return groupNumber;
        }

        public String getGroupOrderNo() {
            return groupOrderNo;
        }

        /**
         * Named getIsShowSendTime rather than isShowSendTime; it returns the boolean field
         * unchanged.
         */
        public boolean getIsShowSendTime() {
            return isShowSendTime;
        }

        public String getNeedPeopleNum() {
            return needPeopleNum;
        }

        /**
         * Returns the member list by reference; each element holds only a logo url.
         */
        public List<ProcessGroupDetailVoListBean> getProcessGroupDetailVoList() {
            return processGroupDetailVoList;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getSuccessTime() {
            return successTime;
        }

        public static class GroupDetailVoList implements Serializable {
            private String customerLogo;
            private String joinTime;
            private String memberName;

            public String getCustomerLogo() {
                return customerLogo;
            }

            public String getJoinTime() {
                return joinTime;
            }

            public String getMemberName() {
                return memberName;
            }
        }

        public static class ProcessGroupDetailVoListBean implements Serializable {
            private String customerLogo;

            public String getCustomerLogo() {
                return customerLogo;
            }
        }
    }

    /**
     * Return or refund record linked to the order; backType and status are raw int codes and
     * totalNum a count, all 0 when absent.
     */
    public static class OrderBackVoBean implements Serializable {
        private int backType;
        private String orderBackId;
        private int status;
        private int totalNum;

        public int getBackType() {
            return backType;
        }

        public String getOrderBackId() {
            return orderBackId;
        }

        public int getStatus() {
            return status;
        }

        public int getTotalNum() {
            return totalNum;
        }
    }

    /**
     * Package view of the order: how many packages remain unsent, and each package with its
     * commodities.
     */
    public static class OrderPackageBean implements Serializable {
        /**
         * Primitive count, so an absent value reads as 0, the same as no unsent packages.
         */
        private int notSendPackageNum;
        private List<PackageListBean> packageList;

        public int getNotSendPackageNum() {
            return notSendPackageNum;
        }

        public List<PackageListBean> getPackageList() {
            return packageList;
        }

        /**
         * One package with its name, status label, receive time and the commodities packed in it.
         */
        public static class PackageListBean implements Serializable {
            private List<OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean> commodityList;
            private String packageName;
            private String packageStatusLabel;
            private String receiveTime;

            public List<OrderDetailsBeanRequest.OrderPackageBean.PackageListBean.CommodityListBean> getCommodityList() {
                return commodityList;
            }

            public String getPackageName() {
                return packageName;
            }

            public String getPackageStatusLabel() {
                return packageStatusLabel;
            }

            public String getReceiveTime() {
                return receiveTime;
            }

            /**
             * Implements the list adapter library's MultiItemEntity, so a multi-type adapter picks
             * a row layout for each commodity from getItemType.
             */
            public static class CommodityListBean implements Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
                private String commodityName;
                private String commodityUrl;
                /**
                 * Starts at 0 when never assigned; getItemType returns it unchanged, and
                 * setItemType is the only method here that changes it.
                 */
                private int itemType;
                private int purchaseNum;
                private String purchasePrice;

                public String getCommodityName() {
                    return commodityName;
                }

                public String getCommodityUrl() {
                    return commodityUrl;
                }

                /**
                 * Overwrites the view type; it must be set before the adapter binds the row, since
                 * the adapter reads getItemType when choosing the layout.
                 */
                public void setItemType(int itemType) {
                    this.itemType = itemType;
                }

                @Override
                public int getItemType() {
                    return itemType;
                }

                public int getPurchaseNum() {
                    return purchaseNum;
                }

                public String getPurchasePrice() {
                    return purchasePrice;
                }
            }
        }
    }

    /**
     * Payment entry for the order; only the payment type's display name is kept.
     */
    public static class OrderPayInfosBean implements Serializable {
        private String payTypeName;

        public String getPayTypeName() {
            return payTypeName;
        }
    }

    /**
     * Holds city-delivery, express and self pick-up info side by side; nothing here checks that
     * only one is filled, so each may be null.
     */
    public static class OrderSplit implements Serializable {
        private CityDeliveryInfo cityDeliveryInfo;
        private OrderDetailsBeanRequest.OrderSplit.ExpressInfo expressInfo;
        private String finishTime;
        private String laseMessage;
        /**
         * laseMinutes is a primitive int, so an absent value reads as 0 minutes.
         */
        private int laseMinutes;
        private int outboundStatus;
        private SelfPickUpInfo selfPickUpInfo;
        private int storeMentionType;
        /**
         * timeLyOperation and timeLyOrder are separate flags, each false unless assigned.
         */
        private boolean timeLyOperation;
        private boolean timeLyOrder;

        public CityDeliveryInfo getCityDeliveryInfo() {
            return cityDeliveryInfo;
        }

        public OrderDetailsBeanRequest.OrderSplit.ExpressInfo getExpressInfo() {
            return expressInfo;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getLaseMessage() {
            return laseMessage;
        }

        public int getLaseMinutes() {
            return laseMinutes;
        }

        public int getOutboundStatus() {
            return outboundStatus;
        }

        public SelfPickUpInfo getSelfPickUpInfo() {
            return selfPickUpInfo;
        }

        public int getStoreMentionType() {
            return storeMentionType;
        }

        public boolean isTimeLyOperation() {
            return timeLyOperation;
        }

        public boolean isTimeLyOrder() {
            return timeLyOrder;
        }

        /**
         * City delivery by courier: the booked time window as from and to strings, plus the
         * courier's name, phone and delivery id.
         */
        public static class CityDeliveryInfo implements Serializable {
            private String bespokeTimeFrom;
            private String bespokeTimeTo;
            private String courierName;
            private String courierPhone;
            private String deliveryId;

            public String getBespokeTimeFrom() {
                return bespokeTimeFrom;
            }

            public String getBespokeTimeTo() {
                return bespokeTimeTo;
            }

            public String getCourierName() {
                return courierName;
            }

            public String getCourierPhone() {
                return courierPhone;
            }

            public String getDeliveryId() {
                return deliveryId;
            }
        }

        public static class CityDeliveryInfoBean implements Serializable {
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
         * Express shipment info: one supplier name and a list of tracking entries, each an express
         * company and a number.
         */
        public static class ExpressInfo implements Serializable {
            private List<InfosBean> infos;
            private String supplierName;

            public List<InfosBean> getInfos() {
                return infos;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public static class InfosBean implements Serializable {
                private String expressCompany;
                private String expressNo;

                public String getExpressCompany() {
                    return expressCompany;
                }

                public String getExpressNo() {
                    return expressNo;
                }
            }
        }

        /**
         * Self pick-up details: booked window, customer contact and store delivery text, all
         * strings.
         */
        public static class SelfPickUpInfo implements Serializable {
            private String bespokeTimeFrom;
            private String bespokeTimeTo;
            private String customerName;
            private String customerPhone;
            private String storeDeliveryInfo;

            public String getBespokeTimeFrom() {
                return bespokeTimeFrom;
            }

            public String getBespokeTimeTo() {
                return bespokeTimeTo;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public String getStoreDeliveryInfo() {
                return storeDeliveryInfo;
            }
        }

        public static class SelfPickUpInfoBean implements Serializable {
            private String bespokeTimeFrom;
            private String bespokeTimeTo;
            private String customerName;
            private String customerPhone;

            public String getBespokeTimeFrom() {
                return bespokeTimeFrom;
            }

            public String getBespokeTimeTo() {
                return bespokeTimeTo;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }
        }
    }

    /**
     * Receive entry: a count, reveiveTime and a store name.
     */
    public static class ReceiveInfo implements Serializable {
        private int num;
        private String reveiveTime;
        private String storeName;

        public int getNum() {
            return num;
        }

        public String getReveiveTime() {
            return reveiveTime;
        }

        public String getStoreName() {
            return storeName;
        }
    }

    /**
     * Store that fulfils the order, with coordinates as strings and storeId as a primitive int
     * that reads 0 when absent.
     */
    public static class StoreBean implements Serializable {
        private List<EvaluateConfigBean> evaluateConfigList;
        private String latitude;
        private String longitude;
        private String name;
        private String storeAddress;
        private String storeContact;
        private int storeId;
        private String storeNo;

        public List<EvaluateConfigBean> getEvaluateConfigList() {
            return evaluateConfigList;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getStoreContact() {
            return storeContact;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getStoreNo() {
            return storeNo;
        }
    }

    /**
     * Coupon applied to the order; only the discount amount, as text, is kept.
     */
    public static class UsedCouponsBean implements Serializable {
        private String discountMoney;

        public String getDiscountMoney() {
            return discountMoney;
        }
    }
}
