/*
 * Serializable data holder that adds an order-back number, a post number and a list of ExpressInfo
 * entries to the fields inherited from ExpressUpdateModule.
 */
package app.zalletix.presenter.order;

import java.io.Serializable;
import java.util.List;

/*物流信息*/
public class OrderBackExpress extends ExpressUpdateModule implements Serializable {

    private String orderBackNo;
    private String postNo;

    /**
     * The field is public as well as exposed through the getter and setter, so callers can replace
     * it directly; the getter returns this same list reference.
     */
    public List<ExpressInfo> expressInfos;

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

    public List<ExpressInfo> getExpressInfos() {
        return expressInfos;
    }

    public void setExpressInfos(List<ExpressInfo> expressInfos) {
        this.expressInfos = expressInfos;
    }
}
