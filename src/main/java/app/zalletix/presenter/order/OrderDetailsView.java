/*
 * Callback through which loaded order details are handed to the screen that shows them.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;

public interface OrderDetailsView extends BaseView {
    void orderDetailsSuccess(OrderDetailsBeanRequest orderDetailsBeanRequest);
}
