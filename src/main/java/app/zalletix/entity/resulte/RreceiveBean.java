/*
 * Describes a received coupon: its number, required and discount amounts as strings, a discount
 * string, an optional single commodity id and two integer codes. No setters exist, so values stay
 * as decoded.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class RreceiveBean implements Serializable {
    /**
     * commodityScopeType and type are plain ints that default to 0 when the source omits them.
     */
    private int commodityScopeType;
    private String couponNo;
    private String discount;
    private String discountMoney;
    private String requiredMoney;
    private String singleCommodityId;
    private int type;

    public int getCommodityScopeType() {
        return commodityScopeType;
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

    public String getRequiredMoney() {
        return requiredMoney;
    }

    public String getSingleCommodityId() {
        return singleCommodityId;
    }

    public int getType() {
        return type;
    }
}
