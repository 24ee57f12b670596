/*
 * Gathers a store search's keyword, platform category, position and page; every field is
 * write-only.
 */
package app.zalletix.presenter.search.platform;

import java.io.Serializable;

public class StoreSearchRequest implements Serializable {
    private String keyword;
    /**
     * lat and lng are strings, set through setlat and setlng spelled with a lower-case l.
     */
    private String lat;
    private String lng;
    /**
     * pageIndex and pageSize read 0 until set, and their setters accept any int.
     */
    private int pageIndex;
    private int pageSize;
    private String platformCategoryCode;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPlatformCategoryCode(String platformCategoryCode) {
        this.platformCategoryCode = platformCategoryCode;
    }

    public void setlat(String lat) {
        this.lat = lat;
    }

    public void setlng(String lng) {
        this.lng = lng;
    }
}
