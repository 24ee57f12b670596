/*
 * Read-only description of a discount coupon: its number, type, repeat flag, claim counters, the
 * amounts as strings and a use end time.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class DiscountCouponResult implements Serializable {
    private boolean allowedRepeat;
    private String couponNo;
    /**
     * discount, discountMoney and requiredMoney are text, so any numeric comparison needs parsing
     * first; null fails at that parse, not here.
     */
    private String discount;
    private String discountMoney;
    /**
     * Counters default to 0 when absent, so an object that was never filled reports a zero limit
     * and zero received.
     */
    private int getNum;
    private int hasReceivedNum;
    private int limitNum;
    private int num;
    private String requiredMoney;
    private int type;
    private String useEndTime;

    public boolean isAllowedRepeat() {
        return allowedRepeat;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public int getGetNum() {
        return getNum;
    }

    public int getHasReceivedNum() {
        return hasReceivedNum;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getNum() {
        return num;
    }

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public int getType() {
        return type;
    }

    public String getUseEndTime() {
        return useEndTime;
    }
}
