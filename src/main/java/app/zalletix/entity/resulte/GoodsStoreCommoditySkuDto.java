/*
 * Holds pricing and stock for one store SKU: stock, sold quantity, origin and final price, buy
 * limits, promotion stock, a discount, a promotion flag, a String-to-String price map and two
 * FullDtoModel rule blocks. The full-cut and full-present blocks share one type, so each carries
 * fullAmount, cutAmount and presentAmount even when, as in the sample, only some are non-zero.
 * Most numbers here are strings, while stock and every FullDtoModel field except originPrice are
 * ints. Callers must therefore parse the strings before doing arithmetic.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.Map;

public class GoodsStoreCommoditySkuDto implements Serializable{


    /**
     * fullCutDto : {"storeCommodityId":6518,"commoditySkuId":14577,"fullAmount":10,"cutAmount":2,"presentAmount":0,"originPrice":"600","promotionSalePrice":"","limitBuyNum":0}
     * fullPresentDto : {"storeCommodityId":6518,"commoditySkuId":14577,"fullAmount":0,"cutAmount":0,"presentAmount":0,"originPrice":"","promotionSalePrice":"","limitBuyNum":0}
     * isPromotion : true
     * storeCommodityId : 6518
     * soldQuantity : 44
     * stock : 557
     * originPrice : 500.00
     * finalPrice : 100.00
     * limitBuyNum : -1
     * limitCommodityNum : 3
     * promotionStock : 100
     */

    private FullDtoModel fullCutDto;
    /**
     * Same FullDtoModel type as fullCutDto; in the sample, every amount in this block is 0.
     */
    private FullDtoModel fullPresentDto;
    /**
     * Accessed through isPromotion() and setPromotion, so bean-style tools see the property as
     * "promotion", while the field itself is named isPromotion.
     */
    private boolean isPromotion;
    private String storeCommodityId;
    /**
     * Kept as a string even though the sample value is the number 44.
     */
    private String soldQuantity;
    /**
     * The only top-level numeric value kept as an int; the sample value is 557.
     */
    private int stock;
    private String originPrice;
    private String finalPrice;
    /**
     * A string here but an int inside FullDtoModel; the sample value at this level is -1.
     */
    private String limitBuyNum;
    private String limitCommodityNum;
    private String promotionStock;
    /**
     * Absent from the sample above, so it stays null unless it is set.
     */
    private String discount;
    /**
     * Keys and values are both strings; getPriceMap returns the same map that was set, so edits
     * made through it change this object.
     */
    private Map<String,String> priceMap;

    public FullDtoModel getFullCutDto() {
        return fullCutDto;
    }

    public void setFullCutDto(FullDtoModel fullCutDto) {
        this.fullCutDto = fullCutDto;
    }

    public FullDtoModel getFullPresentDto() {
        return fullPresentDto;
    }

    public void setFullPresentDto(FullDtoModel fullPresentDto) {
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
     * Rule block used by both fullCutDto and fullPresentDto; its int fields default to 0, so a
     * rule that was never filled reads as all zeros rather than null.
     */
    public static class FullDtoModel {
        /**
         * storeCommodityId : 6518
         * commoditySkuId : 14577
         * fullAmount : 10
         * cutAmount : 2
         * presentAmount : 0
         * originPrice : 600
         * promotionSalePrice :
         * limitBuyNum : 0
         */

        private int storeCommodityId;
        private int commoditySkuId;
        private int fullAmount;
        private int cutAmount;
        private int presentAmount;
        /**
         * The only string in this block; the sample has "600" in the cut block and "" in the
         * present block.
         */
        private String originPrice;
        private int limitBuyNum;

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
    }
}
