/*
 * Summary of one group-buy product: group order number, product name, ids, link, needed headcount
 * and group price. Every field has a plain getter and setter with no checks.
 */
package app.zalletix.model.javabean;

public class GroupInfoBean {

    /**
     * groupOrderNo : G001
     * commodityName : 卡萨丁车
     * commodityId : 1232
     * storeCommodityId : 4123
     * commodityUrl : asfasdfasf
     */

    private String groupOrderNo;
    private String commodityName;
    /**
     * commodityId is an int while storeCommodityId is a string, so the two ids need different
     * handling when they are passed on or compared.
     */
    private int commodityId;
    private String storeCommodityId;
    private String commodityUrl;
    /**
     * As an int this reads 0 until set, so 0 cannot tell an unset count from a real zero.
     */
    private int needPeopleNum;
    /**
     * The price is kept as text with no rounding, unlike IMGoodsEntity.getFinalPrice, which
     * formats its value to two decimals.
     */
    private String finalPrice; //拼团价格

    public int getNeedPeopleNum() {
        return needPeopleNum;
    }

    public void setNeedPeopleNum(int needPeopleNum) {
        this.needPeopleNum = needPeopleNum;
    }


    public String getGroupOrderNo() {
        return groupOrderNo;
    }

    public void setGroupOrderNo(String groupOrderNo) {
        this.groupOrderNo = groupOrderNo;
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

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getStoreCommodityId() {
        return storeCommodityId;
    }

    public void setStoreCommodityId(String storeCommodityId) {
        this.storeCommodityId = storeCommodityId;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }
}
