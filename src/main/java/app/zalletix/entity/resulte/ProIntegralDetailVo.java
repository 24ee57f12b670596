/*
 * Serializable data holder for the detail of an item redeemed with points. It carries the
 * commodity identity and pictures, the points cost, the customer's remaining points, stock and
 * exchange counts, the redemption window and coupon fields, plus a nested list of commodities that
 * a coupon applies to. Almost every member is a plain getter or setter over a field filled from
 * outside. Several count fields have getters only. Because this class and its nested class
 * implement Serializable, Java serialization needs every value they hold to be serializable too,
 * including the elements of the untyped lists.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class ProIntegralDetailVo implements Serializable{

    /**
     * storeCommodityId : 1727
     * storeId : 1726
     * commodityId : 458
     * commodityNo : 48
     * commodityName : 小鱼
     * isAvailable : true
     * salePoint : 比普通的小鱼还不普通
     */

    private String c2mSupplierId;

    /**
     * The ids here are ints, while commodityNo is a String and the nested class keeps its
     * commodityId as a String, so the same id can appear in either type.
     */
    private int storeCommodityId;
    private int storeId;
    private int commodityId;
    private String commodityNo;
    private String commodityName;
    private String commodityUrl;
    /**
     * This one field is read and written through two accessor pairs, isAvailable/setAvailable and
     * isIsAvailable/setIsAvailable.
     */
    private boolean isAvailable;
    private String salePoint;

    /**
     * No setter exists for this field, so its value only arrives through something that writes
     * private fields directly, such as a reflection-based JSON parser.
     */
    private int commodityType;// 商品分类 0真实商品 1虚拟商品'
    private int integral;
    /**
     * The remaining points are a String while integral is an int, so comparing the balance against
     * the cost needs a parse first.
     */
    private String customerIntegralNum;//顾客剩余积分
    private int soldNum;//已兑换次数
    private int stock;//库存
    private String convertStartTime;//兑换开始时间
    private String convertEndTime;//兑换结束时间
    private int hasConvertNum;//限购数量
    /**
     * customerConvertNum, limitConvertNum and virtualConvertNum have getters but no setters, so
     * outside code can only read them.
     */
    private int customerConvertNum;//用户已买
    private int limitConvertNum;//用户可买
    private int virtualConvertNum;//利用虚拟库存余量的个数

    /**
     * The getter returns the stored list itself, not a copy, and it is null when nothing was set.
     */
    private List<String> commodityPicUrls;

    private String couponId;// 优惠券ID
    private String couponNo;// 优惠券编号
    /**
     * Both scope types are 0/1 ints rather than booleans, so any value other than 0 or 1 passes
     * through unchanged.
     */
    private int commodityScopeType;// 是否指定商品使用 0否 1是
    private int storeScopeType;// 是否指定门店使用 0否 1是
    private String useDeliveryType;// 使用快递方式
    private String useTimeStr;// 适用时间的展示串

    /**
     * The element type of these two lists is not fixed here, so readers have to check or cast each
     * element.
     */
    private List<?> commoditySkuDetails;
    private List<?> specNameValues;
    /**
     * Holds the commodities a coupon applies to, as instances of the nested class below; it is
     * null when nothing was set.
     */
    private List<CouponUseCommodityDtoBean> couponUseCommodityDtos;

    public List<CouponUseCommodityDtoBean> getCouponUseCommodityDtos() {
        return couponUseCommodityDtos;
    }

    public void setCouponUseCommodityDtos(List<CouponUseCommodityDtoBean> couponUseCommodityDtos) {
        this.couponUseCommodityDtos = couponUseCommodityDtos;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public String getConvertExplain() {
        return convertExplain;
    }

    public void setConvertExplain(String convertExplain) {
        this.convertExplain = convertExplain;
    }

    /**
     * Declared below its accessors; where a field sits in the class body makes no difference in
     * Java.
     */
    private String convertExplain;

    public int getCustomerConvertNum() {
        return customerConvertNum;
    }
    public int getLimitConvertNum() {
        return limitConvertNum;
    }

    public int getVirtualConvertNum() {
        return virtualConvertNum;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public String getC2mSupplierId() {
        return c2mSupplierId;
    }

    public void setC2mSupplierId(String c2mSupplierId) {
        this.c2mSupplierId = c2mSupplierId;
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

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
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

    public boolean isIsAvailable() {
        return isAvailable;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public String getSalePoint() {
        return salePoint;
    }

    public void setSalePoint(String salePoint) {
        this.salePoint = salePoint;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getCustomerIntegralNum() {
        return customerIntegralNum;
    }

    public void setCustomerIntegralNum(String customerIntegralNum) {
        this.customerIntegralNum = customerIntegralNum;
    }

    public int getSoldNum() {
        return soldNum;
    }

    public void setSoldNum(int soldNum) {
        this.soldNum = soldNum;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getConvertStartTime() {
        return convertStartTime;
    }

    public void setConvertStartTime(String convertStartTime) {
        this.convertStartTime = convertStartTime;
    }

    public String getConvertEndTime() {
        return convertEndTime;
    }

    public void setConvertEndTime(String convertEndTime) {
        this.convertEndTime = convertEndTime;
    }

    public int getHasConvertNum() {
        return hasConvertNum;
    }

    public void setHasConvertNum(int hasConvertNum) {
        this.hasConvertNum = hasConvertNum;
    }

    public List<String> getCommodityPicUrls() {
        return commodityPicUrls;
    }

    public void setCommodityPicUrls(List<String> commodityPicUrls) {
        this.commodityPicUrls = commodityPicUrls;
    }

    public List<?> getCommoditySkuDetails() {
        return commoditySkuDetails;
    }

    public void setCommoditySkuDetails(List<?> commoditySkuDetails) {
        this.commoditySkuDetails = commoditySkuDetails;
    }

    public List<?> getSpecNameValues() {
        return specNameValues;
    }

    public void setSpecNameValues(List<?> specNameValues) {
        this.specNameValues = specNameValues;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public int getCommodityScopeType() {
        return commodityScopeType;
    }

    public void setCommodityScopeType(int commodityScopeType) {
        this.commodityScopeType = commodityScopeType;
    }

    public int getStoreScopeType() {
        return storeScopeType;
    }

    public void setStoreScopeType(int storeScopeType) {
        this.storeScopeType = storeScopeType;
    }

    public String getUseDeliveryType() {
        return useDeliveryType;
    }

    public void setUseDeliveryType(String useDeliveryType) {
        this.useDeliveryType = useDeliveryType;
    }

    public String getUseTimeStr() {
        return useTimeStr;
    }

    public void setUseTimeStr(String useTimeStr) {
        this.useTimeStr = useTimeStr;
    }

    /**
     * Static nested and Serializable, so an instance holds no hidden reference to an enclosing
     * ProIntegralDetailVo and serializes on its own.
     */
    public static class CouponUseCommodityDtoBean implements Serializable{
        /**
         * id : 1
         * couponId : 1
         * commodityId : 1727
         * expireTime : null
         */

        private int id;
        private int couponId;
        /**
         * A String here, while the outer class keeps commodityId as an int.
         */
        private String commodityId;
        private String commodityPic;
        /**
         * Kept as a String; the sample shows null, so a missing expiry stays null.
         */
        private String expireTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCouponId() {
            return couponId;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public String getCommodityPic() {
            return commodityPic;
        }

        public void setCommodityPic(String commodityPic) {
            this.commodityPic = commodityPic;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }
    }




}
