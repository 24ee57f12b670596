/*
 * Collects the filters, sort lists and page of a commodity search. Only the page and store can be
 * read back; the name, category, coupon, ascs and descs fields are write-only.
 */
package app.zalletix.presenter.search;

import java.util.List;

public class CommoditySearchRequest extends CommoditySearchModule {
    /**
     * ascs and descs are lists stored by reference as passed, and they stay null when no setter
     * runs.
     */
    private List<String> ascs;
    private String associateCategoryCode;
    /**
     * The string fields stay null until set, and no setter checks for empty values.
     */
    private String commodityName;
    private String couponNo;
    private List<String> descs;
    /**
     * pageIndex and pageSize default to 0, and nothing here checks that they are positive.
     */
    private int pageIndex;
    private int pageSize;
    private String storeId;

    public void setAscs(List<String> ascs) {
        this.ascs = ascs;
    }

    public void setAssociateCategoryCode(String associateCategoryCode) {
        this.associateCategoryCode = associateCategoryCode;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setDescs(List<String> descs) {
        this.descs = descs;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
