/*
 * Read-only holder: the fields have getters but no setters, so values can only be written directly
 * into the fields, as reflective JSON parsing does. Money amounts are kept as display text, not
 * numbers.
 */
package app.zalletix.zpage.imcenter.coupon;

/**
 * The coupon a coupon message carries (its JSON in {@link CouponsMsg#getCouponsGson()}): the amount
 * off, the amount it needs, whether it holds for every product (scope type 0) and its number.
 */
public class IMCouponEntity {
    private String couponId;
    private String discountMoneyDesc;
    private String requiredMoneyDesc;
    /**
     * Stays 0 if never written, which the class comment reads as "every product".
     */
    private int commodityScopeType;

    public String getCouponId() {
        return couponId;
    }

    public String getDiscountMoneyDesc() {
        return discountMoneyDesc;
    }

    public String getRequiredMoneyDesc() {
        return requiredMoneyDesc;
    }

    public int getCommodityScopeType() {
        return commodityScopeType;
    }
}
