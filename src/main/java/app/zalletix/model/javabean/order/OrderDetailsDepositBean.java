/*
 * Bundles an order-details request object with its deposit info so both can be passed as one
 * Serializable value. Java serialization writes both fields, so OrderDetailsBeanRequest must
 * itself be serializable for that to succeed.
 */
package app.zalletix.model.javabean.order;

import app.zalletix.entity.resulte.OrderDetailsBeanRequest;

import java.io.Serializable;

public class OrderDetailsDepositBean implements Serializable {
    private OrderDetailsBeanRequest detailsBean;
    private DepositInfoBean depositInfoBean;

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
