/*
 * Adds pageSize and ascs to the inherited store, category, page index and desc fields.
 */
package app.zalletix.presenter.store;

import java.util.List;

/**
 * Request for the commodities of a category with page size and sort order, as the categories tab
 * builds it; the body that getStoreCategoryCommodities takes.
 */
public class CategoryCommoditiesParams extends CategoryCommoditiesModule {
    /**
     * pageSize defaults to 0; ascs is kept by reference and stays null until set.
     */
    private int pageSize;
    private List<String> ascs;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<String> getAscs() {
        return ascs;
    }

    public void setAscs(List<String> ascs) {
        this.ascs = ascs;
    }
}
