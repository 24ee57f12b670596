/*
 * Holds one page of commodity listings that Gson decodes from JSON. The outer object carries
 * paging counters, a promotion id and a list of ListBean entries. Each entry carries identity,
 * price, stock, purchase-limit, spec, tag and promotion data in nested beans. Most members are
 * fields with plain accessors, so under Gson's default naming each JSON key equals its field name
 * unless @SerializedName sets another key. Two members do more than return stored data:
 * ListBean.getMap turns the loosely typed skuCommoditiesWithAccessibility value into a cached map
 * on first use, and DepositPreSaleInfoBean.getStatus derives a phase code from the server clock on
 * every call. The page and each ListBean implement MultiItemEntity, so a multi-type list adapter
 * can ask either one for a view type, and every class here implements Serializable.
 */
package app.zalletix.entity.resulte;

import app.zalletix.util.TimeCenter;
import app.draleria.bussinessutils.utils.DateUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Top-level page wrapper. Its getItemType returns 0 whatever the list holds, so every page object
 * falls under one view type. Nothing here checks that pages, total and pageSize agree with one
 * another or with the size of list; they are kept exactly as the response sends them.
 */
public class CategoryCommoditiesResult implements MultiItemEntity,Serializable{

    /**
     * The paging counters are independent values from the server and none is derived here. For
     * example, total 45 with pageSize 20 gives pages 3 only if the response itself says 3.
     */
    private int pageIndex;
    private int pageSize;
    private int total;
    private int pages;
    /**
     * This is the page-level promotion id. As an int with no initializer it reads 0 when the key
     * is missing from the JSON. It is separate from the promotionId held by each
     * PromotionSummaryInfosBean.
     */
    private int promotionId;
    /**
     * Stays null when the response has no list key, because Gson assigns only keys it finds. Code
     * that walks the page must handle null as well as an empty list.
     */
    private List<ListBean> list;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    @Override
    public int getItemType() {
        // Fixed at 0. The same value is returned by ListBean.getItemType when its flag is clear,
        // so the adapter treats both as one view type.
        return 0;
    }

    public static class SourcePriceMap implements Serializable {

        public String getVipSourcePrice() {
            return vipSourcePrice;
        }

        @SerializedName(value = "SOURCE_VIP_PRICE")
        private String vipSourcePrice;

        public String getNormalSourcePrice() {
            return normalSourcePrice;
        }

        @SerializedName(value = "SOURCE_PRICE")
        private String normalSourcePrice;

    }

    /**
     * One commodity entry of the page. Gson builds it through the implicit no-argument constructor
     * before copying JSON values in, so field initializers stand whenever a key is absent. With no
     * keys present, isAllowedPurchase stays true, commodityLimitBuyNum stays -1 and isNewItemType
     * stays false.
     */
    public static class ListBean implements MultiItemEntity,Serializable {

        /**
         * 配送时间
         */
        private String sendTime;
        /**
         * Named like a flag but held as an int, and getIsChannelSupplier hands back the raw
         * number. Callers must compare it against a value; it cannot be tested as true or false.
         */
        private int isChannelSupplier;
        /**
         * Gson reads this from the key isWeightPro, prefix included, because the field name is the
         * key. The accessor is getIsWeightPro rather than the usual isWeightPro.
         */
        private boolean isWeightPro;
        /**
         * Identifiers arrive as strings, so an id the server sends as a JSON number is stored as
         * its text. Comparisons between ids must use equals, not ==.
         */
        private  String storeCommodityId;
        private  String storeId;
        private  String commodityNo;
        private  String commodityId;
        private  String commodityName;
        private  String salePoint;
        private  String commodityUrl;
        /**
         * The image URL list stays null when the key is missing. It is a separate field from the
         * single commodityUrl.
         */
        private List<String> commodityPicUrls;
        private  String soldNum;
        /**
         * Both prices travel as strings, so any arithmetic or ordering on them needs parsing
         * first. Either one stays null when its key is absent.
         */
        private  String sourcePrice;
        private  String finalPrice;
        /**
         * Holds 0 when the key is missing, which cannot be told apart from a real stock of zero.
         */
        private int stock;
        /**
         * Defaults to true, so an item whose JSON omits isAllowedPurchase counts as purchasable.
         * No setter exists, so only the response can make this false.
         */
        private boolean isAllowedPurchase = true;
        /**
         * Starts at -1, so a missing key can be told apart from a server-sent limit of 0. It is a
         * separate field from limitBuyNum further down, which has no initializer and so reads 0
         * when absent.
         */
        private int commodityLimitBuyNum = -1;
        private int commodityType;
        private boolean isAvailable;
        /**
         * buyError and buyErrorCode both come from the response. buyErrorCode has only a getter,
         * while buyError can also be replaced through setBuyError.
         */
        private String buyError;
        private int buyErrorCode;

        public SourcePriceMap getSourcePriceMap() {
            return sourcePriceMap;
        }

        /**
         * Unlike most beans here, this is an inner class and not a static nested one. Building one
         * in code therefore needs an enclosing instance, as in item.new DepositPreSalePriceMap().
         */
        public class DepositPreSalePriceMap implements Serializable{
            private String depositPreSaleSourcePrice;

            public void setDepositPreSaleSourcePrice(String depositPreSaleSourcePrice) {
                this.depositPreSaleSourcePrice = depositPreSaleSourcePrice;
            }

            public String getDepositPreSaleSourcePrice() {
                return depositPreSaleSourcePrice;
            }
        }

        /**
         * Stays null unless the response carries a depositPreSalePriceMap object. It is read
         * through getDepositPreSalePriceMap and has no setter.
         */
        private DepositPreSalePriceMap depositPreSalePriceMap;

        private  String membersCommission;
        private  String giftStoreCommodityId;
        private  String giftStoreCommodityName;
        private  String shareQrcodeUrl;
        private List<StockGoodsBean> stockGoods;

        /**
         * Typed as Object, so Gson keeps whatever JSON shape arrives: by Gson's default handling a
         * JSON object becomes a map and an array becomes a list. getMap converts this value, and
         * getSkuCommoditiesWithAccessibility renders it as text.
         */
        private  Object skuCommoditiesWithAccessibility;
        /**
         * Cache filled by getMap or setMap. It stays null until one of them stores a non-null
         * value.
         */
        private Map<String,Object> map;

        private  String c2mSupplierId;
        private  String promotionSales;
        private  String associateCategoryCode;

        /**
         * specNameValues holds chosen name and value pairs, while specInfo lists each spec name
         * with all of its values. Both stay null when absent, and only specInfo has a setter.
         */
        private List<SpecNameValuesBean> specNameValues;
        private List<SpecInfoBean> specInfo;
        //用于标记购物车已添加的商品
        private int initPurchasesNum;
        //已购买数量
        private  String purchasedNum;
        //定金预售
        private  String depositPrice;
        private  String channelCommodityId;

        private  String extraStr;
        private  int extraType;

        public PromotionBoostInfo getPromotionBoostInfo() {
            return promotionBoostInfo;
        }

        /**
         * Returns the boolean read from the isWeightPro key. It is false when the key is absent.
         */
        public boolean getIsWeightPro() {
            return isWeightPro;
        }

        public int getIsChannelSupplier() {
            return isChannelSupplier;
        }

        public void setPromotionBoostInfo(PromotionBoostInfo promotionBoostInfo) {
            this.promotionBoostInfo = promotionBoostInfo;
        }

        private PromotionBoostInfo promotionBoostInfo;
        public String getSkuSoldNum() {
            return skuSoldNum;
        }

        /**
         * Has only a getter, so its value comes from deserialization alone and stays null when the
         * key is missing.
         */
        private  String skuSoldNum;

        public int getCommodityLimitBuyNum() {
            return commodityLimitBuyNum;
        }

        public boolean isAllowedPurchase() {
            return isAllowedPurchase;
        }

        public void setExtraType(int extraType) {
            this.extraType = extraType;
        }

        public int getExtraType() {
            return extraType;
        }

        public void setExtraStr(String extraStr) {
            this.extraStr = extraStr;
        }

        public String getExtraStr() {
            return extraStr;
        }

        public DepositPreSalePriceMap getDepositPreSalePriceMap() {
            return depositPreSalePriceMap;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public String getChannelCommodityId() {
            return channelCommodityId;
        }

        public void setChannelCommodityId(String channelCommodityId) {
            this.channelCommodityId = channelCommodityId;
        }

        public void setInitPurchasesNum(int initPurchasesNum) {
            this.initPurchasesNum = initPurchasesNum;
        }

        public int getInitPurchasesNum() {
            return initPurchasesNum;
        }

        public String getPurchasedNum() {
            return purchasedNum;
        }

        public void setPurchasedNum(String purchasedNum) {
            this.purchasedNum = purchasedNum;
        }

        public int getBuyErrorCode() {
            return buyErrorCode;
        }

        private  String commodityVideo;

        public String getCommodityVideo() {
            return commodityVideo;
        }

        private List<CommodityTag> commodityTags;

        public List<CommodityTag> getCommodityTags() {
            return commodityTags;
        }

        public void setCommodityTags(List<CommodityTag> commodityTags) {
            this.commodityTags = commodityTags;
        }

        private List<ExtendTagEntity> extendTags;

        public List<ExtendTagEntity> getExtendTags() {
            return extendTags;
        }

        public void setExtendTags(List<ExtendTagEntity> extendTags) {
            this.extendTags = extendTags;
        }

        /**
         * Holds an instance of the inner SpecialSearchTag class. It is null unless the response
         * includes that object, so callers must check it before reading isBought.
         */
        private SpecialSearchTag specialSearchTag;
        public SpecialSearchTag getSpecialSearchTag() {
            return specialSearchTag;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getSinglePurchasePrice() {
            return singlePurchasePrice;
        }

        /**
         * Read only through getSinglePurchasePrice. It has no setter and is kept as a string like
         * the other prices.
         */
        private String singlePurchasePrice;

        public int getCommodityType() {
            return commodityType;
        }

        public String getMembersCommission() {
            return membersCommission;
        }

        public void setMembersCommission(String membersCommission) {
            this.membersCommission = membersCommission;
        }

        public String getGiftStoreCommodityId() {
            return giftStoreCommodityId;
        }

        public String getGiftStoreCommodityName() {
            return giftStoreCommodityName;
        }

        public String getShareQrcodeUrl() {
            return shareQrcodeUrl;
        }

        public void setShareQrcodeUrl(String shareQrcodeUrl) {
            this.shareQrcodeUrl = shareQrcodeUrl;
        }

        public List<StockGoodsBean> getStockGoods() {
            return stockGoods;
        }

        public List<SpecNameValuesBean> getSpecNameValues() {
            return specNameValues;
        }

        public List<SpecInfoBean> getSpecInfo() {
            return specInfo;
        }

        public void setSpecInfo(List<SpecInfoBean> specInfo) {
            this.specInfo = specInfo;
        }

        public void setStockGoods(List<StockGoodsBean> stockGoods) {
            this.stockGoods = stockGoods;
        }

        /**
         * Pairs a StoreCommodityDetailVoBean with a count and its spec pairs, and every member has
         * a setter, so instances can be built in code. goodsInfo uses the SpecNameValuesBean
         * nested in StoreCommodityDetailVoBean, a different class from
         * ListBean.SpecNameValuesBean, so a list of one cannot be assigned to a field of the
         * other.
         */
        public static class StockGoodsBean implements Serializable {
            private StoreCommodityDetailVoBean bean;
            private int goodsCount;
            private List<StoreCommodityDetailVoBean.SpecNameValuesBean> goodsInfo;

            public StoreCommodityDetailVoBean getBean() {
                return bean;
            }

            public void setBean(StoreCommodityDetailVoBean bean) {
                this.bean = bean;
            }

            public int getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(int goodsCount) {
                this.goodsCount = goodsCount;
            }

            public List<StoreCommodityDetailVoBean.SpecNameValuesBean> getGoodsInfo() {
                return goodsInfo;
            }

            public void setGoodsInfo(List<StoreCommodityDetailVoBean.SpecNameValuesBean> goodsInfo) {
                this.goodsInfo = goodsInfo;
            }
        }
        /**
         * Returns the String.valueOf rendering of the raw value, not JSON text. A null field
         * yields the four letters "null". A JSON object {"a":1} parsed by Gson prints in Java map
         * form as {a=1.0}, since Gson's default reads numbers into Object slots as Double.
         */
        public String getSkuCommoditiesWithAccessibility() {
            return String.valueOf(skuCommoditiesWithAccessibility);
        }

        /**
         * Replacing the raw value does not clear the cached map. Once getMap has stored a result,
         * later calls keep returning the old map until setMap(null) re-enables the conversion.
         */
        public void setSkuCommoditiesWithAccessibility(Object skuCommoditiesWithAccessibility) {
            this.skuCommoditiesWithAccessibility = skuCommoditiesWithAccessibility;
        }

        /**
         * Converts lazily: it serializes the raw value back to JSON and parses that text as
         * Map<String, Object>, so whatever Gson first produced comes back typed as a map. Numbers
         * come back as Double, so {"count":2} yields count=2.0. A raw value that is a list cannot
         * be parsed as a map, and Gson throws.
         */
        public Map<String, Object> getMap() {
            if (map==null) {
                // A new Gson instance is built for each conversion. The conversion runs again only
                // while the cache is still null.
                Gson gson = new Gson();
                String member = gson.toJson(skuCommoditiesWithAccessibility);
                // If the raw value is null, toJson gives the text "null" and fromJson returns
                // null. The cache then stays null, so this conversion repeats on every call.
                map = gson.fromJson(member,
                        new TypeToken<Map<String, Object>>() {
                        }.getType());
            }
            return map;
        }
        /**
         * Writes the cache directly. A non-null value wins over skuCommoditiesWithAccessibility
         * for every later getMap call, while null makes the next getMap rebuild the map from the
         * raw value.
         */
        public void setMap(Map<String, Object> map) {
            this.map = map;
        }

        /**
         * Another inner class, so creating one in code needs an enclosing ListBean. Its single
         * flag is read from the key isBought, and its accessors follow the isBought and setBought
         * pattern.
         */
        public class SpecialSearchTag implements Serializable{
            private boolean isBought;

            public boolean isBought() {
                return isBought;
            }

            public void setBought(boolean bought) {
                isBought = bought;
            }
        }

        public String getC2mSupplierId() {
            return c2mSupplierId;
        }

        public void setC2mSupplierId(String c2mSupplierId) {
            this.c2mSupplierId = c2mSupplierId;
        }

        public void setPromotionSales(String promotionSales) {
            this.promotionSales = promotionSales;
        }

        public String getPromotionSales() {
            return promotionSales;
        }

        public String getBuyError() {
            return buyError;
        }

        public void setBuyError(String buyError) {
            this.buyError = buyError;
        }

        /**是否可用*/
        public boolean isAvailable() {
            return isAvailable;
        }

        public void setAvailable(boolean available) {
            isAvailable = available;
        }

        public boolean isAllowedAddCart() {
            return isAllowedAddCart;
        }

        public void setAllowedAddCart(boolean allowedAddCart) {
            isAllowedAddCart = allowedAddCart;
        }

        public String getAssociateCategoryCode() {
            return associateCategoryCode;
        }

        public void setAssociateCategoryCode(String associateCategoryCode) {
            this.associateCategoryCode = associateCategoryCode;
        }

        /**是否可加购*/
        private boolean isAllowedAddCart;

        public String getSalePoint() {
            return salePoint;
        }

        public void setSalePoint(String salePoint) {
            this.salePoint = salePoint;
        }

        public List<String> getCommodityPicUrls() {
            return commodityPicUrls;
        }

        public void setCommodityPicUrls(List<String> commodityPicUrls) {
            this.commodityPicUrls = commodityPicUrls;
        }

        public String getStoreCommodityId() {
            return storeCommodityId;
        }

        public void setStoreCommodityId(String storeCommodityId) {
            this.storeCommodityId = storeCommodityId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCommodityNo() {
            return commodityNo;
        }

        public void setCommodityNo(String commodityNo) {
            this.commodityNo = commodityNo;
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

        public String getSourcePrice() {
            return sourcePrice;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public String getSoldNum() {
            return soldNum;
        }

        public void setSoldNum(String soldNum) {
            this.soldNum = soldNum;
        }

        public void setSourcePrice(String sourcePrice) {
            this.sourcePrice = sourcePrice;
        }

        public void setFinalPrice(String finalPrice) {
            this.finalPrice = finalPrice;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        /**
         * Reads the flag Gson fills from the key isJoinPromotion. It is false when that key is
         * missing.
         */
        public boolean isJoinPromotion() {
            return isJoinPromotion;
        }

        public void setJoinPromotion(boolean joinPromotion) {
            isJoinPromotion = joinPromotion;
        }

        private boolean isJoinPromotion;

        /**
         * Returns the tiered price object parsed from the priceMap key. It is null when the
         * response has no such object.
         */
        public PriceMapBean getPriceMap() {
            return priceMap;
        }

        public void setPriceMap(PriceMapBean priceMap) {
            this.priceMap = priceMap;
        }

        private PriceMapBean priceMap;
        /**
         * Read only through getSourcePriceMap, which is declared near the top of the class. No
         * setter exists.
         */
        private SourcePriceMap sourcePriceMap;

        /**
         * Has no initializer, so it reads 0 when absent, unlike commodityLimitBuyNum, which reads
         * -1 when absent.
         */
        private int limitBuyNum;

        public int getLimitBuyNum() {
            return limitBuyNum;
        }

        public void setLimitBuyNum(int limitBuyNum) {
            this.limitBuyNum = limitBuyNum;
        }

        /**
         * Holds the promotions attached to this item, in the order the response lists them. It is
         * null when the key is absent.
         */
        private List<PromotionSummaryInfosBean> promotionSummaryInfos;

        public List<PromotionSummaryInfosBean> getPromotionSummaryInfos() {
            return promotionSummaryInfos;
        }

        public void setPromotionSummaryInfos(List<PromotionSummaryInfosBean> promotionSummaryInfos) {
            this.promotionSummaryInfos = promotionSummaryInfos;
        }

        /**
         * Flag behind getItemType. It has a plain initializer, so it is false unless set.
         * setItemType changes it, and getItemType reads it afresh on each call.
         */
        private boolean isNewItemType = false;

        @Override
        public int getItemType() {
            // Maps the flag to view type 1 when set and 0 when clear. For example, after
            // setItemType(true) the adapter receives 1 for this item, while its page wrapper still
            // reports 0.
            return isNewItemType?1:0;
        }

        /**
         * Takes a boolean although the getter returns an int, so only view types 0 and 1 can come
         * out of an item.
         */
        public void setItemType(boolean newItemType) {
            isNewItemType = newItemType;
        }
        private String skuDesc;
        public String getSkuDesc() {
            return skuDesc;
        }

        public void setSkuDesc(String skuDesc) {
            this.skuDesc = skuDesc;
        }

        public static class PriceMapBean implements Serializable {
            /**
             * 1 : 10.5
             * 2 : 20.5
             * 3 : 30.5
             */

            @SerializedName("1")
            private String priceTier1;
            @SerializedName("2")
            private String priceTier2;
            @SerializedName("3")
            private String priceTier3;

            public String getPriceTier1() {
                return priceTier1;
            }

            public void setPriceTier1(String priceTier1) {
                this.priceTier1 = priceTier1;
            }

            public String getPriceTier2() {
                return priceTier2;
            }

            public void setPriceTier2(String priceTier2) {
                this.priceTier2 = priceTier2;
            }

            public String getPriceTier3() {
                return priceTier3;
            }

            public void setPriceTier3(String priceTier3) {
                this.priceTier3 = priceTier3;
            }

            /** The tiers under the names the price screens read them by ("1" ordinary, "2" member). */
            public String get_$1() {
                return priceTier1;
            }

            /**
             * get_$2 and get_$3 return the same fields as getPriceTier2 and getPriceTier3. A value
             * stored through setPriceTier2 therefore shows up through both getters, and each pair
             * can never differ.
             */
            public String get_$2() {
                return priceTier2;
            }

            public String get_$3() {
                return priceTier3;
            }
        }

        /**
         * Holds one count that reads 0 when absent and has no setter. It is reached through
         * PromotionSummaryInfosBean.getNewCustomerPriceInfo, although its JSON key is
         * priceNewCustomerInfo.
         */
        public static class PriceNewCustomerInfo implements Serializable {
            private int limitCommodityNum;

            public int getLimitCommodityNum() {
                return limitCommodityNum;
            }
        }

        /**
         * One promotion attached to the item. Gson fills it by field name, so getters with other
         * names, such as getName for promotionName and getNewCustomerPriceInfo for
         * priceNewCustomerInfo, do not change the JSON keys. The nested info beans stay null
         * unless the promotion carries that block.
         */
        public static class PromotionSummaryInfosBean implements Serializable {
            /**
             * promotionId : 75670424
             * promotionNo : PT000019138
             * promotionType : 0
             * scope : 1
             * restStock : 1
             * label :
             * cornerLabel : 会员折扣
             * limitBuyNum : 0
             * status : 1
             * description : null
             * endTime : 0N0001-01-01 00:00:00
             * startTime : 0N0001-01-01 00:00:00
             * isMultiplyCoupon : true
             */

            private int promotionId;
            private String promotionNo;
            private int promotionType;
            private int scope;
            private int restStock;
            private String label;
            private String cornerLabel;
            private int limitBuyNum;
            private String tag;
            private int status;
            private String description;
            private String endTime;
            private String startTime;
            private boolean isMultiplyCoupon;
            private String promotionName;
            /**
             * Each nested block below is a separate object in the JSON. A promotion normally
             * carries only the blocks that fit its kind, and every absent block leaves its field
             * null, so callers must check each one before use.
             */
            private GroupBuyInfoBean groupBuyInfo;
            private DepositPreSaleInfoBean depositPreSaleInfo;
            private PresaleInfoBean presaleInfo;
            private PriceNewCustomerInfo priceNewCustomerInfo;
            private ShippingInfoBean shippingInfo;

            private boolean isOverLimitAvailable;

            private boolean isApplied;
            /**
             * Starts at -1, so a promotion whose JSON omits this key can be told apart from one
             * that sends 0. setPromoteInitialPurchasesNum overwrites the value.
             */
            private int promoteInitialPurchasesNum=-1;

            private BoostInfo boostInfo;

            private String tabName;//标签的Title

            public String getTabName() {
                return tabName;
            }

            public void setTabName(String tabName) {
                this.tabName = tabName;
            }

            public BoostInfo getBoostInfo() {
                return boostInfo;
            }

            public void setBoostInfo(BoostInfo boostInfo) {
                this.boostInfo = boostInfo;
            }

            public int getPromoteInitialPurchasesNum() {
                return promoteInitialPurchasesNum;
            }

            public void setPromoteInitialPurchasesNum(int promoteInitialPurchasesNum) {
                this.promoteInitialPurchasesNum = promoteInitialPurchasesNum;
            }

            /**
             * The getter's name differs from its field, so the JSON key to look for is
             * priceNewCustomerInfo, not newCustomerPriceInfo.
             */
            public PriceNewCustomerInfo getNewCustomerPriceInfo() {
                return priceNewCustomerInfo;
            }

            public ShippingInfoBean getShippingInfo() {
                return shippingInfo;
            }

            public DepositPreSaleInfoBean getDepositPreSaleInfo() {
                return depositPreSaleInfo;
            }

            public void setPromotionName(String promotionName) {
                this.promotionName = promotionName;
            }

            /**
             * Returns promotionName, which the JSON carries under the key promotionName. No field
             * or key called name is involved.
             */
            public String getName() {
                return promotionName;
            }

            public GroupBuyInfoBean getGroupBuyInfo() {
                return groupBuyInfo;
            }

            /**
             * Has getters only. groupBuyNumber and groupBuyTime are kept as strings even when the
             * JSON sends numbers. buyType is a boolean read through getBuyType.
             */
            public static class GroupBuyInfoBean implements Serializable{

                /**
                 * groupBuyNumber : 2
                 * groupBuyTime : 1
                 * buyType : true
                 */

                private String groupBuyNumber;
                private String groupBuyTime;
                private boolean buyType;

                public String getGroupBuyNumber() {
                    return groupBuyNumber;
                }

                public String getGroupBuyTime() {
                    return groupBuyTime;
                }

                public boolean getBuyType() {
                    return buyType;
                }
            }

            public boolean isMultiplyCoupon() {
                return isMultiplyCoupon;
            }

            public void setMultiplyCoupon(boolean multiplyCoupon) {
                isMultiplyCoupon = multiplyCoupon;
            }

            public boolean isOverLimitAvailable() {
                return isOverLimitAvailable;
            }

            public void setOverLimitAvailable(boolean overLimitAvailable) {
                isOverLimitAvailable = overLimitAvailable;
            }

            public int getPromotionId() {
                return promotionId;
            }

            public void setPromotionId(int promotionId) {
                this.promotionId = promotionId;
            }

            public String getPromotionNo() {
                return promotionNo;
            }

            public void setPromotionNo(String promotionNo) {
                this.promotionNo = promotionNo;
            }

            public boolean isApplied() {
                return isApplied;
            }

            public void setApplied(boolean applied) {
                isApplied = applied;
            }

            public int getPromotionType() {
                return promotionType;
            }

            public void setPromotionType(int promotionType) {
                this.promotionType = promotionType;
            }

            public int getScope() {
                return scope;
            }

            public void setScope(int scope) {
                this.scope = scope;
            }

            public int getRestStock() {
                return restStock;
            }

            public void setRestStock(int restStock) {
                this.restStock = restStock;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getCornerLabel() {
                return cornerLabel;
            }

            public void setCornerLabel(String cornerLabel) {
                this.cornerLabel = cornerLabel;
            }

            public int getLimitBuyNum() {
                return limitBuyNum;
            }

            public void setLimitBuyNum(int limitBuyNum) {
                this.limitBuyNum = limitBuyNum;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public PresaleInfoBean getPresaleInfo() {
                return presaleInfo;
            }

            public void setPresaleInfo(PresaleInfoBean presaleInfo) {
                this.presaleInfo = presaleInfo;
            }

            /**
             * endDate has only a getter, and the other three fields have setters. afterDays and
             * depositScale are ints that read 0 when their keys are missing.
             */
            public static class PresaleInfoBean implements Serializable{


                public String getEndDate() {
                    return endDate;
                }

                /**
                 * endDate : 2020-01-07 00:00:00
                 * afterDate : 2020-01-10 00:00:00 (至2020年01月10日)
                 * afterDays : 3
                 * depositScale : 10
                 */

                private String endDate;
                private String afterDate;
                private int afterDays;
                private int depositScale;

                public String getAfterDate() {
                    return afterDate;
                }

                public void setAfterDate(String afterDate) {
                    this.afterDate = afterDate;
                }

                public int getAfterDays() {
                    return afterDays;
                }

                public void setAfterDays(int afterDays) {
                    this.afterDays = afterDays;
                }

                public int getDepositScale() {
                    return depositScale;
                }

                public void setDepositScale(int depositScale) {
                    this.depositScale = depositScale;
                }
            }

            /**
             * Stores four boundary time strings, read from the response and held as text.
             * getStatus derives a phase code from them and from the server clock on each call.
             */
            public static class DepositPreSaleInfoBean implements Serializable{

                /**
                 * payDepositStartTime : 2020-01-07 10:00:00
                 * payDepositEndTime : 2020-01-12 17:00:00
                 * finalPayStartTime : 2020-01-13 10:00:00
                 * finalPayEndTime : 2020-01-13 17:00:00
                 * afterDate : 2020-01-14 00:00:00（至2020年01月14日）
                 * afterDays : 1
                 * isReturnDeposit : true
                 */

                private String payDepositStartTime;
                private String payDepositEndTime;
                private String finalPayStartTime;
                private String finalPayEndTime;
                private String afterDate;
                private int afterDays;
                private boolean isReturnDeposit;
                private int status;

                /**
                 * 0：已结束
                 * 1：待支付定金预售未开始
                 * 2：支付定金预售进行中
                 * 3：支付尾款预售未开始
                 * 4：支付尾款预售进行中
                 */
                public int getStatus(){
                    // Takes the long from TimeCenter.getServerTime() and turns it into text with
                    // formatLong2String. Each check below compares that text with one stored
                    // boundary, and the result is recomputed per call, so the code moves through
                    // phases as time passes without a fresh response.
                    String datetime = DateUtils.formatLong2String(TimeCenter.getServerTime());
                    // The boundaries are tested in a fixed order: deposit start, deposit end,
                    // final start, final end. The first failed check picks the code. For example,
                    // if the start check passes but the deposit-end check fails, the result is 2.
                    // Reordering these checks would change the code a given moment gets.
                    if (!DateUtils.isDateOneBiggerwithequal(datetime, payDepositStartTime)){
                        return 1;
                    }
                    if (!DateUtils.isDateOneBiggerwithequal(datetime, payDepositEndTime)){
                        return 2;
                    }
                    if (!DateUtils.isDateOneBiggerwithequal(datetime, finalPayStartTime)){
                        return 3;
                    }
                    if (!DateUtils.isDateOneBiggerwithequal(datetime, finalPayEndTime)){
                        return 4;
                    }
                    // Reached only when all four checks pass.
                    return 0;
                }
                public String getPayDepositStartTime() {
                    return payDepositStartTime;
                }

                public String getPayDepositEndTime() {
                    return payDepositEndTime;
                }

                public String getFinalPayStartTime() {
                    return finalPayStartTime;
                }

                public String getFinalPayEndTime() {
                    return finalPayEndTime;
                }

                public String getAfterDate() {
                    return afterDate;
                }

                public int getAfterDays() {
                    return afterDays;
                }

                public boolean isIsReturnDeposit() {
                    return isReturnDeposit;
                }
            }

            /**
             * Holds the shipping block of a promotion. Gson reads the boolean from the key isFree.
             * tag is a separate field from the tag field of PromotionSummaryInfosBean.
             */
            public static class ShippingInfoBean implements Serializable{
                private boolean isFree;
                private String tag;

                public boolean isFree() {
                    return isFree;
                }

                public void setFree(boolean free) {
                    isFree = free;
                }

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }
            }

            /**
             * Like its sibling beans, this class implements Serializable, so an enclosing bean that
             * holds a non-null boostInfo can be written with Java serialization.
             */
            public static class BoostInfo implements Serializable {
                /**
                 * 助力人数 boostNeedPeopleNum
                 * 是否限制新用户 boostQuota
                 * 助力用户类型 boostUserType
                 * 发起者助力提交时间 boostDuration
                 * 助力人助力提交时间 boostRewardDuration
                 * 助力人助力限制活动 helpBoostLimitNum
                 * 助力人受限活动范围 helpBootLimitNumScope
                 */
                private int boostNeedPeopleNum;
                /**
                 * boostQuota is the only boolean among these settings. The rest are ints that read
                 * 0 when their keys are missing, and each has a setter.
                 */
                private boolean boostQuota;
                private int boostUserType;
                private int boostDuration;
                private int boostRewardDuration;
                private int helpBoostLimitNum;
                private int helpBootLimitNumScope;

                public int getBoostNeedPeopleNum() {
                    return boostNeedPeopleNum;
                }

                /**
                 * 是否限制新客
                 */
                public boolean isBoostQuota() {
                    return boostQuota;
                }

                public void setBoostQuota(boolean boostQuota) {
                    this.boostQuota = boostQuota;
                }

                /**
                 * 助力人类型 1新人 2老人 0新老都可以助力
                 */
                public int getBoostUserType() {
                    return boostUserType;
                }

                public void setBoostUserType(int boostUserType) {
                    this.boostUserType = boostUserType;
                }

                public int getBoostDuration() {
                    return boostDuration;
                }

                public void setBoostDuration(int boostDuration) {
                    this.boostDuration = boostDuration;
                }

                public int getBoostRewardDuration() {
                    return boostRewardDuration;
                }

                public void setBoostRewardDuration(int boostRewardDuration) {
                    this.boostRewardDuration = boostRewardDuration;
                }

                public int getHelpBoostLimitNum() {
                    return helpBoostLimitNum;
                }

                public void setHelpBoostLimitNum(int helpBoostLimitNum) {
                    this.helpBoostLimitNum = helpBoostLimitNum;
                }

                public int getHelpBootLimitNumScope() {
                    return helpBootLimitNumScope;
                }

                public void setHelpBootLimitNumScope(int helpBootLimitNumScope) {
                    this.helpBootLimitNumScope = helpBootLimitNumScope;
                }
            }
        }

        /**
         * Wraps the item's boost record together with its helper entries. promotionBoostDetails
         * has no setter, so only deserialization fills it, and it stays null when the key is
         * absent.
         */
        public static class PromotionBoostInfo implements Serializable {
            private PromotionBoost promotionBoost;

            public PromotionBoost getPromotionBoost() {
                return promotionBoost;
            }

            public void setPromotionBoost(PromotionBoost promotionBoost) {
                this.promotionBoost = promotionBoost;
            }

            public List<PromotionBoostDetailDtos> getPromotionBoostDetails() {
                return promotionBoostDetails;
            }

            private List<PromotionBoostDetailDtos> promotionBoostDetails;


            /**
             * Shares boostDuration and boostRewardDuration names with BoostInfo, but the two
             * classes are filled from different JSON blocks and nothing here copies one into the
             * other. Prices are strings, while ids and counts are ints that read 0 when absent.
             */
            public static class PromotionBoost implements Serializable {
                /**
                 * ordinaryFinalPrice: 2706, //普通拼团价
                 * finalPrice: 2531,//拼团价(优惠券优惠后)
                 * sourcePrice: 2805,//团原价
                 * promotionId: 2121981,
                 * boostGoalId: 666,//助力目标商品id
                 * boostGoalType: 0,//目标类型 0单个商品;1分组商品；2全场
                 * boostPeopleNum: 1,  //助力人数
                 * boostDuration: 59,  //单位(分钟)
                 * boostRewardDuration:59,//助力完成后的奖励时效(分钟)
                 * boostDescription: "hh",//活动描述
                 * status: 0,  //总的状态//0进行中,1已结束
                 * limitTime: "2019-10-10", //活动结束时间,
                 * customerPhone,//客户电话
                 * promotionBoostId:999,//提交活动流水id
                 * promotionStatus:1,//活动的状态
                 * remainBoostNum:88,//还需要助力的人数
                 * alreadyBoostNum:999,//已经助力的人数
                 * customerId:66654,//客户id
                 */
                private int promotionBoostId;
                private String ordinaryFinalPrice;
                private String finalPrice;
                private String sourcePrice;
                private int promotionId;
                private int boostGoalId;
                private int boostGoalType;
                private int boostPeopleNum;
                private int boostDuration;
                private int boostRewardDuration;
                private String boostDescription;
                private int status;
                private String limitTime;
                private int promotionStatus;
                private String customerPhone;
                private int remainBoostNum;
                private int alreadyBoostNum;
                private int customerId;
                /**
                 * failReason has only a getter, so only the response sets it.
                 */
                private int failReason;
                private String promotionRule;
                private String promotionBoostNo;
                private String updateTime;

                public int getFailReason() {
                    return failReason;
                }
                public int getPromotionBoostId() {
                    return promotionBoostId;
                }

                public void setPromotionBoostId(int promotionBoostId) {
                    this.promotionBoostId = promotionBoostId;
                }

                public String getOrdinaryFinalPrice() {
                    return ordinaryFinalPrice;
                }

                public void setOrdinaryFinalPrice(String ordinaryFinalPrice) {
                    this.ordinaryFinalPrice = ordinaryFinalPrice;
                }

                public int getPromotionId() {
                    return promotionId;
                }

                public void setPromotionId(int promotionId) {
                    this.promotionId = promotionId;
                }

                public int getCustomerId() {
                    return customerId;
                }

                public void setCustomerId(int customerId) {
                    this.customerId = customerId;
                }

                public int getBoostGoalId() {
                    return boostGoalId;
                }

                public void setBoostGoalId(int boostGoalId) {
                    this.boostGoalId = boostGoalId;
                }

                public String getCustomerPhone() {
                    return customerPhone;
                }

                public void setCustomerPhone(String customerPhone) {
                    this.customerPhone = customerPhone;
                }

                public int getBoostGoalType() {
                    return boostGoalType;
                }

                public void setBoostGoalType(int boostGoalType) {
                    this.boostGoalType = boostGoalType;
                }

                public int getBoostPeopleNum() {
                    return boostPeopleNum;
                }

                public void setBoostPeopleNum(int boostPeopleNum) {
                    this.boostPeopleNum = boostPeopleNum;
                }

                public int getBoostDuration() {
                    return boostDuration;
                }

                public void setBoostDuration(int boostDuration) {
                    this.boostDuration = boostDuration;
                }

                public int getBoostRewardDuration() {
                    return boostRewardDuration;
                }

                public void setBoostRewardDuration(int boostRewardDuration) {
                    this.boostRewardDuration = boostRewardDuration;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public int getAlreadyBoostNum() {
                    return alreadyBoostNum;
                }

                public void setAlreadyBoostNum(int alreadyBoostNum) {
                    this.alreadyBoostNum = alreadyBoostNum;
                }

                public int getRemainBoostNum() {
                    return remainBoostNum;
                }

                public void setRemainBoostNum(int remainBoostNum) {
                    this.remainBoostNum = remainBoostNum;
                }

                public String getLimitTime() {
                    return limitTime;
                }

                public void setLimitTime(String limitTime) {
                    this.limitTime = limitTime;
                }

                public String getSourcePrice() {
                    return sourcePrice;
                }

                public void setSourcePrice(String sourcePrice) {
                    this.sourcePrice = sourcePrice;
                }

                public String getFinalPrice() {
                    return finalPrice;
                }

                public void setFinalPrice(String finalPrice) {
                    this.finalPrice = finalPrice;
                }

                public int getPromotionStatus() {
                    return promotionStatus;
                }

                public void setPromotionStatus(int promotionStatus) {
                    this.promotionStatus = promotionStatus;
                }

                public String getBoostDescription() {
                    return boostDescription;
                }

                public void setBoostDescription(String boostDescription) {
                    this.boostDescription = boostDescription;
                }

                public String getPromotionBoostNo() {
                    return promotionBoostNo;
                }

                public void setPromotionBoostNo(String promotionBoostNo) {
                    this.promotionBoostNo = promotionBoostNo;
                }

                public String getPromotionRule() {
                    return promotionRule;
                }

                public void setPromotionRule(String promotionRule) {
                    this.promotionRule = promotionRule;
                }
            }

            /**
             * Here promotionBoostId is a String, while PromotionBoost holds its promotionBoostId
             * as an int. Matching a helper entry to its boost record therefore needs a conversion
             * on one side.
             */
            public static class PromotionBoostDetailDtos implements Serializable {
                /**
                 * promotionBoostId:8963,//助力活动id
                 * helpCustomerId:19986,//助力的人id
                 * helpCustomerPhone//助力人手机号
                 * helpCustomerName//助力人姓名
                 * helpCustomerLogo//助力人微信头像
                 * helpCustomerType:1//1是新人 0是老人
                 */
                private String promotionBoostId;
                private int helpCustomerId;
                private String helpCustomerPhone;
                private String helpCustomerName;
                private String helpCustomerLogo;
                /**
                 * helpCustomerType has a getter but no setter and reads 0 when absent.
                 */
                private int helpCustomerType;

                public int getHelpCustomerType() {
                    return helpCustomerType;
                }

                public String getPromotionBoostId() {
                    return promotionBoostId;
                }

                public void setPromotionBoostId(String promotionBoostId) {
                    this.promotionBoostId = promotionBoostId;
                }

                public int getHelpCustomerId() {
                    return helpCustomerId;
                }

                public void setHelpCustomerId(int helpCustomerId) {
                    this.helpCustomerId = helpCustomerId;
                }

                public String getHelpCustomerPhone() {
                    return helpCustomerPhone;
                }

                public void setHelpCustomerPhone(String helpCustomerPhone) {
                    this.helpCustomerPhone = helpCustomerPhone;
                }

                public String getHelpCustomerName() {
                    return helpCustomerName;
                }

                public void setHelpCustomerName(String helpCustomerName) {
                    this.helpCustomerName = helpCustomerName;
                }

                public String getHelpCustomerLogo() {
                    return helpCustomerLogo;
                }

                public void setHelpCustomerLogo(String helpCustomerLogo) {
                    this.helpCustomerLogo = helpCustomerLogo;
                }
            }
        }

        /**
         * Holds one chosen spec name with its single value. Despite the shared simple name, it is
         * not the StoreCommodityDetailVoBean.SpecNameValuesBean type that StockGoodsBean uses.
         */
        public static class SpecNameValuesBean implements Serializable{
            /**
             * specName : 口味
             * specValue : 鲜香
             */

            private String specName;
            private String specValue;

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public String getSpecValue() {
                return specValue;
            }

            public void setSpecValue(String specValue) {
                this.specValue = specValue;
            }
        }

        /**
         * Holds one spec name with every value offered for it, where SpecNameValuesBean holds just
         * one value. specValues stays null when the key is absent.
         */
        public static class SpecInfoBean implements Serializable {
            /**
             * specName : 挑选规格
             * specValues : ["2件装"]
             */

            private String specName;
            private List<String> specValues;

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public List<String> getSpecValues() {
                return specValues;
            }

            public void setSpecValues(List<String> specValues) {
                this.specValues = specValues;
            }
        }
    }
}
