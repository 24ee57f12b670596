/*
 * Holds one page of CouponNewVo items with its paging counters, and lets callers read only the
 * page index and the item list.
 */
package app.zalletix.model.javabean;

import app.zalletix.entity.resulte.CouponNewVo;
import java.util.List;

public class CouponNewResult {

    private int pageIndex;
    private int pageSize;
    private int total;
    private int pages;
    private List<CouponNewVo> list;

    public int getPageIndex() {
        return pageIndex;
    }

    public List<CouponNewVo> getList() {
        return list;
    }


}
