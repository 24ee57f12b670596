/*
 * Request body that links a coupon id and title to an array of commodity ids; it has setters but
 * no getters, so code here cannot read the values back.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class CouponCommodityRequestEntity implements Serializable {
    private String[] commodityIds;
    /**
     * Stays 0 when setCouponId is never called.
     */
    private int couponId;
    private String title;

    public void setCommodityIds(String[] commodityIds) {
        this.commodityIds = commodityIds;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
