/*
 * Describes one coupon: its detail number, channel name, remark, discount and minimum spend, two
 * pairs of start and end times, and scope and type codes. Every value is stored exactly as set,
 * with money and times as strings and codes as ints. The class is serializable, so a coupon can be
 * passed whole.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class PastCouponResult implements Serializable {

    private String channelName;
    /**
     * Scope and type codes are plain ints with no constants defined here; an unset code reads as
     * 0.
     */
    private int commodityScopeType;
    private String couponDetailNo;
    /**
     * discountMoney and requiredMoney are strings, so they must be parsed before they can be
     * compared or added.
     */
    private String discountMoney;
    /**
     * Two time ranges are kept, startTime/endTime and useStartTime/useEndTime, all as unparsed
     * strings.
     */
    private String endTime;
    private String remark;
    private String requiredMoney;
    private String startTime;
    private int storeScopeType;
    private int type;
    private String useEndTime;
    private String useStartTime;
    /**
     * The element type is a wildcard, so elements can be read only as Object; for Java
     * serialization to succeed, the list and its elements must be serializable.
     */
    private List<?> couponUseStoreDtos;



    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getCommodityScopeType() {
        return commodityScopeType;
    }

    public void setCommodityScopeType(int commodityScopeType) {
        this.commodityScopeType = commodityScopeType;
    }

    public String getCouponDetailNo() {
        return couponDetailNo;
    }

    public void setCouponDetailNo(String couponDetailNo) {
        this.couponDetailNo = couponDetailNo;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public void setRequiredMoney(String requiredMoney) {
        this.requiredMoney = requiredMoney;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getStoreScopeType() {
        return storeScopeType;
    }

    public void setStoreScopeType(int storeScopeType) {
        this.storeScopeType = storeScopeType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public List<?> getCouponUseStoreDtos() {
        return couponUseStoreDtos;
    }

    public void setCouponUseStoreDtos(List<?> couponUseStoreDtos) {
        this.couponUseStoreDtos = couponUseStoreDtos;
    }
}
