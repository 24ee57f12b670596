/*
 * Plain bean in which every field has a getter and a setter with no checks. A caller sets the
 * store, name or category, sort and page before sending it.
 */
package app.zalletix.presenter.search;

import java.io.Serializable;

/**
 * Request to search a store's goods: name or category, sort order and page.
 */
public class GoodsSearchModule implements Serializable {
    /**
     * The string fields stay null until set. An empty string is stored as given and is not turned
     * into null.
     */
    private String storeId;
    private String commodityName;
    private String associateCategoryCode;
    /**
     * orderField and orderMode are stored exactly as given; orderMode is an int and reads 0 when
     * it was never set.
     */
    private String orderField;
    private int orderMode;
    /**
     * The paging ints also default to 0, and no setter rejects zero, negative or oversized values.
     */
    private int pageIndex;
    private int pageSize;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getAssociateCategoryCode() {
        return associateCategoryCode;
    }

    public void setAssociateCategoryCode(String associateCategoryCode) {
        this.associateCategoryCode = associateCategoryCode;
    }

    public String getOrderField() {
        return orderField;
    }

    public void setOrderField(String orderField) {
        this.orderField = orderField;
    }

    public int getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(int orderMode) {
        this.orderMode = orderMode;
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
}
