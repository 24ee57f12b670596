/*
 * Holds one store commodity entry for add-to-cart screens, with nested SKU price and stock data
 * and optional promotion data, laid out so Gson can fill it from JSON by field name. Absent JSON
 * keys leave fields at Java defaults (0, false or null), so readers must null-check
 * storeCommoditySkuDto and promotioinInfo. The class also serves as a MultiItemEntity for a
 * multi-type list adapter, but it always reports one item type.
 */
package app.zalletix.rn.module.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class AddCartResult implements MultiItemEntity {

    private int storeId;

    private int commodityId;

    /**
     * Also present inside storeCommoditySkuDto; the two copies are separate fields and nothing
     * here keeps them equal.
     */
    private int storeCommodityId;

    private String commodityName;

    private String commodityUrl;

    /**
     * Read through both isIsShelf and isShelf, and the two getters return this same field.
     */
    private boolean isShelf;

    private boolean isOpenSku;

    private StoreCommoditySkuDtoBean storeCommoditySkuDto;

    private boolean addcart;

    /**
     * Keeps its spelling as the JSON key under default Gson naming; there is no setter, so code
     * outside this class can assign it only by reflection, as Gson does.
     */
    private PromotionInfo promotioinInfo;

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public int getStoreCommodityId() {
        return storeCommodityId;
    }

    public void setStoreCommodityId(int storeCommodityId) {
        this.storeCommodityId = storeCommodityId;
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

    public boolean isIsShelf() {
        return isShelf;
    }

    public void setIsShelf(boolean isShelf) {
        this.isShelf = isShelf;
    }

    public boolean isIsOpenSku() {
        return isOpenSku;
    }

    public void setIsOpenSku(boolean isOpenSku) {
        this.isOpenSku = isOpenSku;
    }

    public StoreCommoditySkuDtoBean getStoreCommoditySkuDto() {
        return storeCommoditySkuDto;
    }

    public void setStoreCommoditySkuDto(StoreCommoditySkuDtoBean storeCommoditySkuDto) {
        this.storeCommoditySkuDto = storeCommoditySkuDto;
    }

    public boolean isAddcart() {
        return addcart;
    }

    public void setAddcart(boolean addcart) {
        this.addcart = addcart;
    }

    /**
     * Always 0, so a multi-type adapter treats every AddCartResult as the same view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Duplicates isIsShelf over the same field, so both accessors always agree.
     */
    public boolean isShelf() {
        return isShelf;
    }

    /**
     * Duplicates isIsOpenSku over the same field.
     */
    public boolean isOpenSku() {
        return isOpenSku;
    }

    public PromotionInfo getPromotioinInfo() {
        return promotioinInfo;
    }

    /**
     * SKU-level pricing for the commodity; prices and discount are kept as strings exactly as
     * received, so any arithmetic needs parsing first.
     */
    public static class StoreCommoditySkuDtoBean {

        private String discount;
        private int storeCommodityId;
        /**
         * stock and limitBuyNum default to 0 when the JSON omits them, which can't be told apart
         * from a real zero.
         */
        private int stock;
        private String originPrice;
        private String finalPrice;
        private int limitBuyNum;
        private PriceMapBean priceMap;
        private boolean isPromotion;

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public int getStoreCommodityId() {
            return storeCommodityId;
        }

        public void setStoreCommodityId(int storeCommodityId) {
            this.storeCommodityId = storeCommodityId;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public String getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(String finalPrice) {
            this.finalPrice = finalPrice;
        }

        public int getLimitBuyNum() {
            return limitBuyNum;
        }

        public void setLimitBuyNum(int limitBuyNum) {
            this.limitBuyNum = limitBuyNum;
        }

        public PriceMapBean getPriceMap() {
            return priceMap;
        }

        public void setPriceMap(PriceMapBean priceMap) {
            this.priceMap = priceMap;
        }

        public boolean isIsPromotion() {
            return isPromotion;
        }

        public void setIsPromotion(boolean isPromotion) {
            this.isPromotion = isPromotion;
        }

        public static class PriceMapBean {

            @SerializedName("1")
            private String _$1;
            @SerializedName("2")
            private String _$2;
            @SerializedName("3")
            private String _$3;

            public String get_$1() {
                return _$1;
            }

            public void set_$1(String _$1) {
                this._$1 = _$1;
            }

            public String get_$2() {
                return _$2;
            }

            public void set_$2(String _$2) {
                this._$2 = _$2;
            }

            public String get_$3() {
                return _$3;
            }

            public void set_$3(String _$3) {
                this._$3 = _$3;
            }
        }
    }

    /**
     * Promotion details exposed read-only: every field has a getter and none has a setter, so
     * values can only be set reflectively, for example by Gson. Times, including serverTime, stay
     * plain strings with no parsing here.
     */
    public static class PromotionInfo {
        private int promotionId;

        /**
         * Unlike the int ids below, this id is a String, so comparing it with commodityId needs a
         * conversion.
         */
        private String promotionCommodityId;
        private String promotionTag;
        private String promotionTarget;
        private String remindTime;

        private String promotionStartTime;

        private String promotionEndTime;

        private int commodityId;

        private int storeCommodityId;

        private int commoditySkuId;

        private String serverTime;

        private String useRange;

        public int getPromotionId() {
            return promotionId;
        }

        public String getPromotionCommodityId() {
            return promotionCommodityId;
        }

        public String getPromotionTag() {
            return promotionTag;
        }

        public String getPromotionTarget() {
            return promotionTarget;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public String getPromotionStartTime() {
            return promotionStartTime;
        }

        public String getPromotionEndTime() {
            return promotionEndTime;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public int getStoreCommodityId() {
            return storeCommodityId;
        }

        public int getCommoditySkuId() {
            return commoditySkuId;
        }

        public String getServerTime() {
            return serverTime;
        }

        public String getUseRange() {
            return useRange;
        }
    }
}
