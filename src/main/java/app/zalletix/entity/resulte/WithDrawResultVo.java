/*
 * Withdrawal apply result with getters only: apply and operate times as strings, an int status,
 * and a reason text.
 */
package app.zalletix.entity.resulte;

public class WithDrawResultVo {

    /**
     * applyTime : 2017-09-12 13:20:04
     * applyStatus : 1
     * invalidReason : string (applyStatus 3 不为null)
     * operateTime : 2017-09-12 13:20:04
     */

    private String applyTime;
    /**
     * Int code; an absent status reads as 0.
     */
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
