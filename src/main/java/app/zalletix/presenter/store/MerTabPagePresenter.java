/*
 * Fetches the MerTabPageResult list for an id and passes it to a MerTabPageView. getMerTabPage
 * wires a listener, wraps HttpGetService.getMerTabPage in a BaseApi and sends it through
 * HttpManager with the inherited token and a TokenErrorInterceptor.
 */
package app.zalletix.presenter.store;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpGetService;
import app.zalletix.entity.resulte.MerTabPageResult;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * tab切换
 */
public class MerTabPagePresenter extends BasePresenter {

    private MerTabPageView mMerTabPageView;

    public MerTabPagePresenter(BaseView view, RxAppCompatActivity activity) {
        super(view, activity);
        // A view that does not implement MerTabPageView fails here with ClassCastException.
        mMerTabPageView = (MerTabPageView) view;
    }

    /**
     * tab切换
     */
    public void getMerTabPage(final String id){

        // This flow shows no loading dialog, so the view receives only the list or the error
        // message.
        HttpOnNextListener<List<MerTabPageResult>> httpOnNextListener = new HttpOnNextListener<List<MerTabPageResult>>() {
            @Override
            public void onNext(List<MerTabPageResult> merTabPageResult) {
                mMerTabPageView.getMerTabPage(merTabPageResult);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mMerTabPageView.onError(e);
            }

            @Override
            public void onCancel() {
                // Cancellation goes to the base listener only; the view is not told.
                super.onCancel();
            }
        };
        BaseApi<List<MerTabPageResult>> baseApi = new BaseApi<List<MerTabPageResult>>(httpOnNextListener, this.activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                // id is passed unchecked; a null id reaches the service call as is.
                return retrofit.create(HttpGetService.class).getMerTabPage(id);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi, this.token, new TokenErrorInterceptor());
    }




}
