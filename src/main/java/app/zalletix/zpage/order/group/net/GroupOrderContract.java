/*
 * Callbacks the group-order presenter uses to hand list data, delete results and error messages
 * back to its screen.
 */
package app.zalletix.zpage.order.group.net;

import app.zalletix.entity.resulte.OrderBeanRequest;

public interface GroupOrderContract {

    interface OrderView {
        void deleteOrderSuccess(int position);

        void onOrderDataPrePare(OrderBeanRequest orderBean);

        void onError(String errMsg);
    }
}
