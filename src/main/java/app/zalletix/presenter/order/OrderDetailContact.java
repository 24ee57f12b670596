/*
 * Contract pairing a presenter that loads order details by order number with an Activity, and the
 * self-pickup return time by order number alone, with a view receiving each result.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.model.javabean.SelfPickBackTimeVo;
import app.zalletix.entity.resulte.OrderDetailsBeanRequest;

public interface OrderDetailContact {

    interface View {

        void onOrderDetailsSuccess(OrderDetailsBeanRequest orderDetailsBean);

        void onPickBackTimeSuccess(SelfPickBackTimeVo backTimeVo);

    }

    interface Presenter {

        void getOrderDetails(String orderNo,Activity context);
        void getSelfPickBackTime(String orderNo);

    }

}
