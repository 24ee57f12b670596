/*
 * Describes one coupon with its scope, time and amount rules, readable only through getters.
 * Money, discount and time values are strings returned unparsed.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class NewUserCouponResult implements Serializable {

    private String couponName;
    private String couponNo;
    private int type;
    private int commodityScopeType;
    private int storeScopeType;
    /**
     * useTimeType and validityDay are wrapper types and may be null, unlike the int fields beside
     * them. Unboxing a null into a byte or int throws NullPointerException.
     */
    private Byte useTimeType;
    private Integer validityDay;
    //满减
    private String requiredMoney;
    private String discountMoney;

    //是否赠送
    private Boolean isClaim;

    //相同优惠券个数
    private int num;

    //折扣
    private String discount;

    //开始使用时间
    private String startTime;

    //指定日期结束使用时间
    private String endTime;

    //适用渠道
    private int useType;

    private String vipScopeType;

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public int getType() {
        return type;
    }

    public int getCommodityScopeType() {
        return commodityScopeType;
    }

    public int getStoreScopeType() {
        return storeScopeType;
    }

    public Byte getUseTimeType() {
        return useTimeType;
    }

    public Integer getValidityDay() {
        return validityDay;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getUseType() {
        return useType;
    }

    public String getVipScopeType() {
        return vipScopeType;
    }

    /**
     * Returns the Boolean as stored, so it can be null, and using it directly as a condition then
     * throws NullPointerException on unboxing.
     */
    public Boolean getClaim() {
        return isClaim;
    }

    public int getNum() {
        return num;
    }

    public String getDiscount() {
        return discount;
    }
}
