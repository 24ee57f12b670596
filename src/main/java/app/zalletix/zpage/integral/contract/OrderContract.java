/*
 * Declares a single callback that delivers a loaded OrderBeanRequest.
 */
package app.zalletix.zpage.integral.contract;

import app.zalletix.entity.resulte.OrderBeanRequest;

public interface OrderContract {

    interface OrderCallback{
        void onOrderReady(OrderBeanRequest orderBeanRequest);
    }

}
