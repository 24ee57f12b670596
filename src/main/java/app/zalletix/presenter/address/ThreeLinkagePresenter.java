/*
 * Presenter that fetches the three-level region list under a city code and hands it to a
 * ThreeLinkageView. Each call shows a loading dialog and builds a listener that hides the dialog
 * and forwards either the list or the error message. It then wraps the GET call in a BaseApi and
 * submits it through the shared HttpManager with the inherited token and a TokenErrorInterceptor.
 */
package app.zalletix.presenter.address;

import app.zalletix.common.base.BasePresenter;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpGetService;
import app.zalletix.entity.resulte.ThreeLinkageResult;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

@SuppressWarnings("all")
public class ThreeLinkagePresenter extends BasePresenter {
    private ThreeLinkageView mThreeLinkageView;

    public ThreeLinkagePresenter(BaseView baseView, RxAppCompatActivity activity) {
        super(baseView, activity);
        // The view passed in must implement ThreeLinkageView, or this cast throws
        // ClassCastException during construction.
        mThreeLinkageView = (ThreeLinkageView) baseView;
    }

    /**
     * 获取市下面的三级联动列表
     */
    public void getCityThreeLinkageList(final String cityCode) {
        mThreeLinkageView.showLoadingDialog();
        HttpOnNextListener mOnNext = new HttpOnNextListener<List<ThreeLinkageResult>>() {
            @Override
            public void onNext(List<ThreeLinkageResult> result) {
                mThreeLinkageView.hintLoadingDialog();
                mThreeLinkageView.getCityThreeLinkageList(result);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                mThreeLinkageView.hintLoadingDialog();
                mThreeLinkageView.onError(e);
            }
        };

        // getObservable receives the Retrofit instance to use, so cityCode is captured here and
        // only read when the request Observable is built.
        BaseApi baseApi = new BaseApi<List<ThreeLinkageResult>>(mOnNext, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                return retrofit.create(HttpGetService.class).getCityThreeLinkageList(cityCode);
            }
        };
        HttpManager.getInstance().doHttpDeal(baseApi, token, new TokenErrorInterceptor());
    }
}
