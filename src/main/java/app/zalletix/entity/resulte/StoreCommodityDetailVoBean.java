/*
 * Holds one store commodity's SKU detail as Gson reads it from JSON: ids, name, type, a URL,
 * several prices, a price map, promotion summaries, spec values, stock and two flags. Every field
 * has only a getter, so values come only from deserialization, and an absent key leaves the field
 * null, 0 or false. The class and its nested beans are Serializable, and any type added to a field
 * must be Serializable too, or serializing the whole object fails.
 */
package app.zalletix.entity.resulte;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class StoreCommodityDetailVoBean implements Serializable {
    private String commodityId;
    private String commodityName;
    private int commodityType;
    private String commodityUrl;
    /**
     * Prices are kept as text exactly as sent, so any arithmetic or comparison on them needs
     * parsing first.
     */
    private String finalPrice;
    private PriceMapBean priceMap;
    /**
     * Reuses the promotion type nested in CategoryCommoditiesResult, so any change to that type
     * reaches this bean as well.
     */
    private List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos;
    private String singlePurchasePrice;
    private String skuDesc;
    private String sourcePrice;
    private List<StoreCommodityDetailVoBean.SpecNameValuesBean> specNameValues;
    private int stock;
    private String storeCommodityId;
    private String storeId;
    /** Carried into the list bean the SKU pop-up hands to the product page, which checks both before adding to the cart. */
    private boolean isAllowedAddCart;
    private boolean isAvailable;

    public String getCommodityId() {
        return commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public PriceMapBean getPriceMap() {
        return priceMap;
    }

    public List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> getPromotionSummaryInfos() {
        return promotionSummaryInfos;
    }

    public String getSinglePurchasePrice() {
        return singlePurchasePrice;
    }

    public String getSkuDesc() {
        return skuDesc;
    }

    public String getSourcePrice() {
        return sourcePrice;
    }

    public List<StoreCommodityDetailVoBean.SpecNameValuesBean> getSpecNameValues() {
        return specNameValues;
    }

    public int getStock() {
        return stock;
    }

    public String getStoreCommodityId() {
        return storeCommodityId;
    }

    public String getStoreId() {
        return storeId;
    }

    public boolean isAllowedAddCart() {
        return isAllowedAddCart;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public static class PriceMapBean implements Serializable {

        @SerializedName("1")
        private String _$1;

        @SerializedName("2")
        private String _$2;

        @SerializedName("3")
        private String _$3;

        public String get_$1() {
            return _$1;
        }

        public String get_$2() {
            return _$2;
        }

        public String get_$3() {
            return _$3;
        }
    }

    /**
     * Each spec carries only its value, without the spec's name.
     */
    public static class SpecNameValuesBean implements Serializable {
        private String specValue;

        public String getSpecValue() {
            return specValue;
        }
    }
}
