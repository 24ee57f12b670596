/*
 * Cancels an order by order number and reports the result to a view. cancelOrder subscribes a
 * BDialogObserver to the call from NetFactory.SERVICE_API, giving the observer this presenter and
 * the caller's activity. The observer's onSuccess passes the returned data to cancelOrderSuccess.
 * The activity is passed on each call rather than held, since the constructor takes only the view.
 */
package app.zalletix.presenter.order;

import android.app.Activity;

import app.zalletix.center.ToastCenter;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.observable.BDialogObserver;
import app.zalletix.entity.resulte.OrderCancleBeanRequest;
import app.zalletix.remote.NetFactory;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseResultEntity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

public class OrderCancelOrderPresenter extends BaseNPresenter {
    private OrderCancelOrderView orderCancelOrderView;
    private HttpOnNextListener httpOnNextListener = new HttpOnNextListener<OrderCancleBeanRequest>() {

        @Override
        public void onNext(OrderCancleBeanRequest data) {
            orderCancelOrderView.hintLoadingDialog();
            orderCancelOrderView.cancelOrderSuccess(data);
        }

        @Override
        public void onError(String e) {
            super.onError(e);
            orderCancelOrderView.hintLoadingDialog();
            orderCancelOrderView.onError(e);
        }

        @Override
        public void onCancel() {
            super.onCancel();
            orderCancelOrderView.hintLoadingDialog();
        }
    };

    public OrderCancelOrderPresenter(BaseView baseView) {
        // No activity is stored here, and a view that does not implement OrderCancelOrderView
        // makes this cast throw ClassCastException.
        this.orderCancelOrderView = (OrderCancelOrderView) baseView;
    }

    public void cancelOrder(String orderNo, Activity activity) {
        // The request starts when subscribe is called, and success reaches the view only through
        // the observer's onSuccess below.
        NetFactory.SERVICE_API.cancelOrder(orderNo)
                .subscribe(new BDialogObserver<OrderCancleBeanRequest>(this, activity) {

                    // The call answers the unwrapped data; a code other than "0" arrives as an
                    // error, which the observer shows.
                    @Override
                    public void onSuccess(OrderCancleBeanRequest model) {
                        orderCancelOrderView.cancelOrderSuccess(model);
                    }
                });
    }
}
