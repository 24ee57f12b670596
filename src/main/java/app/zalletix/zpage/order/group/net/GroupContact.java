/*
 * The presenter requests one page of orders by status, page index and page size; the view receives
 * the OrderBeanRequest or an error string.
 */
package app.zalletix.zpage.order.group.net;

import app.zalletix.entity.resulte.OrderBeanRequest;

/**
 * group orderList contact
 */

public interface GroupContact {
    interface View {
        void onOrderDataPrePare(OrderBeanRequest orderBeanBack);
        void onError(String error);


    }

    interface Presenter {
        void requestOrderData(int orderStatus, int pageIndex, int pageSize);
    }

}
