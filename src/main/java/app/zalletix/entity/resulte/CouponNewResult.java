/*
 * Holds one page of coupon results: the page index and the list of CouponNewVo items, each
 * readable through a getter.
 */
package app.zalletix.entity.resulte;

import java.util.List;

public class CouponNewResult {
    /**
     * list : [{"id":100,"title":"啊啊","type":2,"price":"25.0","minConsume":"当消费满1000元使用","canLogisticsReceive":true,"expiryBeginTime":"2019-01-01 00:00:00","expiryEndTime":"2019-07-25 23:59:59"}]
     * pageIndex : 1.0
     * pageSize : 20.0
     * total : 1
     * pages : 1
     */

    private int pageIndex;
    private List<CouponNewVo> list;

    public int getPageIndex() {
        return pageIndex;
    }

    public List<CouponNewVo> getList() {
        return list;
    }

    /**
     * pageSize, total and pages have no accessors, so code outside this class cannot read them
     * directly.
     */
    private int pageSize;
    private int total;
    private int pages;
}
