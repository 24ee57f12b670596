/*
 * Carries a day count, a time string and a back flag; plain getters and setters store and return
 * each value unchanged, giving 0, null and false when unset.
 */
package app.zalletix.model.javabean;

public class SelfPickBackTimeVo {

    private int overDays;
    private String overTime;
    private boolean isBack;

    public int getOverDays() {
        return overDays;
    }

    public void setOverDays(int overDays) {
        this.overDays = overDays;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public boolean isIsBack() {
        return isBack;
    }

    public void setIsBack(boolean isBack) {
        this.isBack = isBack;
    }
}
