/*
 * Holds deposit-and-balance payment data for one order, with amounts and times kept as strings.
 * Most string getters pass the stored value through StringUtils.isEmpty and return "0" when it is
 * reported empty, so callers parsing them get a number rather than an empty string. orderNo and
 * reduceMoney are returned without that fallback. The class is Serializable, so its item list is
 * written along with it.
 */
package app.zalletix.model.javabean.order;

import app.zalletix.model.javabean.order.orderdetails.DepositItemBean;
import app.draleria.bussinessutils.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class DepositInfoBean implements Serializable {

    private String orderNo;
    private String reduceMoney;
    private boolean isDepositPay;
    private boolean isFinalPay;
    private boolean isDepositBack;
    private String depositMoney;
    private String finalMoney;
    private String depositPayStartTime;
    private String depositPayEndTime;
    private String finalPayStartTime;
    private String finalPayEndTime;
    private String depositPayTime;
    private String preSale;
    private int status;
    /**
     * Java serialization writes this list with the bean, so the list and its DepositItemBean
     * elements must be serializable, or writing fails with NotSerializableException.
     */
    private List<DepositItemBean> details ;

    /**
     * For example, a stored "" is returned as "0" while "12.50" comes back unchanged. The setter
     * stores raw input, so the fallback applies only when reading.
     */
    public String getDepositMoney() {
        return StringUtils.isEmpty(depositMoney)?"0":depositMoney;
    }

    public void setDepositMoney(String depositMoney) {
        this.depositMoney = depositMoney;
    }

    public String getFinalMoney() {
        return StringUtils.isEmpty(finalMoney)?"0":finalMoney;
    }

    public void setFinalMoney(String finalMoney) {
        this.finalMoney = finalMoney;
    }

    /**
     * The time getters use the same "0" fallback, so a caller cannot tell an empty time from a
     * literal "0".
     */
    public String getDepositPayStartTime() {
        return StringUtils.isEmpty(depositPayStartTime)?"0":depositPayStartTime;
    }

    public void setDepositPayStartTime(String depositPayStartTime) {
        this.depositPayStartTime = depositPayStartTime;
    }

    public String getDepositPayEndTime() {
        return StringUtils.isEmpty(depositPayEndTime)?"0":depositPayEndTime;
    }

    public void setDepositPayEndTime(String depositPayEndTime) {
        this.depositPayEndTime = depositPayEndTime;
    }

    public String getFinalPayStartTime() {
        return StringUtils.isEmpty(finalPayStartTime)?"0":finalPayStartTime;
    }

    public void setFinalPayStartTime(String finalPayStartTime) {
        this.finalPayStartTime = finalPayStartTime;
    }

    public String getFinalPayEndTime() {
        return StringUtils.isEmpty(finalPayEndTime)?"0":finalPayEndTime;
    }

    public void setFinalPayEndTime(String finalPayEndTime) {
        this.finalPayEndTime = finalPayEndTime;
    }

    public String getDepositPayTime() {
        return StringUtils.isEmpty(depositPayTime)?"0":depositPayTime;
    }

    public void setDepositPayTime(String depositPayTime) {
        this.depositPayTime = depositPayTime;
    }

    public String getPreSale() {
        return StringUtils.isEmpty(preSale)?"0":preSale;
    }

    public void setPreSale(String preSale) {
        this.preSale = preSale;
    }

    public int getStatus() {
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

    /**
     * Unlike the other amount getters this one has no "0" fallback, so it can return null or an
     * empty string.
     */
    public String getReduceMoney() {
        return reduceMoney;
    }

    public void setReduceMoney(String reduceMoney) {
        this.reduceMoney = reduceMoney;
    }

    public List<DepositItemBean> getDetails() {
        return details;
    }

    public void setDetails(List<DepositItemBean> details) {
        this.details = details;
    }



}
