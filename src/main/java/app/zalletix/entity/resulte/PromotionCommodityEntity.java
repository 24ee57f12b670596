/*
 * Promotion entry holding its ids, name, start time, status code, presale text and a list of its
 * commodities. These server fields have getters only. Two view-state flags, isSelected and
 * showDivide, are the only fields that methods here can change, and each has its own setter.
 */
package app.zalletix.entity.resulte;

import java.util.List;

public class PromotionCommodityEntity {
    /**
     * promotionId : 46
     * promotionNo : 20175151630014041360
     * name : 满减
     * startTime : 2017-05-15 16:00
     * status : 1
     */

    private String promotionId;
    /**
     * Kept as a String: the 20-digit sample value exceeds the 19-digit range of a long.
     */
    private String promotionNo;
    private String name;
    private String startTime;
    private int status;
    private String presaleInfoStr;
    private List<CategoryCommoditiesResult.ListBean> promotionCommodities;
    /**
     * isSelected starts false, while showDivide starts true, so a divider shows unless
     * setShowDivide(false) is called.
     */
    private boolean isSelected;
    private boolean showDivide =true;

    public String getPresaleInfoStr() {
        return presaleInfoStr;
    }

    public void setShowDivide(boolean showDivide) {
        this.showDivide = showDivide;
    }

    public boolean isShowDivide() {
        return showDivide;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }


    public String getPromotionId() {
        return promotionId;
    }

    public String getPromotionNo() {
        return promotionNo;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public List<CategoryCommoditiesResult.ListBean> getPromotionCommodities() {
        return promotionCommodities;
    }

}
