/*
 * Pairs a DepositInfoBean with an OrderDetailsBeanRequest in one serializable holder; each half is
 * set and read on its own.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class OrderDetailsDepositBean implements Serializable {

    /**
     * Both references start null, and the setters store the objects they are given.
     */
    private DepositInfoBean depositInfoBean;
    private OrderDetailsBeanRequest detailsBean;

    public DepositInfoBean getDepositInfoBean() {
        return depositInfoBean;
    }

    public void setDepositInfoBean(DepositInfoBean depositInfoBean) {
        this.depositInfoBean = depositInfoBean;
    }

    public OrderDetailsBeanRequest getDetailsBean() {
        return detailsBean;
    }

    public void setDetailsBean(OrderDetailsBeanRequest detailsBean) {
        this.detailsBean = detailsBean;
    }
}
