/*
 * Plain holder for an activity type code and an ID string; unset values stay 0 and null.
 */
package app.zalletix.rn.module.result;

public class DiscountResult {
    private int activityType;
    private String idStr;

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getIdStr() {
        return idStr;
    }

    public void setIdStr(String idStr) {
        this.idStr = idStr;
    }


}
