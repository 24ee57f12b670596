/*
 * Details of one product redeemable with points: store and product ids, point price, redemption
 * limits and counts, redemption window, stock, sales, and picture and spec lists. Most fields have
 * getter and setter pairs. limitConvertNum, customerConvertNum and virtualConvertNum have getters
 * only and stay 0 unless reflection fills them. The availability flag is reachable through two
 * accessor pairs, so code and bean tools may use either name.
 */
package app.zalletix.model.javabean;

import java.util.List;

public class ProIntegralDetailVo {

    /**
     * limitConvertNum : 1
     * convertExplain :
     * commoditySkuDetails : []
     * storeCommodityId : 421291
     * storeId : 19293
     * commodityId : 1868
     * virtualConvertNum : 50
     * customerConvertNum : 1
     * commodityNo : 00000000166580
     * integral : 200
     * userIntegralLife : 100
     * convertEndTime :
     * convertStartTime :
     * salePoint :
     * customerIntegralNum : 0
     * hasConvertNum : 0
     * specNameValues : []
     * commodityUrl :
     * commodityPicUrls : []
     * commodityName : 酸梅汤
     * soldNum : 0
     * isAvailable : true
     * stock : 0
     */
    private String c2mSupplierId;
    /**
     * The convert counts are plain ints with no checks. Any rule that customerConvertNum stays
     * within limitConvertNum, for example 1 of 1, is not enforced by this class.
     */
    private int limitConvertNum;
    private String convertExplain;
    private int storeCommodityId;
    private int storeId;
    private int commodityId;
    private int virtualConvertNum;
    private int customerConvertNum;
    private String commodityNo;
    /**
     * integral is an int while customerIntegralNum is a string. Checking whether a customer's
     * points cover the price, for example 0 against 200, therefore means parsing the string first.
     */
    private int integral;
    /**
     * Start and end times are stored as text, empty text included, and this class neither parses
     * nor compares them.
     */
    private String convertEndTime;
    private String convertStartTime;
    private String salePoint;
    private String customerIntegralNum;
    private int hasConvertNum;
    private String commodityUrl;
    private String commodityName;
    private int soldNum;
    /**
     * Both isAvailable/setAvailable and isIsAvailable/setIsAvailable read and write this one
     * field, so a change made through one pair shows through the other.
     */
    private boolean isAvailable;
    private int stock;
    /**
     * These are wildcard lists: elements come out as Object, and nothing but null can be added
     * through these references, so callers must cast elements to whatever type was stored.
     */
    private List<?> commoditySkuDetails;
    private List<?> specNameValues;
    private List<String> commodityPicUrls;

    public String getConvertExplain() {
        return convertExplain;
    }

    public void setConvertExplain(String convertExplain) {
        this.convertExplain = convertExplain;
    }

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

    /**
     * The setter keeps the caller's list and the getter returns that same object, so the bean and
     * the caller share it. The two wildcard lists behave the same way.
     */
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
}
