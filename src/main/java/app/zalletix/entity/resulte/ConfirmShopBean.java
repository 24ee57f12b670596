/*
 * Models the order-confirmation data as one nested tree: the root holds the address, amounts and
 * flags, valid and invalid goods rows, coupons, customer identities, and separate store and
 * supplier delivery branches. Each nested class declared here is static and Serializable, so the
 * tree can be written by Java serialization as one graph. Almost everything is read-only: getters
 * return the held field itself, lists included, so editing a returned list edits this object. Only
 * SupportDeliveryListBean.type and ValidPartitionBean's gift, itemType and picUrl can be changed
 * afterwards.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ConfirmShopBean implements Serializable {
    /**
     * Null until filled; AddressBean has only getters, so its parts never change through this
     * class.
     */
    private ConfirmShopBean.AddressBean address;
    /**
     * Money values here are Strings, so parse them (for example with new BigDecimal) before any
     * arithmetic. Check them first: a null value throws NullPointerException and an empty one
     * throws NumberFormatException.
     */
    private String amount;
    private boolean c2M;
    /**
     * Like every list field here, it is null rather than empty when never set, so check it before
     * iterating.
     */
    private List<CustomerIdentities> customerIdentities;
    private String depositAmount;
    /**
     * Despite its name this is one String, not a Map; the reader has to parse any key-value
     * structure inside it.
     */
    private String discountMap;
    private boolean integral;
    /**
     * Holds the invalid rows. Their type carries far fewer fields than ValidPartitionBean, so the
     * two lists are not interchangeable.
     */
    private List<ConfirmShopBean.InvalidPartitionBean> invalidPartition;
    private String itemTotalWeight;
    private String orderType;
    /**
     * The store and supplier branches are independent objects and either can be null, so each
     * needs its own null check before walking down.
     */
    private StoreDeliveryInfoBean storeDeliveryInfo;
    private ConfirmShopBean.SupplierDeliveryInfoBean supplierDeliveryInfo;
    private List<CouponNewVo> usableCoupons;
    private List<ConfirmShopBean.ValidPartitionBean> validPartition;
    private String verificationStore;

    public ConfirmShopBean.AddressBean getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isC2M() {
        return c2M;
    }

    public List<CustomerIdentities> getCustomerIdentities() {
        return customerIdentities;
    }

    public String getDepositAmount() {
        return depositAmount;
    }

    public String getDiscountMap() {
        return discountMap;
    }

    public boolean isIntegral() {
        return integral;
    }

    /**
     * Reads the same field as isIntegral, so both accessor names always agree.
     */
    public boolean getIntegral() {
        return integral;
    }

    public List<ConfirmShopBean.InvalidPartitionBean> getInvalidPartition() {
        return invalidPartition;
    }

    public String getItemTotalWeight() {
        return itemTotalWeight;
    }

    public String getOrderType() {
        return orderType;
    }

    public StoreDeliveryInfoBean getStoreDeliveryInfo() {
        return storeDeliveryInfo;
    }

    public ConfirmShopBean.SupplierDeliveryInfoBean getSupplierDeliveryInfo() {
        return supplierDeliveryInfo;
    }

    public List<CouponNewVo> getUsableCoupons() {
        return usableCoupons;
    }

    public List<ConfirmShopBean.ValidPartitionBean> getValidPartition() {
        return validPartition;
    }

    public String getVerificationStore() {
        return verificationStore;
    }

    /**
     * The address parts are separate Strings, and any of them can be null. The caller builds a
     * display line by joining them, for example province, city, district, area, then houseNumber.
     */
    public static class AddressBean implements Serializable {
        private String area;
        private String city;
        private String district;
        private String houseNumber;
        private String id;
        private String mobile;
        private String name;
        private String province;
        private String remark;

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getHouseNumber() {
            return houseNumber;
        }

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getRemark() {
            return remark;
        }
    }

    /**
     * One identity record: name, card number and the URLs of the front and back card images, all
     * read-only.
     */
    public static class CustomerIdentities implements Serializable {
        private String id;
        private String idCard;
        private String idCardBackUrl;
        private String idCardFrontUrl;
        private String name;

        public String getId() {
            return id;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getIdCardBackUrl() {
            return idCardBackUrl;
        }

        public String getIdCardFrontUrl() {
            return idCardFrontUrl;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * quantity reads 0 when unset, and invalidDetail can be null, so reach the reason through a
     * null check.
     */
    public static class InvalidPartitionBean implements Serializable {
        private String commodityName;
        private InvalidDetailBean invalidDetail;
        private String picUrl;
        private int quantity;

        public String getCommodityName() {
            return commodityName;
        }

        public InvalidDetailBean getInvalidDetail() {
            return invalidDetail;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getQuantity() {
            return quantity;
        }

        /**
         * Wraps the reason in its own object, so a missing reason shows up either as a null detail
         * or as a null string inside it.
         */
        public static class InvalidDetailBean implements Serializable {
            private String invalidReason;

            public String getInvalidReason() {
                return invalidReason;
            }
        }
    }

    /**
     * Groups the store branch: fee entries per delivery way, the store's delivery config and the
     * store info.
     */
    public static class StoreDeliveryInfoBean implements Serializable {
        private List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean> postFeeList;
        private ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig storeDeliveryConfig;
        private ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean storeInfo;

        public List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean> getPostFeeList() {
            return postFeeList;
        }

        public ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig getStoreDeliveryConfig() {
            return storeDeliveryConfig;
        }

        public ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean getStoreInfo() {
            return storeInfo;
        }

        /**
         * One fee entry per delivery way. deliveryType is a bare int code with no named constants
         * here, so compare it against the codes the producer of the data uses.
         */
        public static class PostFeeListBean implements Serializable {
            private DeliveryFreightVo deliveryFreightVo;
            private int deliveryType;
            private ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.FreightFeeBean freightFee;
            private List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.SelfPickStationConfigList> selfPickStationConfigList;

            public DeliveryFreightVo getDeliveryFreightVo() {
                return deliveryFreightVo;
            }

            public int getDeliveryType() {
                return deliveryType;
            }

            public ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.FreightFeeBean getFreightFee() {
                return freightFee;
            }

            public List<ConfirmShopBean.StoreDeliveryInfoBean.PostFeeListBean.SelfPickStationConfigList> getSelfPickStationConfigList() {
                return selfPickStationConfigList;
            }

            /**
             * A freight breakdown, all as Strings: base fee, freight and weight, thresholds for
             * free and required amounts, overweight figures and postFee. No method here derives
             * postFee from the other fields; it holds whatever value was stored.
             */
            public static class DeliveryFreightVo implements Serializable {
                private String baseFee;
                private String baseFreight;
                private String baseWeight;
                private String deliveryFreeAmount;
                private String deliveryRequireAmount;
                private String freeReason;
                private String overweight;
                private String overweightFee;
                private String overweightFreeReason;
                private String overweightSavingFee;
                private String postFee;

                public String getBaseFee() {
                    return baseFee;
                }

                public String getBaseFreight() {
                    return baseFreight;
                }

                public String getBaseWeight() {
                    return baseWeight;
                }

                public String getDeliveryFreeAmount() {
                    return deliveryFreeAmount;
                }

                public String getDeliveryRequireAmount() {
                    return deliveryRequireAmount;
                }

                public String getFreeReason() {
                    return freeReason;
                }

                public String getOverweight() {
                    return overweight;
                }

                public String getOverweightFee() {
                    return overweightFee;
                }

                public String getOverweightFreeReason() {
                    return overweightFreeReason;
                }

                public String getOverweightSavingFee() {
                    return overweightSavingFee;
                }

                public String getPostFee() {
                    return postFee;
                }
            }

            /**
             * Declares no members and carries no data; the deliveryFreightVo field is typed
             * DeliveryFreightVo, not this class.
             */
            public static class DeliveryFreightVoBean implements Serializable {
            }

            public static class FreightFeeBean implements Serializable {
                private int feeType;
                private String freeAmountLimit;
                private boolean satisfied;
                private String startSendAmount;

                public int getFeeType() {
                    return feeType;
                }

                public String getFreeAmountLimit() {
                    return freeAmountLimit;
                }

                /**
                 * A stored flag, not a check: nothing here compares an order total with
                 * startSendAmount or freeAmountLimit, so it is only as current as the data it came
                 * with.
                 */
                public boolean isSatisfied() {
                    return satisfied;
                }

                public String getStartSendAmount() {
                    return startSendAmount;
                }
            }

            /**
             * These coordinates are primitive doubles, so an unset value reads 0.0 and cannot be
             * told apart from a real zero. SelfPickConfigVos holds its coordinates as Strings
             * instead.
             */
            public static class SelfPickStationConfigList implements Serializable {
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }

        public static class StoreDeliveryConfig implements Serializable {
            private ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.HomeDeliveryConfig homeDeliveryConfig;
            private List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> selfPickConfigVos;
            /**
             * Uses the same element type as StoreInfoBean.supportDeliveryList, so one piece of
             * code can handle either list.
             */
            private List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryList;

            public ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.HomeDeliveryConfig getHomeDeliveryConfig() {
                return homeDeliveryConfig;
            }

            public List<ConfirmShopBean.StoreDeliveryInfoBean.StoreDeliveryConfig.SelfPickConfigVos> getSelfPickConfigVos() {
                return selfPickConfigVos;
            }

            public List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> getSupportDeliveryList() {
                return supportDeliveryList;
            }

            /**
             * nowArriveStatus and reqAmountCouponBehind are bare ints that read 0 when unset.
             */
            public static class HomeDeliveryConfig implements Serializable {
                private int nowArriveStatus;
                private int reqAmountCouponBehind;
                private List<SelectableTimeZonesBean> selectableTimeZones;

                public int getNowArriveStatus() {
                    return nowArriveStatus;
                }

                public int getReqAmountCouponBehind() {
                    return reqAmountCouponBehind;
                }

                public List<SelectableTimeZonesBean> getSelectableTimeZones() {
                    return selectableTimeZones;
                }

                /**
                 * One selectable day: date and dateOfWeek as text, plus a list of time slots.
                 */
                public static class SelectableTimeZonesBean implements Serializable {
                    private String date;
                    private String dateOfWeek;
                    /**
                     * Each slot is a Map<String, String> whose keys this class does not fix.
                     * Readers must use the producer's key names, and Map.get returns null for a
                     * key that is absent.
                     */
                    private List<Map<String, String>> timeZoneList;

                    public String getDate() {
                        return date;
                    }

                    public String getDateOfWeek() {
                        return dateOfWeek;
                    }

                    public List<Map<String, String>> getTimeZoneList() {
                        return timeZoneList;
                    }
                }
            }

            /**
             * One self-pickup point with its address, contacts, minimum purchase amounts and its
             * own time zones.
             */
            public static class SelfPickConfigVos implements Serializable {
                private String address;
                private String channelId;
                private String configId;
                private String contactName;
                private String contactPhone;
                private String contactTel;
                /**
                 * Two minimum-purchase thresholds as Strings; nothing here chooses which one
                 * applies.
                 */
                private String initPurchaseAmount;
                private String initPurchaseAmountVip;
                /**
                 * These coordinates are Strings, unlike the doubles in SelfPickStationConfigList.
                 * Double.parseDouble("31.2") gives 31.2, but it throws NullPointerException on
                 * null and NumberFormatException on non-numeric text.
                 */
                private String lat;
                private String lng;
                private String name;
                /**
                 * The simple name resolves to SelfPickConfigVos.SelectableTimeZonesBean, the
                 * member declared below, not to HomeDeliveryConfig's class of the same name. The
                 * two have the same fields but are different types, so a list of one cannot be
                 * assigned to the other.
                 */
                private List<SelectableTimeZonesBean> selectableTimeZones;

                public String getAddress() {
                    return address;
                }

                public String getChannelId() {
                    return channelId;
                }

                public String getConfigId() {
                    return configId;
                }

                public String getContactName() {
                    return contactName;
                }

                public String getContactPhone() {
                    return contactPhone;
                }

                public String getContactTel() {
                    return contactTel;
                }

                public String getInitPurchaseAmount() {
                    return initPurchaseAmount;
                }

                public String getInitPurchaseAmountVip() {
                    return initPurchaseAmountVip;
                }

                public String getLat() {
                    return lat;
                }

                public String getLng() {
                    return lng;
                }

                public String getName() {
                    return name;
                }

                public List<SelectableTimeZonesBean> getSelectableTimeZones() {
                    return selectableTimeZones;
                }

                /**
                 * Has the same shape as SelectableTimeZonesBean below, but the selectableTimeZones
                 * field is declared with that other class, so values of this type do not fit it.
                 */
                public static class SelectableTimeZones implements Serializable {
                    private String date;
                    private String dateOfWeek;
                    private List<Map<String, String>> timeZoneList;

                    public String getDate() {
                        return date;
                    }

                    public String getDateOfWeek() {
                        return dateOfWeek;
                    }

                    public List<Map<String, String>> getTimeZoneList() {
                        return timeZoneList;
                    }
                }

                public static class SelectableTimeZonesBean implements Serializable {
                    private String date;
                    private String dateOfWeek;
                    private List<Map<String, String>> timeZoneList;

                    public String getDate() {
                        return date;
                    }

                    public String getDateOfWeek() {
                        return dateOfWeek;
                    }

                    public List<Map<String, String>> getTimeZoneList() {
                        return timeZoneList;
                    }
                }
            }
        }

        /**
         * Holds the store's name, id, delivery thresholds, per-config limits and supported
         * delivery ways.
         */
        public static class StoreInfoBean implements Serializable {
            private List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.ConfigList> configList;
            private String freeAmountLimit;
            private String name;
            private String startSendAmount;
            /**
             * A boxed Integer that can be null; unboxing it into an int throws
             * NullPointerException, so check it first.
             */
            private Integer storeId;
            private List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> supportDeliveryList;

            public List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.ConfigList> getConfigList() {
                return configList;
            }

            public String getFreeAmountLimit() {
                return freeAmountLimit;
            }

            public String getName() {
                return name;
            }

            public String getStartSendAmount() {
                return startSendAmount;
            }

            public Integer getStoreId() {
                return storeId;
            }

            public List<ConfirmShopBean.StoreDeliveryInfoBean.StoreInfoBean.SupportDeliveryListBean> getSupportDeliveryList() {
                return supportDeliveryList;
            }

            /**
             * One delivery config: its id plus a weight limit and a required amount, both Strings
             * that must be parsed before any comparison.
             */
            public static class ConfigList implements Serializable {
                private String configId;
                private String orderWeightLimit;
                private String requireAmount;

                public String getConfigId() {
                    return configId;
                }

                public String getOrderWeightLimit() {
                    return orderWeightLimit;
                }

                public String getRequireAmount() {
                    return requireAmount;
                }
            }

            public static class SupportDeliveryListBean implements Serializable {
                /**
                 * check reads false and position reads 0 when unset.
                 */
                private boolean check;
                private String desc;
                /**
                 * enable and isEnable are separate fields, read by isEnable and isIsEnable
                 * respectively. Nothing links them, so they can disagree, and each must be read
                 * where it is meant.
                 */
                private boolean enable;
                private boolean isEnable;
                private int position;
                private int type;

                public boolean isCheck() {
                    return check;
                }

                public String getDesc() {
                    return desc;
                }

                public boolean isEnable() {
                    return enable;
                }

                public boolean isIsEnable() {
                    return isEnable;
                }

                public int getPosition() {
                    return position;
                }

                public int getType() {
                    return type;
                }

                /**
                 * The only setter in this class. It changes the object in place, so every list
                 * holding this object sees the new type.
                 */
                public void setType(int type) {
                    this.type = type;
                }
            }
        }
    }

    /**
     * The supplier branch: a freight summary plus the supplier's name, label and delivery flag.
     */
    public static class SupplierDeliveryInfoBean implements Serializable {
        private SupplierFreightInfoBean supplierFreightInfo;
        private SupplierInfoBean supplierInfo;

        public SupplierFreightInfoBean getSupplierFreightInfo() {
            return supplierFreightInfo;
        }

        public SupplierInfoBean getSupplierInfo() {
            return supplierInfo;
        }

        /**
         * A smaller freight set than DeliveryFreightVo, with no base fee or weight and no free
         * reasons. Code that reads both branches must not expect the same fields.
         */
        public static class SupplierFreightInfoBean implements Serializable {
            private String baseFreight;
            private String deliveryRequireAmount;
            private String overweight;
            private String overweightFee;
            private String postFee;

            public String getBaseFreight() {
                return baseFreight;
            }

            public String getDeliveryRequireAmount() {
                return deliveryRequireAmount;
            }

            public String getOverweight() {
                return overweight;
            }

            public String getOverweightFee() {
                return overweightFee;
            }

            public String getPostFee() {
                return postFee;
            }
        }

        public static class SupplierInfoBean implements Serializable {
            /**
             * Reads false when unset.
             */
            private boolean delivery;
            private String supplierLabel;
            private String supplierName;

            public boolean isDelivery() {
                return delivery;
            }

            public String getSupplierLabel() {
                return supplierLabel;
            }

            public String getSupplierName() {
                return supplierName;
            }
        }
    }

    /** A goods row of the confirm page: ConfirmShopAdapter lays it out by its item type. */
    public static class ValidPartitionBean implements Serializable, com.chad.library.adapter.base.entity.MultiItemEntity {
        /**
         * commodityId and quantity are ints that read 0 when unset; skuId is a String.
         */
        private int commodityId;
        private String commodityName;
        private int commodityType;
        private boolean gift;
        /**
         * The element type is declared in ShoppingCartBean, so gift rows here use that class
         * rather than one of their own.
         */
        private List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos;
        private boolean isPromotion;
        /**
         * Starts at 0 and getItemType returns it unchanged. A multi-type adapter from the chad
         * library picks the row layout from it, so set it before the list is handed over, or every
         * row takes type 0.
         */
        private int itemType;
        private String picUrl;
        private PriceMapBean priceMap;
        private List<ConfirmShopBean.ValidPartitionBean.PromotionInfosBean> promotionInfos;
        private int quantity;
        private String skuId;
        private String specDesc;

        public int getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public int getCommodityType() {
            return commodityType;
        }

        public boolean isGift() {
            return gift;
        }

        /**
         * Lets gift change after loading, in place on this row.
         */
        public void setGift(boolean gift) {
            this.gift = gift;
        }

        public List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> getGiftDetailVos() {
            return giftDetailVos;
        }

        /**
         * Reads the isPromotion field; the accessor name keeps the field's is prefix.
         */
        public boolean isIsPromotion() {
            return isPromotion;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public PriceMapBean getPriceMap() {
            return priceMap;
        }

        public List<ConfirmShopBean.ValidPartitionBean.PromotionInfosBean> getPromotionInfos() {
            return promotionInfos;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSpecDesc() {
            return specDesc;
        }

        /**
         * Three price texts; which one is shown is not decided here.
         */
        public static class PriceMapBean implements Serializable {
            private String platinumVipPrice;
            private String postedPrice;
            private String salesPrice;

            public String getPlatinumVipPrice() {
                return platinumVipPrice;
            }

            public String getPostedPrice() {
                return postedPrice;
            }

            public String getSalesPrice() {
                return salesPrice;
            }
        }

        /**
         * promotionType is a bare int with no named constants here. depositPreSaleInfo can be
         * null, so check it before reading the deposit fields.
         */
        public static class PromotionInfosBean implements Serializable {
            private String cornerLabel;
            private DepositPreSaleInfo depositPreSaleInfo;
            private int promotionType;

            public String getCornerLabel() {
                return cornerLabel;
            }

            public DepositPreSaleInfo getDepositPreSaleInfo() {
                return depositPreSaleInfo;
            }

            public int getPromotionType() {
                return promotionType;
            }

            /**
             * Deposit pre-sale figures and their display texts, all as Strings; returnDeposit
             * reads false when unset.
             */
            public static class DepositPreSaleInfo implements Serializable {
                private String depositDeductionText;
                private String depositFinalPrice;
                private String depositPrice;
                private String depositText;
                private String finalPayText;
                private boolean returnDeposit;

                public String getDepositDeductionText() {
                    return depositDeductionText;
                }

                public String getDepositFinalPrice() {
                    return depositFinalPrice;
                }

                public String getDepositPrice() {
                    return depositPrice;
                }

                public String getDepositText() {
                    return depositText;
                }

                public String getFinalPayText() {
                    return finalPayText;
                }

                public boolean isReturnDeposit() {
                    return returnDeposit;
                }
            }
        }
    }
}
