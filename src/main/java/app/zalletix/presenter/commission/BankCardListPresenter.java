/*
 * Presenter that loads the user's bank cards and passes them to a BankCardListView.
 * getBankCardList shows a loading dialog and then sends the GET through HttpManager with the
 * inherited token and a TokenErrorInterceptor. The listener hides the dialog on success, on error
 * and on cancel, so every outcome clears it.
 */
package app.zalletix.presenter.commission;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpGetService;
import app.zalletix.model.javabean.me.commission.BankCardBeanRequest;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

@SuppressWarnings("all")
public class BankCardListPresenter extends BasePresenter {
    BankCardListView bankCardListView;

    /**
     * Throws ClassCastException if the given view does not implement BankCardListView.
     */
    public BankCardListPresenter(BaseView baseView, RxAppCompatActivity activity) {
        super(baseView, activity);
        bankCardListView = (BankCardListView) baseView;
    }

    public void getBankCardList() {
        bankCardListView.showLoadingDialog();
        // onNext forwards the list unchanged, and onError passes the message string to the view
        // after the base handling runs.
        HttpOnNextListener mOnNext = new HttpOnNextListener<List<BankCardBeanRequest>>() {
            @Override
            public void onNext(List<BankCardBeanRequest> datas) {
                bankCardListView.hintLoadingDialog();
                bankCardListView.bankCardList(datas);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                bankCardListView.hintLoadingDialog();
                bankCardListView.onError(e);
            }

            // A cancel reports nothing to the view and only removes the loading dialog.
            @Override
            public void onCancel() {
                super.onCancel();
                bankCardListView.hintLoadingDialog();
            }
        };

        BaseApi baseApi = new BaseApi<String>(mOnNext, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpGetService.class).getBankList();
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi, token, new TokenErrorInterceptor());
    }
}
