/*
 * One group buy with an order number, end time, commodity link and store commodity id. Only the
 * order number and end time can be set; the link and id are read-only and stay null unless
 * reflection fills them.
 */
package app.zalletix.model.javabean;

public class GroupBuyMeBean {

    /**
     * groupOrderNo : 2123
     * endTime :
     * commodityUrl : fsdfsd
     * storeCommodityId : 99834
     */

    private String groupOrderNo;
    private String endTime;
    private String commodityUrl;
    private String storeCommodityId;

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
