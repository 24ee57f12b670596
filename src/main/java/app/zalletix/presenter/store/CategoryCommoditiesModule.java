/*
 * Plain bean for a category commodities query; CategoryCommoditiesParams extends it with a page
 * size and ascs.
 */
package app.zalletix.presenter.store;

import java.io.Serializable;
import java.util.List;

/**
 * Request for the commodities of a store category, first page on.
 */
public class CategoryCommoditiesModule implements Serializable {
    private String storeId;
    private String categoryCode;
    /**
     * categoryType is a string, taken without checks, and null until set.
     */
    private String categoryType;
    /**
     * pageIndex is a string here, unlike the int page fields of the other requests, and null until
     * set.
     */
    private String pageIndex;
    /**
     * desc is kept by reference as passed, so later changes to that list show up in this bean.
     */
    private List<String> desc;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<String> getDesc() {
        return desc;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }
}
