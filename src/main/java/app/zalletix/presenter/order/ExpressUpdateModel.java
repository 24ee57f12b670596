/*
 * Mutable bean holding a refund order number, a tracking number and a list of ExpressInfo entries,
 * each stored and returned as given without checks.
 */
package app.zalletix.presenter.order;

import java.util.List;

/**
 * function: 物流更新bean
 */
public class ExpressUpdateModel {


    //:退款单编号
    private String orderBackNo;
    //:物流单号
    private String postNo;

    public String getOrderBackNo() {
        return orderBackNo;
    }

    public void setOrderBackNo(String orderBackNo) {
        this.orderBackNo = orderBackNo;
    }

    public String getPostNo() {
        return postNo;
    }

    public void setPostNo(String postNo) {
        this.postNo = postNo;
    }

    /**
     * Public, unlike the two fields above, so callers may bypass the accessors; it stays null
     * until set.
     */
    public List<ExpressInfo> expressInfos;

    public List<ExpressInfo> getExpressInfos() {
        return expressInfos;
    }

    public void setExpressInfos(List<ExpressInfo> expressInfos) {
        this.expressInfos = expressInfos;
    }
}
