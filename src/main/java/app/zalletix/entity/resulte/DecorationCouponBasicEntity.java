/*
 * Holds a coupon's title, its numeric id and its related commodity ids as one string; it has
 * getters only.
 */
package app.zalletix.entity.resulte;

public class DecorationCouponBasicEntity {
    private String title;
    private int couponId;
    private String commodityIds;

    public String getTitle() {
        return title;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCommodityIds() {
        return commodityIds;
    }
}
