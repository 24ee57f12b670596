/*
 * Generic page of results: the items plus page index, page count and total; T is erased at
 * runtime, so the object does not record its element type.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;
import java.util.List;

public class PageInationEntity<T> implements Serializable {
    private List<T> list;
    private int pageIndex;
    private int pages;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }
}
