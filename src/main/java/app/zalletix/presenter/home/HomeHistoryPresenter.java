/*
 * Loads the home history list for a screen. getHomeHistoryList shows the loading dialog, then
 * hands a BaseApi to the shared HttpManager with the inherited token and a TokenErrorInterceptor.
 * The BaseApi builds the GET call from the Retrofit instance it is given. The single listener
 * field receives every reply, hides the dialog on success, error and cancel, and then passes the
 * data or the error message to the view.
 */
package app.zalletix.presenter.home;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpGetService;
import app.zalletix.entity.resulte.HomeHistoryResult;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

public class HomeHistoryPresenter extends BasePresenter {
    private HomeHistoryView mHomeHistoryView;
    public HomeHistoryPresenter( BaseView baseView, RxAppCompatActivity activity) {
        super(baseView, activity);
        // The view must implement HomeHistoryView; any other BaseView makes this cast throw
        // ClassCastException.
        this.mHomeHistoryView = (HomeHistoryView) baseView;
    }

    /**
     * The listener reads mHomeHistoryView only when a reply arrives, so it sees the value the
     * constructor sets, even though this field is initialized before that assignment runs.
     */
    private HttpOnNextListener listener = new HttpOnNextListener<List<HomeHistoryResult>>() {
        @Override
        public void onNext(List<HomeHistoryResult> homeHistoryResult) {
            mHomeHistoryView.hintLoadingDialog();
            // A null list only hides the dialog; the view's getHomeHistory is not called.
            if (homeHistoryResult != null) {
                mHomeHistoryView.getHomeHistory(homeHistoryResult);
            }
        }

        @Override
        public void onError(String e) {
            super.onError(e);
            mHomeHistoryView.hintLoadingDialog();
            mHomeHistoryView.onError(e);
        }

        @Override
        public void onCancel() {
            mHomeHistoryView.hintLoadingDialog();
        }
    };

    public void getHomeHistoryList( ){
        mHomeHistoryView.showLoadingDialog();
        BaseApi<List<HomeHistoryResult>> baseApi = new  BaseApi<List<HomeHistoryResult>>(listener, activity) {

            @Override
            public Observable getObservable(Retrofit retrofit) {
                HttpGetService httpGetService= retrofit.create(HttpGetService.class);
                return  httpGetService.getHomeHistoryList();
            }
        };
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(baseApi, token,new TokenErrorInterceptor());
    }
}
