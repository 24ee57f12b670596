/*
 * Pairs the presenter's cancerOrder request, given an order number and Activity, with the view
 * callback receiving OrderCancleBeanRequest.
 */
package app.zalletix.presenter.order.contact;

import android.app.Activity;

import app.zalletix.entity.resulte.OrderCancleBeanRequest;

public interface OrderCancelContact {

    interface View {
        void cancelOrderSuccess(OrderCancleBeanRequest data);
    }

    interface Presenter {
        void cancerOrder(String orderNo, Activity context);
    }
}
