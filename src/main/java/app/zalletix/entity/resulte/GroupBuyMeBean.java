/*
 * Describes one group-buy entry: its group order number, remaining-time text, commodity image,
 * store commodity id, title and a delivery type code, each with a getter and setter.
 */
package app.zalletix.entity.resulte;

public class GroupBuyMeBean {
    /**
     * groupOrderNo : AE5BE923CEBEF71C
     * endTime : 4m 52s
     */

    private String groupOrderNo;
    /**
     * Display text such as "4m 52s" in the sample, not a number.
     */
    private String endTime;
    private String commodityUrl;
    private String storeCommodityId;
    private String title;
    /**
     * An int code, so a value that was never set reads as 0.
     */
    private int deliveryType;

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public void setStoreCommodityId(String storeCommodityId) {
        this.storeCommodityId = storeCommodityId;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public String getStoreCommodityId() {
        return storeCommodityId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGroupOrderNo() {
        return groupOrderNo;
    }

    public void setGroupOrderNo(String groupOrderNo) {
        this.groupOrderNo = groupOrderNo;
    }
}
