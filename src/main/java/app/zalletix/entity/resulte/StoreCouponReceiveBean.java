/*
 * Store coupon entry for a claim screen: coupon identity and text, quantity counters, scope and
 * validity codes, money thresholds as strings, and two flags. Every field except couponName has
 * both a getter and a setter. No method combines or checks fields, so a rule such as comparing
 * hasReceivedNum with limitNum lives with the caller.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the JVM derives one from the class shape; adding or
 * removing a field changes it, and copies serialized earlier then fail to load.
 */
public class StoreCouponReceiveBean implements Serializable{
    private String couponName;
    private int num;
    /**
     * Named getNum, so its accessors become getGetNum and setGetNum.
     */
    private int getNum;
    private int limitNum;
    private int hasReceivedNum;//	自己已经领取到的数量
    private String remark;//优惠券备注
    /**
     * The accessors drop the is prefix (isAlreadyReceived, setAlreadyReceived) while the field
     * keeps it, so code that maps by field name sees isAlreadyReceived.
     */
    private boolean isAlreadyReceived;//	是否领取成功过，自己已经超过限领人数不能再领
    private String couponNo;
    private int type;
    private int commodityScopeType;
    private int storeScopeType;
    private int useTimeType;
    private int validityDay;
    /**
     * Both money values are strings; compare them as numbers, because as text "100.00" sorts
     * before "99".
     */
    private String requiredMoney;
    private String discountMoney;
    private int useType;
    private String vipScopeType;
    private boolean allowedRepeat;
    /**
     * validDeadline is a ready-made string beside the useTimeType and validityDay codes; this
     * class never derives one from the others.
     */
    private String validDeadline;
    /**
     * Starts false, and within this class it changes only through setClaim.
     */
    private boolean isClaim; //前端默认字段

    public String getCouponName() {
        return couponName;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getGetNum() {
        return getNum;
    }

    public void setGetNum(int getNum) {
        this.getNum = getNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public int getHasReceivedNum() {
        return hasReceivedNum;
    }

    public void setHasReceivedNum(int hasReceivedNum) {
        this.hasReceivedNum = hasReceivedNum;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isAlreadyReceived() {
        return isAlreadyReceived;
    }

    public void setAlreadyReceived(boolean alreadyReceived) {
        isAlreadyReceived = alreadyReceived;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCommodityScopeType() {
        return commodityScopeType;
    }

    public void setCommodityScopeType(int commodityScopeType) {
        this.commodityScopeType = commodityScopeType;
    }

    public int getStoreScopeType() {
        return storeScopeType;
    }

    public void setStoreScopeType(int storeScopeType) {
        this.storeScopeType = storeScopeType;
    }

    public int getUseTimeType() {
        return useTimeType;
    }

    public void setUseTimeType(int useTimeType) {
        this.useTimeType = useTimeType;
    }

    public int getValidityDay() {
        return validityDay;
    }

    public void setValidityDay(int validityDay) {
        this.validityDay = validityDay;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public void setRequiredMoney(String requiredMoney) {
        this.requiredMoney = requiredMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public int getUseType() {
        return useType;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public String getVipScopeType() {
        return vipScopeType;
    }

    public void setVipScopeType(String vipScopeType) {
        this.vipScopeType = vipScopeType;
    }

    public boolean isAllowedRepeat() {
        return allowedRepeat;
    }

    public void setAllowedRepeat(boolean allowedRepeat) {
        this.allowedRepeat = allowedRepeat;
    }

    public String getValidDeadline() {
        return validDeadline;
    }

    public void setValidDeadline(String validDeadline) {
        this.validDeadline = validDeadline;
    }

    public boolean isClaim() {
        return isClaim;
    }

    public void setClaim(boolean claim) {
        isClaim = claim;
    }
}
