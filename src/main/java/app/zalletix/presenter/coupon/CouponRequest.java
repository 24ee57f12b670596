/*
 * Paged coupon query in which every value, including the page numbers, is a string.
 */
package app.zalletix.presenter.coupon;

import java.io.Serializable;

public class CouponRequest implements Serializable {
    private String pageIndex;
    private String pageSize;
    private String province;
    private String status;

    public CouponRequest() {
    }

    /**
     * Arguments go in the order status, page index, page size, province. With the no-argument
     * form, all four stay null.
     */
    public CouponRequest(String status, String pageIndex, String pageSize, String province) {
        this.status = status;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.province = province;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getProvince() {
        return province;
    }

    public String getStatus() {
        return status;
    }
}
