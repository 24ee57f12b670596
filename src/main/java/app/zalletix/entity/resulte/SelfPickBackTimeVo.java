/*
 * Holds three values returned exactly as stored: a day count, a time string and a boolean flag,
 * with no computation linking them.
 */
package app.zalletix.entity.resulte;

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

    /**
     * Named isIsBack so that introspection reports the property as isBack, matching the field.
     */
    public boolean isIsBack() {
        return isBack;
    }

    public void setIsBack(boolean isBack) {
        this.isBack = isBack;
    }
}
