/*
 * Read-only withdrawal result: four getters, no setters, so fields stay null or 0 unless filled by
 * means outside these methods.
 */
package app.zalletix.model.javabean;

public class WithDrawResultVo {

    private String applyTime;
    private int applyStatus;
    private String invalidReason;
    private String operateTime;

    public String getApplyTime() {
        return applyTime;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getInvalidReason() {
        return invalidReason;
    }

    public String getOperateTime() {
        return operateTime;
    }
}
