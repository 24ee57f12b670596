/*
 * Holds the same couponNo and storeId as CouponReceiveRequest, but as a standalone bean with
 * accessors, filled by either the constructor or the setters.
 */
package app.zalletix.presenter.store;

import java.io.Serializable;

/**
 * Request to receive a coupon: the coupon number and the store.
 */
public class DiscountCouponModule implements Serializable {
    private String couponNo;
    private String storeId;

    /**
     * Leaves both fields null until the setters run.
     */
    public DiscountCouponModule() {
    }

    /**
     * Values are stored as given, with no check for null or empty strings.
     */
    public DiscountCouponModule(String couponNo, String storeId) {
        this.couponNo = couponNo;
        this.storeId = storeId;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
