/*
 * Holds commission and sales figures as raw strings and passes each amount through
 * AmountFormatter.formatAmount when it is read. Setters store exactly what they are given, while
 * getters return display text. closeOrderInterval is the one value returned as stored. Because
 * formatting runs on every get and not once on set, a change to AmountFormatter changes every
 * amount read here.
 */
package app.zalletix.entity.resulte;

import app.zalletix.zpage.commission.util.AmountFormatter;

public class CommissionBean {


    private String closeOrderInterval;      /* 订单到账时间*/


    private String totalCommission; /*总佣金*/

    private String todayCommission; /*今日佣金*/

    private String totalSaleAmount;/* 总销售金额 */

    private String todaySaleAmount; /*今日销售额 */

    private String totalApplyAmount; /*已提取佣金*/

    private String enableApplyAmount; /*可提现佣金*/

    private String processingApplyAmount; /*申请中佣金*/

    private String waitSettleAmount; /*待结算佣金（本期）*/

    public void setCloseOrderInterval(String closeOrderInterval) {
        this.closeOrderInterval = closeOrderInterval;
    }

    public String getCloseOrderInterval() {
        return closeOrderInterval;
    }

    /**
     * Formats on every call and leaves the field untouched. Calling the getter twice therefore
     * formats the same raw value twice and never re-formats a string that was already formatted.
     * The other amount getters work the same way.
     */
    public String getTotalCommission() {
        return AmountFormatter.formatAmount(totalCommission);
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    public String getTodayCommission() {
        return AmountFormatter.formatAmount(todayCommission);
    }

    public void setTodayCommission(String todayCommission) {
        this.todayCommission = todayCommission;
    }

    public String getTotalSaleAmount() {
        return AmountFormatter.formatAmount(totalSaleAmount);
    }

    public void setTotalSaleAmount(String totalSaleAmount) {
        this.totalSaleAmount = totalSaleAmount;
    }

    public String getTodaySaleAmount() {
        return AmountFormatter.formatAmount(todaySaleAmount);
    }

    public void setTodaySaleAmount(String todaySaleAmount) {
        this.todaySaleAmount = todaySaleAmount;
    }

    public String getTotalApplyAmount() {
        return AmountFormatter.formatAmount(totalApplyAmount);
    }

    public void setTotalApplyAmount(String totalApplyAmount) {
        this.totalApplyAmount = totalApplyAmount;
    }

    public String getEnableApplyAmount() {
        return AmountFormatter.formatAmount(enableApplyAmount);
    }

    public void setEnableApplyAmount(String enableApplyAmount) {
        this.enableApplyAmount = enableApplyAmount;
    }

    public String getProcessingApplyAmount() {
        return AmountFormatter.formatAmount(processingApplyAmount);
    }

    public void setProcessingApplyAmount(String processingApplyAmount) {
        this.processingApplyAmount = processingApplyAmount;
    }

    public String getWaitSettleAmount() {
        return AmountFormatter.formatAmount(waitSettleAmount);
    }

    public void setWaitSettleAmount(String waitSettleAmount) {
        this.waitSettleAmount = waitSettleAmount;
    }
}
