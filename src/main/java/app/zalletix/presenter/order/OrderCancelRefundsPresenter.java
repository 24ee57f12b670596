/*
 * Cancels a refund by refund number. cancelRefunds shows the loading dialog, then passes a BaseApi
 * to the shared HttpManager with the inherited token and a TokenErrorInterceptor. The BaseApi
 * builds the POST call from the Retrofit instance it is given. The single listener field handles
 * every reply, hides the dialog in each case, and then passes the returned string or the error
 * message to the view.
 */
package app.zalletix.presenter.order;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpPostService;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import retrofit2.Retrofit;

import rx.Observable;

public class OrderCancelRefundsPresenter extends BasePresenter {
    private OrderCancelRefundsView orderCancelRefundsView;
    private HttpOnNextListener httpOnNextListener = new HttpOnNextListener<String>() {

        @Override
        public void onNext(String data) {
            orderCancelRefundsView.hintLoadingDialog();
            // There is no null check here, so the view gets the returned string as it is, null
            // included.
            orderCancelRefundsView.cancelRefundsSuccess(data);
        }

        @Override
        public void onError(String e) {
            super.onError(e);
            orderCancelRefundsView.hintLoadingDialog();
            orderCancelRefundsView.onError(e);
        }

        @Override
        public void onCancel() {
            super.onCancel();
            orderCancelRefundsView.hintLoadingDialog();
        }
    };

    public OrderCancelRefundsPresenter(BaseView baseView, RxAppCompatActivity activity) {
        super(baseView, activity);
        // A BaseView that does not implement OrderCancelRefundsView makes this cast throw
        // ClassCastException.
        this.orderCancelRefundsView = (OrderCancelRefundsView) baseView;
    }

    public void  cancelRefunds(String refundNo){
        orderCancelRefundsView.showLoadingDialog();
        BaseApi<String> accountMoudleBaseApi = new BaseApi<String>(httpOnNextListener,activity) {

            @Override
            public Observable getObservable(Retrofit retrofit) {
                HttpPostService httpPostService= retrofit.create(HttpPostService.class);
                // refundNo is captured by the anonymous class, so the parameter must not be
                // reassigned anywhere in this method.
                return httpPostService.cancelRefunds(refundNo);
            }
        };
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(accountMoudleBaseApi,token,new TokenErrorInterceptor());
    }
}
