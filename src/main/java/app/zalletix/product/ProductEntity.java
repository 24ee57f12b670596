/*
 * Plain generic bean with accessors. Nothing here checks that the list length, index, size, total
 * and pages agree, so callers read them exactly as sent.
 */
package app.zalletix.product;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a list answered by the back end: the items, the page index and size, and the
 * totals.
 */
public class ProductEntity<T> implements Serializable {
    private int pageIndex;
    private int pageSize;
    private int total;
    /**
     * pages is stored as received; it is not computed from total and pageSize.
     */
    private int pages;
    /**
     * list is null when the reply has none. Java serialization of a page fails unless its items
     * are Serializable.
     */
    private List<T> list;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
