/*
 * Describes a checkout settlement response as a tree of plain data holders: the customer's address
 * and identity records, the store's delivery setup, one invalid-goods record, and a list of
 * modules that each carry items, usable coupons, order type, prices and selectable delivery
 * methods and time slots. No method computes anything; each method only returns or assigns a
 * single field. The top-level class and several nested ones have getters but no setters or
 * value-taking constructors, so from outside their fields can only be filled by reflection, such
 * as a JSON mapper. Fields have no initializers, so anything absent stays null for objects and
 * lists and 0 or false for primitives, and callers walking the tree need to null-check each level
 * before descending.
 */
package app.zalletix.entity.resulte;

import java.util.List;

public class SettlementEntity {

    /** 客户信息 */
    private CustomerInfo customerInfo;

    /** 门店配送信息 */
    private DeliveryInfo deliveryInfo;

    /** 失效商品信息 */
    private InvalidItems invalidItems;

    /** 模块信息 */
    private List<Modules> modules;

    public DeliveryInfo getDeliveryInfo() {
        return deliveryInfo;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public InvalidItems getInvalidItems() {
        return invalidItems;
    }

    /**
     * Returns null, not an empty list, when no modules were set, so iterating it without a null
     * check throws.
     */
    public List<Modules> getModules() {
        return modules;
    }

    /**
     * Static nested, so it can be created without a SettlementEntity. Its Address and
     * CustomerIdentities members are inner classes, so each instance is tied to an enclosing
     * CustomerInfo, and creating one with new needs an outer instance, as in customerInfo.new
     * Address().
     */
    public static class CustomerInfo {

        /** 收货地址 */
        private Address address;

        /** 用户证件信息 */
        private List<CustomerIdentities> customerIdentities;

        public Address getAddress() {
            return address;
        }

        /**
         * Null when no identity records were loaded; being a list, it can hold several entries for
         * one customer.
         */
        public List<CustomerIdentities> getCustomerIdentities() {
            return customerIdentities;
        }

        /**
         * Only showType has a setter, so it is the one field that can be changed after loading;
         * every other field is read-only through its getter.
         */
        public class Address {
            /**
             * id and customerId read 0 when absent, so a 0 here cannot be told apart from a
             * missing value.
             */
            private int id;

            private int customerId;

            private String name;

            private String mobile;

            private String address;

            /**
             * Each region level is stored twice, as a code and a display name, both Strings;
             * nothing here checks that a code and its name agree.
             */
            private String districtCode;

            private String district;

            private String cityCode;

            private String city;

            private String provinceCode;

            private String province;

            /**
             * Stored as an int flag rather than a boolean, so callers compare it against a number
             * instead of testing it directly.
             */
            private int isDefault;

            /**
             * Longitude and latitude read 0.0 when not set, which is also a valid coordinate, so
             * zero alone cannot mark a missing location.
             */
            private double lng;

            private double lat;

            private String remark;

            /** 展示方式 0: 仅展示收货人姓名 1: 收货人姓名+手机号码 */
            private int showType;

            public int getShowType() {
                return showType;
            }

            /**
             * Stores the value unchecked, so anything other than the documented 0 and 1 is kept as
             * given; for example setShowType(1) marks both name and mobile for display, while 5
             * would be stored as 5.
             */
            public void setShowType(int showType) {
                this.showType = showType;
            }

            public int getId() {
                return id;
            }

            public int getCustomerId() {
                return customerId;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddress() {
                return address;
            }

            public String getDistrictCode() {
                return districtCode;
            }

            public String getDistrict() {
                return district;
            }

            public String getCityCode() {
                return cityCode;
            }

            public String getCity() {
                return city;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public String getProvince() {
                return province;
            }

            public int getIsDefault() {
                return isDefault;
            }

            public double getLng() {
                return lng;
            }

            public double getLat() {
                return lat;
            }

            public String getRemark() {
                return remark;
            }
        }

        /**
         * Pairs a name and an ID number with two image URLs for the front and back of the
         * document; a missing string comes back null and a missing id reads 0.
         */
        public class CustomerIdentities {
            private int id;
            /** 姓名 */
            private String name;
            /** 证件号码 */
            private String idCard;
            /** 证件正面 */
            private String idCardFrontUrl;
            /** 证件反面 */
            private String idCardBackUrl;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIdCard() {
                return idCard;
            }

            public String getIdCardFrontUrl() {
                return idCardFrontUrl;
            }

            public String getIdCardBackUrl() {
                return idCardBackUrl;
            }
        }

    }

    /**
     * Groups the store's delivery setup. Its four member classes are inner classes, so each needs
     * an enclosing DeliveryInfo when created with new.
     */
    public static class DeliveryInfo {

        /** 门店基本信息 */
        private StoreBaseInfo storeBaseInfo;

        /** 支持的配送方式 */
        private List<SupportDeliveryList> supportDeliveryList;

        /** 配送库信息 */
        private StoreDeliveryConfig storeDeliveryConfig;

        /** 支持的自提信息 */
        private List<SelfPickConfigs> selfPickConfigs;

        public StoreBaseInfo getStoreBaseInfo() {
            return storeBaseInfo;
        }

        public List<SupportDeliveryList> getSupportDeliveryList() {
            return supportDeliveryList;
        }

        public StoreDeliveryConfig getStoreDeliveryConfig() {
            return storeDeliveryConfig;
        }

        public List<SelfPickConfigs> getSelfPickConfigs() {
            return selfPickConfigs;
        }

        /**
         * The two packing costs here are ints with the same names as the fields of
         * PriceInfo.PackingFee; nothing in this file copies values between them.
         */
        public class StoreBaseInfo {
            private int storeId;

            private String storeNo;

            private String name;

            private int deliveryMode;

            private int channelId;

            private int selfPackingExpense;

            private int deliveryPackingExpense;
        }

        /**
         * The codes in type (0, 10, 15, 20, 25) are a different set from
         * SelectableDeliveryMethods.type (1, 2, 3), so the two must not be compared directly: 10
         * means O2O here, while the other set has no 10 at all.
         */
        public class SupportDeliveryList {

            /** 配送方式 0:未指定 10:O2O，15:同城配送，20:DTC，25:其他 */
            private int type;

            private String desc;

            /**
             * isEnable and delivery are stored independently and nothing here ties them together,
             * so a type may be enabled yet not selectable, or the reverse.
             */
            private boolean isEnable;

            /** 是否支持选择此配送方式 */
            private boolean delivery;

            private String deliveryReason;

            public int getType() {
                return type;
            }

            public String getDesc() {
                return desc;
            }

            public boolean isEnable() {
                return isEnable;
            }

            public boolean isDelivery() {
                return delivery;
            }

            public String getDeliveryReason() {
                return deliveryReason;
            }
        }

        /**
         * configId and storeId are ints here but Strings in SelfPickConfigs, so matching a pickup
         * config to this one needs a conversion such as String.valueOf(configId).
         */
        public class StoreDeliveryConfig {

            /** 配送库ID */
            private int configId;

            /** 门店ID */
            private int storeId;

            private int channelId;

            public int getConfigId() {
                return configId;
            }

            public int getStoreId() {
                return storeId;
            }

            public int getChannelId() {
                return channelId;
            }
        }

        public class SelfPickConfigs {

            /** 配送库ID */
            private String configId;

            /** 门店ID */
            private String storeId;

            /** 门店编码 */
            private String storeNo;

            /** 渠道ID */
            private int channelId;

            /** 渠道编码 */
            private String channelNo;

            /** 渠道名称 */
            private String name;

            /** 非会员起送金额(单位分） */
            private int initPurchaseAmount;

            /** 会员起送金额(单位分） 如果 0 则同非会员算 */
            private int initPurchaseAmountVip;

            public String getConfigId() {
                return configId;
            }

            public String getStoreId() {
                return storeId;
            }

            public String getStoreNo() {
                return storeNo;
            }

            public int getChannelId() {
                return channelId;
            }

            public String getChannelNo() {
                return channelNo;
            }

            public String getName() {
                return name;
            }

            /**
             * Amounts are in fen, so a value of 3000 means 30.00 yuan.
             */
            public int getInitPurchaseAmount() {
                return initPurchaseAmount;
            }

            /**
             * Returns the raw field and applies no fallback; the caller must treat 0 as the
             * non-member amount, for example vip 0 with non-member 3000 means a member also needs
             * 3000.
             */
            public int getInitPurchaseAmountVip() {
                return initPurchaseAmountVip;
            }
        }
    }

    /**
     * SettlementEntity holds one of these rather than a list, so it describes a single item. An
     * invalidType other than 1 or 2 is kept as given.
     */
    public static class InvalidItems {

        /** 商品名称 */
        private String commodityName;

        /** 商品图片 */
        private String picUrl;

        /** 失效状态 1：已下架 2：缺货 */
        private int invalidType;

        /** 失效原因 */
        private String invalidReason;

        /** 购买数量 */
        private int quantity;

        public String getCommodityName() {
            return commodityName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getInvalidType() {
            return invalidType;
        }

        public String getInvalidReason() {
            return invalidReason;
        }

        public int getQuantity() {
            return quantity;
        }
    }

    /**
     * Each module carries its own items, coupons, order info, prices and delivery options, so
     * totals and delivery choices are read per module; no price sits at the top level. All member
     * classes are inner classes and need an enclosing Modules instance when created with new.
     */
    public static class Modules {

        /** 商品列表 */
        private List<Items> items;

        /** 可用的优惠券 */
        private List<UsableCoupons> usableCoupons;

        /** 订单类型 */
        private OrderInfo orderInfo;

        /** 唯一key */
        private String key;

        /** 价格信息 */
        private PriceInfo priceInfo;

        /** 模块基本信息 */
        private ModuleBaseInfo moduleBaseInfo;

        /**
         * Mixes id types: itemId and commodityNo are Strings while commodityId, storeId and
         * storeCommodityId are ints, so lookups must use the matching type.
         */
        public class Items {
            private String itemId;

            private int commodityType;

            private int commodityId;

            private String commodityName;

            private String commodityNo;

            private String skuName;

            private String specDesc;

            private int storeId;

            private int storeCommodityId;

            private String picUrl;

            /**
             * A plain flag. The promotable count, the purchase limit and maxStock are separate
             * ints, and nothing here bounds quantity by any of them.
             */
            private boolean isPromotion;

            /** 可以促销的数量 */
            private int promoteNum;

            /** 最大库存 */
            private int maxStock;

            /** 加购时间 */
            private String addTime;

            /** 购物车中的商品数量 */
            private int quantity;

            /** 最初购物车数量（分享购物车） */
            private int initPurchasesNum;

            /** 是否勾选 */
            private boolean isChecked;

            /** 商品价格集合 */
            private PriceMap priceMap;

            /** 商品计算价格集合 */
            private CalculatePriceMap calculatePriceMap;

            /** 促销信息 */
            private List<String> promotionInfos;

            /** 重量 */
            private int weight;

            /** 仅到店自提 */
            private boolean onlyToStore;

            /** 仅快递配送 */
            private boolean onlyExpress;

            /** 限购 */
            private int promotionLimitNum;

            /** 赠品信息 */
            private List<String> giftDetailVos;

            /** 分享人CustomerId */
            private int shareCustomerId;


            /**
             * Prices are Strings, unlike the int amounts in CalculatePriceMap, so arithmetic needs
             * parsing first, e.g. new BigDecimal(salesPrice); a null or non-numeric value makes
             * that parse throw.
             */
            public class PriceMap {

                /** 结算价格 */
                private String salesPrice;

                /** 普通价格 */
                private String normalPrice;

                /** 源价格 */
                private String postedPrice;

                /** 黑金会员价 */
                private String blackGoldVipPrice;

                /** 铂金会员价 */
                private String platinumVipPrice;
            }

            /**
             * All amounts are ints stored as given; this class does not derive finalPrice from the
             * source price minus the promotion and VIP discounts.
             */
            public class CalculatePriceMap {

                /** 商品总金额 */
                private int itemTotalSourceAmount;

                /** 商品促销优惠金额 */
                private int promotionOnItemsPrice;

                /** vip商品优惠金额：单件商品 */
                private int vipDiscountPrice;

                /** 原价 */
                private int sourcePrice;

                /** 结算金额 */
                private int finalPrice;
            }

        }

        /**
         * Unlike most classes here, every field has both a setter and a getter, so a coupon can be
         * built or edited in code. The setters store values unchecked. The two scope types are
         * ints, but vipScopeType and useDeliveryType are Strings.
         */
        public class UsableCoupons {
            private int id;

            private int couponId;

            private String couponNo;

            private String couponName;

            private String couponDetailNo;

            private int commodityScopeType;

            private int storeScopeType;

            /**
             * Threshold and discount are Strings, so comparing them with a numeric order total
             * needs parsing, e.g. "100" parsed to 100 before the comparison.
             */
            private String requiredMoney;

            private String discountMoney;

            private int type;

            private String remark;

            /**
             * The validity window is kept as two Strings with no format enforced here; comparing
             * them as text only orders them correctly when both use the same fixed-width date
             * format.
             */
            private String useStartTime;

            private String useEndTime;

            private String vipScopeType;

            private String useDeliveryType;

            public void setId(int id) {
                this.id = id;
            }

            public int getId() {
                return id;
            }

            public void setCouponId(int couponId) {
                this.couponId = couponId;
            }

            public int getCouponId() {
                return couponId;
            }

            public void setCouponNo(String couponNo) {
                this.couponNo = couponNo;
            }

            public String getCouponNo() {
                return couponNo;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getCouponName() {
                return couponName;
            }

            public void setCouponDetailNo(String couponDetailNo) {
                this.couponDetailNo = couponDetailNo;
            }

            public String getCouponDetailNo() {
                return couponDetailNo;
            }

            public void setCommodityScopeType(int commodityScopeType) {
                this.commodityScopeType = commodityScopeType;
            }

            public int getCommodityScopeType() {
                return commodityScopeType;
            }

            public void setStoreScopeType(int storeScopeType) {
                this.storeScopeType = storeScopeType;
            }

            public int getStoreScopeType() {
                return storeScopeType;
            }

            public void setRequiredMoney(String requiredMoney) {
                this.requiredMoney = requiredMoney;
            }

            public String getRequiredMoney() {
                return requiredMoney;
            }

            public void setDiscountMoney(String discountMoney) {
                this.discountMoney = discountMoney;
            }

            public String getDiscountMoney() {
                return discountMoney;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getType() {
                return type;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRemark() {
                return remark;
            }

            public void setUseStartTime(String useStartTime) {
                this.useStartTime = useStartTime;
            }

            public String getUseStartTime() {
                return useStartTime;
            }

            public void setUseEndTime(String useEndTime) {
                this.useEndTime = useEndTime;
            }

            public String getUseEndTime() {
                return useEndTime;
            }

            public void setVipScopeType(String vipScopeType) {
                this.vipScopeType = vipScopeType;
            }

            public String getVipScopeType() {
                return vipScopeType;
            }

            public void setUseDeliveryType(String useDeliveryType) {
                this.useDeliveryType = useDeliveryType;
            }

            public String getUseDeliveryType() {
                return useDeliveryType;
            }
        }

        /**
         * Holds two independent order type values, a String type and an int orderType; setting one
         * does not change the other.
         */
        public class OrderInfo {
            private String type;

            private int orderType;

            public void setType(String type) {
                this.type = type;
            }

            public String getType() {
                return type;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public int getOrderType() {
                return orderType;
            }
        }

        /**
         * Groups the three fee parts of a module and only stores them, so a total such as base
         * amount plus delivery fee plus packing fee must be computed by the caller.
         */
        public class PriceInfo {

            /** 基本价格 */
            private BaseFee baseFee;

            /** 配送费 */
            private DeliveryFee deliveryFee;

            /** 打包费 */
            private PackingFee packingFee;

            public void setBaseFee(BaseFee baseFee) {
                this.baseFee = baseFee;
            }

            public BaseFee getBaseFee() {
                return baseFee;
            }

            public void setDeliveryFee(DeliveryFee deliveryFee) {
                this.deliveryFee = deliveryFee;
            }

            public DeliveryFee getDeliveryFee() {
                return deliveryFee;
            }

            public void setPackingFee(PackingFee packingFee) {
                this.packingFee = packingFee;
            }

            public PackingFee getPackingFee() {
                return packingFee;
            }

            /**
             * amount is a double while depositAmount, integral and each DiscountMap price are
             * ints, so mixing them in one sum gives a double; for example 99.5 plus 10 yields
             * 109.5.
             */
            public class BaseFee {

                /** 商品金额 */
                private double amount;

                /**
                 * 商品优惠
                 */
                private List<DiscountMap> discountMap;

                /** 定金抵扣 */
                private int depositAmount;

                /** 可用积分 */
                private int integral;

                /**
                 * One named discount line. A BaseFee may list several, kept in the order of the
                 * list.
                 */
                public class DiscountMap {
                    /** 名称 */
                    private String name;

                    /** 金额 */
                    private int price;

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setPrice(int price) {
                        this.price = price;
                    }

                    public int getPrice() {
                        return price;
                    }
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public double getAmount() {
                    return amount;
                }

                public void setDepositAmount(int depositAmount) {
                    this.depositAmount = depositAmount;
                }

                public int getDepositAmount() {
                    return depositAmount;
                }

                public void setIntegral(int integral) {
                    this.integral = integral;
                }

                public int getIntegral() {
                    return integral;
                }

                /**
                 * Keeps the given list reference without copying, so later changes to that list
                 * show through getDiscountMap.
                 */
                public void setDiscountMap(List<DiscountMap> discountMap) {
                    this.discountMap = discountMap;
                }

                public List<DiscountMap> getDiscountMap() {
                    return discountMap;
                }
            }

            /**
             * Stores thresholds and fees only. It applies no rule itself, such as waiving the fee
             * once deliveryFreeAmount is reached or blocking delivery below deliveryRequireAmount.
             */
            public class DeliveryFee {

                /** 是否配送 */
                private boolean delivery;

                /** 配送起运金额 */
                private int deliveryRequireAmount;

                /** 免运费金额阈值 */
                private int deliveryFreeAmount;

                /** 基础运费 */
                private int baseFreight;

                /** 超重费 */
                private int overweightFee;

                /** 邮费 */
                private int postFee;

                public void setPostFee(int postFee) {
                    this.postFee = postFee;
                }

                public int getPostFee() {
                    return postFee;
                }

                public void setOverweightFee(int overweightFee) {
                    this.overweightFee = overweightFee;
                }

                public int getOverweightFee() {
                    return overweightFee;
                }

                public void setBaseFreight(int baseFreight) {
                    this.baseFreight = baseFreight;
                }

                public int getBaseFreight() {
                    return baseFreight;
                }

                public void setDelivery(boolean delivery) {
                    this.delivery = delivery;
                }

                public boolean getDelivery() {
                    return delivery;
                }

                public void setDeliveryRequireAmount(int deliveryRequireAmount) {
                    this.deliveryRequireAmount = deliveryRequireAmount;
                }

                public int getDeliveryRequireAmount() {
                    return deliveryRequireAmount;
                }

                public void setDeliveryFreeAmount(int deliveryFreeAmount) {
                    this.deliveryFreeAmount = deliveryFreeAmount;
                }

                public int getDeliveryFreeAmount() {
                    return deliveryFreeAmount;
                }
            }

            /**
             * Keeps both packing costs side by side; this class does not choose between the pickup
             * and the delivery cost.
             */
            public class PackingFee {

                /** 自提打包费 */
                private int selfPackingExpense;

                /** 配送打包费 */
                private int deliveryPackingExpense;

                public void setDeliveryPackingExpense(int deliveryPackingExpense) {
                    this.deliveryPackingExpense = deliveryPackingExpense;
                }

                public int getDeliveryPackingExpense() {
                    return deliveryPackingExpense;
                }

                public void setSelfPackingExpense(int selfPackingExpense) {
                    this.selfPackingExpense = selfPackingExpense;
                }

                public int getSelfPackingExpense() {
                    return selfPackingExpense;
                }
            }
        }

        /**
         * Holds the module's display text and delivery choices. Both time-slot lists use the same
         * TimeZoneList entries, one list for store pickup and one for delivery.
         */
        public class ModuleBaseInfo {

            /** 标题 */
            private String title;

            /** 标签 */
            private String label;

            /** 可选配送方式 */
            private List<SelectableDeliveryMethods> selectableDeliveryMethods;

            /** 可选到店时间 */
            private List<ToStoreSelectableTimeZones> toStoreSelectableTimeZones;

            /** 可选配送时间 */
            private List<DeliverySelectableTimeZones> deliverySelectableTimeZones;

            /** 模块类型 */
            private ModuleGroupType moduleGroupType;

            public String getTitle() {
                return title;
            }

            public String getLabel() {
                return label;
            }

            public ModuleGroupType getModuleGroupType() {
                return moduleGroupType;
            }

            public List<SelectableDeliveryMethods> getSelectableDeliveryMethods() {
                return selectableDeliveryMethods;
            }

            public List<ToStoreSelectableTimeZones> getToStoreSelectableTimeZones() {
                return toStoreSelectableTimeZones;
            }

            public List<DeliverySelectableTimeZones> getDeliverySelectableTimeZones() {
                return deliverySelectableTimeZones;
            }

            /**
             * Five independent booleans that all default to false. Nothing here makes them
             * exclusive, so a module may, for example, report both isPreSale and isOnlyExpress as
             * true.
             */
            public class ModuleGroupType {
                private boolean isO2O;

                private boolean isC2M;

                private boolean isPreSale;

                private boolean isOnlyToStore;

                private boolean isOnlyExpress;

                public void setIsO2O(boolean isO2O) {
                    this.isO2O = isO2O;
                }

                public boolean getIsO2O() {
                    return isO2O;
                }

                public void setIsC2M(boolean isC2M) {
                    this.isC2M = isC2M;
                }

                public boolean getIsC2M() {
                    return isC2M;
                }

                public void setIsPreSale(boolean isPreSale) {
                    this.isPreSale = isPreSale;
                }

                public boolean getIsPreSale() {
                    return isPreSale;
                }

                public void setIsOnlyToStore(boolean isOnlyToStore) {
                    this.isOnlyToStore = isOnlyToStore;
                }

                public boolean getIsOnlyToStore() {
                    return isOnlyToStore;
                }

                public void setIsOnlyExpress(boolean isOnlyExpress) {
                    this.isOnlyExpress = isOnlyExpress;
                }

                public boolean getIsOnlyExpress() {
                    return isOnlyExpress;
                }
            }

            public class SelectableDeliveryMethods {

                /** 配送方式 1快递 2派送 3自提 */
                private int type;

                /** 描述 */
                private String desc;

                /**
                 * Takes any int, so values other than the documented 1, 2 and 3 are stored as
                 * given.
                 */
                public void setType(int type) {
                    this.type = type;
                }

                public int getType() {
                    return type;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getDesc() {
                    return desc;
                }
            }

            /**
             * Has the same shape as DeliverySelectableTimeZones, but the two are separate types,
             * so a list of one cannot be assigned to a field of the other even when the content is
             * identical.
             */
            public class ToStoreSelectableTimeZones {

                /** 日期 */
                private String date;

                /** 星期 */
                private String dateOfWeek;

                /** 时间列表 */
                private List<TimeZoneList> timeZoneList;

                public void setDate(String date) {
                    this.date = date;
                }

                public String getDate() {
                    return date;
                }

                public void setDateOfWeek(String dateOfWeek) {
                    this.dateOfWeek = dateOfWeek;
                }

                public String getDateOfWeek() {
                    return dateOfWeek;
                }

                /**
                 * Keeps the given list reference without copying, so changes to the caller's list
                 * show through getTimeZoneList.
                 */
                public void setTimeZoneList(List<TimeZoneList> timeZoneList) {
                    this.timeZoneList = timeZoneList;
                }

                public List<TimeZoneList> getTimeZoneList() {
                    return timeZoneList;
                }
            }

            public class DeliverySelectableTimeZones {

                /** 日期 */
                private String date;

                /** 星期 */
                private String dateOfWeek;

                /** 时间列表 */
                private List<TimeZoneList> timeZoneList;

                public void setDate(String date) {
                    this.date = date;
                }

                public String getDate() {
                    return date;
                }

                public void setDateOfWeek(String dateOfWeek) {
                    this.dateOfWeek = dateOfWeek;
                }

                public String getDateOfWeek() {
                    return dateOfWeek;
                }

                public void setTimeZoneList(List<TimeZoneList> timeZoneList) {
                    this.timeZoneList = timeZoneList;
                }

                public List<TimeZoneList> getTimeZoneList() {
                    return timeZoneList;
                }
            }

            /**
             * Both key and val are Strings, so slot indexes compare as text: "10" sorts before
             * "2".
             */
            public class TimeZoneList {

                /** 时间段下标 */
                private String key;

                /** 时间段 */
                private String val;

                public void setKey(String key) {
                    this.key = key;
                }

                public String getKey() {
                    return key;
                }

                public void setVal(String val) {
                    this.val = val;
                }

                public String getVal() {
                    return val;
                }
            }
        }
    }

}
