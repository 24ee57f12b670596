/*
 * A Serializable product snapshot with ids, name, link, cart count, price, flags, purchase limit,
 * commission, shop count, stock and store ids. Every field except finalPrice is a plain getter and
 * setter pair. The price is stored as a double through setFinalPrice but read back by
 * getFinalPrice as a two-decimal string, so a read after a write returns neither the same type nor
 * the same text.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * The class declares no serialVersionUID, so Java serialization derives one from the class shape.
 * Adding or changing members changes that id, and instances serialized earlier then no longer read
 * back.
 */
public class IMGoodsEntity implements Serializable {
    /**
     * commodityId : 2064
     * commodityName : 鲜橙多300ML
     * commodityUrl :
     * count : 2
     * finalPrice : 15.6
     * isAllowedAddCart : true
     * isAvailable : true
     * isJoinPromotion : true
     * isShowAddCartAnimation : false
     * limitBuyNum : -1
     * membersCommission : 0.40
     * parentId : 1876
     * shopCount : 4897
     * sourcePrice : 0
     * stock : 25
     * storeCommodityId : 466952
     * storeId : 21810
     */

    private String commodityId;
    private String commodityName;
    private String commodityUrl;
    private int count;
    /**
     * The price is the only double field; sourcePrice and membersCommission stay strings with no
     * formatting.
     */
    private double finalPrice;
    private boolean isAllowedAddCart;
    private boolean isAvailable;
    private boolean isJoinPromotion;
    private boolean isShowAddCartAnimation;
    /**
     * The value is stored and returned as given with no check, so negative numbers such as -1 pass
     * through unchanged.
     */
    private int limitBuyNum;
    private String membersCommission;
    private int parentId;
    private int shopCount;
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
     * BigDecimal.valueOf takes the decimal form of the double, so 2.675 rounds HALF_UP to 2.68,
     * and the plain string keeps two decimals: 15.6 gives "15.60" and 3.0 gives "3.00". An unset
     * price gives "0.00".
     */
    public String getFinalPrice() {

        // valueOf goes through Double.toString, so a NaN or infinite price makes this line throw
        // NumberFormatException instead of returning text.
        BigDecimal b = BigDecimal.valueOf(finalPrice);
        return b.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public void setFinalPrice(double finalPrice) {
        this.finalPrice = finalPrice;
    }

    /**
     * Bean introspection reads these isIs methods as properties named isAllowedAddCart,
     * isAvailable and so on, which match the field names.
     */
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
