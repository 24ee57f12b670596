/*
 * Coupon list query with status, page index, page size and province, all strings.
 */
package app.zalletix.presenter.coupon;

import java.io.Serializable;

/**
 * Request for the user's coupons: a status (3 = past) and a page.
 */
public class CustomerCouponModule implements Serializable {
    private String status;
    private String pageIndex;
    private String pageSize;
    private String province;

    /**
     * This is the only constructor, so every instance has all four values set, though any may be
     * null.
     */
    public CustomerCouponModule(String status, String pageIndex, String pageSize, String province) {
        this.status = status;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.province = province;
    }
}
