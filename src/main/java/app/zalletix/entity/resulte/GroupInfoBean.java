/*
 * Summary of one group buy for display: the group order number, commodity name, image, ids, people
 * needed and final price, each with a plain getter and setter.
 */
package app.zalletix.entity.resulte;

public class GroupInfoBean {

            private String groupOrderNo; //拼团记录ID
            private String commodityName; //商品名称
            private String commodityUrl; //商品图
            /**
             * commodityId is an int while storeCommodityId is a String, so the two ids are not
             * interchangeable without converting.
             */
            private  int commodityId; //商品Id
            private String storeCommodityId; //店铺商品ID
            /**
             * An int, so a count that was never set reads as 0.
             */
            private  int needPeopleNum; //需要拼团人数
            /**
             * Kept as text, so it must be parsed before any arithmetic.
             */
            private String finalPrice;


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
