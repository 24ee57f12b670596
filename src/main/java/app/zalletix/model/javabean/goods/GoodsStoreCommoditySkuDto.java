/*
 * Carries one store SKU's price, stock and limit values, most of them as strings, plus two
 * optional FullDtoModel offers and a promotion flag. The accessors only store and return fields,
 * so no string is parsed or checked here, and callers convert prices and counts themselves.
 * FullDtoModel is a second plain holder that keeps ids and amounts as ints, with only originPrice
 * as a string.
 */
package app.zalletix.model.javabean.goods;

import java.io.Serializable;
import java.util.Map;

public class GoodsStoreCommoditySkuDto implements Serializable {

    private String storeCommodityId;
    private String soldQuantity;
    /**
     * The only numeric count in the outer class; it defaults to 0 when never set, while every
     * string field defaults to null.
     */
    private int stock;

    private String originPrice;
    private String finalPrice;
    private String limitBuyNum;
    private String limitCommodityNum;
    private String promotionStock;
    private String discount;
    /**
     * Null until setPriceMap is called; getPriceMap hands back this same map, so a caller's
     * changes to it show up in this object.
     */
    private Map<String, String> priceMap;

    /**
     * Both offer fields share the FullDtoModel type and may be null; the class itself does not
     * tell which amounts apply to which offer.
     */
    private FullDtoModel fullCutDto;
    private FullDtoModel fullPresentDto;
    /**
     * Stored as isPromotion but exposed through isPromotion() and setPromotion, following the
     * JavaBean naming for boolean properties.
     */
    private boolean isPromotion;

    public GoodsStoreCommoditySkuDto.FullDtoModel getFullCutDto() {
        return fullCutDto;
    }

    public void setFullCutDto(GoodsStoreCommoditySkuDto.FullDtoModel fullCutDto) {
        this.fullCutDto = fullCutDto;
    }


    public GoodsStoreCommoditySkuDto.FullDtoModel getFullPresentDto() {
        return fullPresentDto;
    }

    public void setFullPresentDto(GoodsStoreCommoditySkuDto.FullDtoModel fullPresentDto) {
        this.fullPresentDto = fullPresentDto;
    }


    public boolean isPromotion() {
        return isPromotion;
    }

    public void setPromotion(boolean promotion) {
        isPromotion = promotion;
    }



    public String getStoreCommodityId() {
        return storeCommodityId;
    }

    public void setStoreCommodityId(String storeCommodityId) {
        this.storeCommodityId = storeCommodityId;
    }

    public String getSoldQuantity() {
        return soldQuantity;
    }

    public void setSoldQuantity(String soldQuantity) {
        this.soldQuantity = soldQuantity;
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

    public String getLimitBuyNum() {
        return limitBuyNum;
    }

    public void setLimitBuyNum(String limitBuyNum) {
        this.limitBuyNum = limitBuyNum;
    }

    public String getLimitCommodityNum() {
        return limitCommodityNum;
    }

    public void setLimitCommodityNum(String limitCommodityNum) {
        this.limitCommodityNum = limitCommodityNum;
    }

    public String getPromotionStock() {
        return promotionStock;
    }

    public void setPromotionStock(String promotionStock) {
        this.promotionStock = promotionStock;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public Map<String, String> getPriceMap() {
        return priceMap;
    }

    public void setPriceMap(Map<String, String> priceMap) {
        this.priceMap = priceMap;
    }

    /**
     * 满减满赠
     * */
    public static class FullDtoModel {
        public int getStoreCommodityId() {
            return storeCommodityId;
        }

        public void setStoreCommodityId(int storeCommodityId) {
            this.storeCommodityId = storeCommodityId;
        }

        public int getCommoditySkuId() {
            return commoditySkuId;
        }

        public void setCommoditySkuId(int commoditySkuId) {
            this.commoditySkuId = commoditySkuId;
        }

        public int getFullAmount() {
            return fullAmount;
        }

        public void setFullAmount(int fullAmount) {
            this.fullAmount = fullAmount;
        }

        public int getCutAmount() {
            return cutAmount;
        }

        public void setCutAmount(int cutAmount) {
            this.cutAmount = cutAmount;
        }

        public int getPresentAmount() {
            return presentAmount;
        }

        public void setPresentAmount(int presentAmount) {
            this.presentAmount = presentAmount;
        }

        public String getOriginPrice() {
            return originPrice;
        }

        public void setOriginPrice(String originPrice) {
            this.originPrice = originPrice;
        }

        public int getLimitBuyNum() {
            return limitBuyNum;
        }

        public void setLimitBuyNum(int limitBuyNum) {
            this.limitBuyNum = limitBuyNum;
        }

        /**
         * The int ids here differ in type from the outer class's String storeCommodityId, so
         * moving a value between the two needs a conversion.
         */
        private int storeCommodityId;
        private int commoditySkuId;
        /**
         * These amounts are plain ints with no range checks; a value of 0 cannot be told apart
         * from one that was never set.
         */
        private int fullAmount;
        private int cutAmount;
        private int presentAmount;
        /**
         * The only string field in FullDtoModel; it stays null until setOriginPrice is called.
         */
        private String originPrice;
        /**
         * An int here, while the outer class keeps limitBuyNum as a String.
         */
        private int limitBuyNum;

    }
}
