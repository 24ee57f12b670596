/*
 * Holds an account's commission and sales amounts as raw strings, and each getter returns its
 * amount passed through MoneyUtil.toNormalMoney. The setters store the text unchanged, but the
 * getters format it on every read. A value read back can therefore differ from the one that was
 * set, so code that needs the raw text must keep its own copy.
 */
package app.zalletix.model.javabean;

import app.zalletix.zpage.commission.util.MoneyUtil;

public class CommissionBean {
    /**
     * All eight amounts are plain text and no arithmetic happens here. Whatever
     * MoneyUtil.toNormalMoney returns for null or unparsable text is exactly what callers receive.
     */
    private String totalCommission;//累计佣金
    private String todayCommission;//当日佣金
    private String totalSaleAmount;//累计销售额
    private String todaySaleAmount;//当日销售额
    private String totalApplyAmount;//累计提现额
    private String waitSettleAmount;//待结算
    private String enableApplyAmount;//可提现
    private String processingApplyAmount;//处理中

    /**
     * Formatting runs on each call rather than once when the value is set, so a change to
     * MoneyUtil changes every later read of every amount.
     */
    public String getTotalCommission() {
        return MoneyUtil.toNormalMoney(totalCommission);
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    public String getTodayCommission() {
        return MoneyUtil.toNormalMoney( todayCommission);
    }

    public void setTodayCommission(String todayCommission) {
        this.todayCommission = todayCommission;
    }

    public String getTotalSaleAmount() {
        return MoneyUtil.toNormalMoney(totalSaleAmount);
    }

    public void setTotalSaleAmount(String totalSaleAmount) {
        this.totalSaleAmount = totalSaleAmount;
    }

    public String getTodaySaleAmount() {
        return MoneyUtil.toNormalMoney(todaySaleAmount);
    }

    public void setTodaySaleAmount(String todaySaleAmount) {
        this.todaySaleAmount = todaySaleAmount;
    }

    public String getTotalApplyAmount() {
        return MoneyUtil.toNormalMoney(totalApplyAmount);
    }

    public void setTotalApplyAmount(String totalApplyAmount) {
        this.totalApplyAmount = totalApplyAmount;
    }

    public String getEnableApplyAmount() {
        return MoneyUtil.toNormalMoney(enableApplyAmount);
    }

    public void setEnableApplyAmount(String enableApplyAmount) {
        this.enableApplyAmount = enableApplyAmount;
    }

    public String getProcessingApplyAmount() {
        return  MoneyUtil.toNormalMoney(processingApplyAmount);
    }

    public void setProcessingApplyAmount(String processingApplyAmount) {
        this.processingApplyAmount = processingApplyAmount;
    }

    public String getWaitSettleAmount() {
        return  MoneyUtil.toNormalMoney(waitSettleAmount);
    }

    public void setWaitSettleAmount(String waitSettleAmount) {
        this.waitSettleAmount = waitSettleAmount;
    }
}
