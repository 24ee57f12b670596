/*
 * Holds the deposit and balance payment details of a presale order: two amounts, four
 * payment-window times, the deposit pay time, the presale number, paid flags, a status code, the
 * order number and a list of DepositItemBean details. Setters store values unchanged. The getters
 * for the amounts, times and presale number replace any value that StringUtils.isEmpty reports as
 * empty with "0", so the fallback happens only on read. getOrderNo, getReduceMoney and getDetails
 * return the field as stored.
 */
package app.zalletix.entity.resulte;

import app.zalletix.model.javabean.order.orderdetails.DepositItemBean;
import app.draleria.bussinessutils.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class DepositInfoBean implements Serializable{
    /**
     * 订金金额
     */
    private String depositMoney;
    /**
     * 尾款金额
     */
    private String finalMoney;
    /**
     * 订金支付开始时间
     */
    private String depositPayStartTime;
    /**
     * 订金支付结束时间
     */
    private String depositPayEndTime;
    /**
     * 尾款支付开始时间
     */
    private String finalPayStartTime;
    /**
     * 尾款支付结束时间
     */
    private String finalPayEndTime;
    /**
     * 订金时间
     */
    private String depositPayTime;
    /**
     * 预售单号
     */
    private String preSale;
    /**
     * 是否定金支付
     */
    private boolean isDepositPay;
    /**
     * 是否尾款支付
     */
    private boolean isFinalPay;
    /**
     * 是否定金退回
     */
    private boolean isDepositBack;
    /**
     * 阶梯价减免金额
     */
    private String reduceMoney;
    /**1未支付定金
     * 2支付定金未支付尾款
     * 3已支付定金
     */
    private int status;
    /**
     * Returned as stored by getOrderNo, without the "0" fallback the amount and time getters
     * apply.
     */
    private String orderNo;

    /**
     * Null until setDetails is called, and getDetails hands back that same list reference, not a
     * copy.
     */
    private List<DepositItemBean> details;

    public String getDepositMoney() {
        // For example, a stored "" reads back as "0", while "50.00" reads back unchanged; the
        // field itself still holds "".
        return StringUtils.isEmpty(depositMoney) ? "0" : depositMoney;
    }

    public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
    }

    public String getFinalMoney() {
        return StringUtils.isEmpty(finalMoney) ? "0" : finalMoney;
    }

    public void setFinalMoney(String finalMoney) {
        this.finalMoney = finalMoney;
    }

    public String getDepositPayStartTime() {
        // Times are kept as strings, so an empty start time reads back as "0" rather than as a
        // time text, and any caller that formats it must expect "0".
        return StringUtils.isEmpty(depositPayStartTime) ? "0" : depositPayStartTime;
    }

    public void setDepositPayStartTime(String depositPayStartTime) {
        this.depositPayStartTime = depositPayStartTime;
    }

    public String getDepositPayEndTime() {
        return StringUtils.isEmpty(depositPayEndTime) ? "0" : depositPayEndTime;
    }

    public void setDepositPayEndTime(String depositPayEndTime) {
        this.depositPayEndTime = depositPayEndTime;
    }

    public String getFinalPayStartTime() {
        return StringUtils.isEmpty(finalPayStartTime) ? "0" : finalPayStartTime;
    }

    public void setFinalPayStartTime(String finalPayStartTime) {
        this.finalPayStartTime = finalPayStartTime;
    }

    public String getFinalPayEndTime() {
        return StringUtils.isEmpty(finalPayEndTime) ? "0" : finalPayEndTime;
    }

    public void setFinalPayEndTime(String finalPayEndTime) {
        this.finalPayEndTime = finalPayEndTime;
    }

    public String getDepositPayTime() {
        return StringUtils.isEmpty(depositPayTime) ? "0" : depositPayTime;
    }

    public void setDepositPayTime(String depositPayTime) {
        this.depositPayTime = depositPayTime;
    }

    public String getPreSale() {
        // The presale number gets the same "0" fallback as the amounts, so "0" from this getter
        // can mean the value was empty.
        return StringUtils.isEmpty(preSale) ? "0" : preSale;
    }

    public void setPreSale(String preSale) {
        this.preSale = preSale;
    }

    public int getStatus() {
        // No fallback here: a status that was never set is the int default 0, which is none of the
        // 1, 2 or 3 codes listed on the field.
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The field is named isDepositPay, but its setter is setDepositPay, so the bean-style property
     * name is depositPay.
     */
    public boolean isDepositPay() {
        return isDepositPay;
    }

    public void setDepositPay(boolean depositPay) {
        isDepositPay = depositPay;
    }

    public boolean isFinalPay() {
        return isFinalPay;
    }

    public void setFinalPay(boolean finalPay) {
        isFinalPay = finalPay;
    }

    public String getReduceMoney() {
        // Unlike the other money getter, this returns the raw value, so an empty or null reduction
        // passes through as is.
        return reduceMoney;
    }

    public void setReduceMoney(String reduceMoney) {
        this.reduceMoney = reduceMoney;
    }

    public List<DepositItemBean> getDetails() {
        // Returns the same list that was set, so changes made through it change this object.
        return details;
    }

    public void setDetails(List<DepositItemBean> details) {
        this.details = details;
    }
}
