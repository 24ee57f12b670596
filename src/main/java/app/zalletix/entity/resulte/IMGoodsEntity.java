/*
 * Holds one goods entry with a getter and setter for every field. finalPrice is the only field
 * whose getter transforms its value: it is stored as a double and read back as a two-decimal
 * string. sourcePrice and membersCommission stay strings and are returned exactly as set, so the
 * prices can differ in decimal style.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.math.BigDecimal;

public class IMGoodsEntity implements Serializable {

    /**
     * commodityId is a String while storeCommodityId and storeId are ints, so comparing ids across
     * these fields needs conversion.
     */
    private String commodityId;
    private String commodityName;
    private String commodityUrl;
    private int count;
    /**
     * Stored as a raw double and formatted only by getFinalPrice, so code reading the field
     * directly sees unrounded values.
     */
    private double finalPrice;
    private boolean isAllowedAddCart;
    private boolean isAvailable;
    private boolean isJoinPromotion;
    private boolean isShowAddCartAnimation;
    /**
     * limitBuyNum, shopCount and stock are independent ints; nothing here compares count with
     * stock or with limitBuyNum.
     */
    private int limitBuyNum;
    private String membersCommission;
    private int parentId;
    private int shopCount;
    /**
     * Kept as text and returned unformatted, unlike finalPrice, whose getter always yields two
     * decimals.
     */
    private String sourcePrice;
    private int stock;
    private int storeCommodityId;
    private int storeId;


    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The BigDecimal is built from the decimal form of the double, rounded HALF_UP to 2 places,
     * and returned as a plain string with two decimals: 12.5 gives "12.50" and 3 gives "3.00".
     * A double such as 2.675 becomes 2.68.
     */
    public String getFinalPrice() {
        // The getter returns a String while setFinalPrice takes a double, so a value read here
        // must be parsed before it can be passed back to the setter.
        return BigDecimal.valueOf(finalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    public boolean isIsAllowedAddCart() {
        return isAllowedAddCart;
    }

    public void setIsAllowedAddCart(boolean isAllowedAddCart) {
        this.isAllowedAddCart = isAllowedAddCart;
    }

    public boolean isIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public boolean isIsJoinPromotion() {
        return isJoinPromotion;
    }

    public void setIsJoinPromotion(boolean isJoinPromotion) {
        this.isJoinPromotion = isJoinPromotion;
    }

    public boolean isIsShowAddCartAnimation() {
        return isShowAddCartAnimation;
    }

    public void setIsShowAddCartAnimation(boolean isShowAddCartAnimation) {
        this.isShowAddCartAnimation = isShowAddCartAnimation;
    }

    public int getLimitBuyNum() {
        return limitBuyNum;
    }

    public void setLimitBuyNum(int limitBuyNum) {
        this.limitBuyNum = limitBuyNum;
    }

    public String getMembersCommission() {
        return membersCommission;
    }

    public void setMembersCommission(String membersCommission) {
        this.membersCommission = membersCommission;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public String getSourcePrice() {
        return sourcePrice;
    }

    public void setSourcePrice(String sourcePrice) {
        this.sourcePrice = sourcePrice;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStoreCommodityId() {
        return storeCommodityId;
    }

    public void setStoreCommodityId(int storeCommodityId) {
        this.storeCommodityId = storeCommodityId;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }


}
