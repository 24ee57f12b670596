/*
 * Runs the two requests behind a goods search screen. getGoodsList posts the search module and
 * returns a page of results, and getFilter posts the store id and commodity name to get filter
 * options. Each call builds its own listener and BaseApi and sends them through the shared
 * HttpManager, with this presenter's own token and a TokenErrorInterceptor. Results reach the view
 * through getGoodsList and onFilterSuccess. Only the goods list listener overrides onError and
 * onCancel.
 */
package app.zalletix.presenter.search;

import app.zalletix.common.Constants;
import app.zalletix.common.base.BasePresenter2;
import app.zalletix.common.base.BaseView;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.entity.HttpPostService;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FilterBean;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.http.HttpManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;

import rx.Observable;

/**
 * Presenter of goods search list and filters
 */
public class GoodsSearchPresenter extends BasePresenter2 {

    /** The login token when the presenter was made; the request library sends it. */
    private final String token = Constants.getToken();
    /** The screen, as the request library (RxJava 1) takes it; its screen adds this presenter to its presenters. */
    private final RxAppCompatActivity activity;

    private GoodsSearchView goodsSearchView;

    public GoodsSearchPresenter(BaseView baseView, RxAppCompatActivity activity) {
        this.activity = activity;
        // The view must implement GoodsSearchView, or this cast throws ClassCastException.
        this.goodsSearchView = (GoodsSearchView) baseView;

    }

    public void getGoodsList(final GoodsSearchModule searchModule) {
        HttpOnNextListener<CategoryCommoditiesResult> httpOnNextListener = new HttpOnNextListener<CategoryCommoditiesResult>() {
            @Override
            public void onNext(CategoryCommoditiesResult goodsResult) {
                goodsSearchView.hintLoadingDialog();
                goodsSearchView.getGoodsList(goodsResult);
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                goodsSearchView.hintLoadingDialog();
                goodsSearchView.onError(e);

            }

            @Override
            public void onCancel() {
                super.onCancel();
                goodsSearchView.hintLoadingDialog();
            }
        };

        // The dialog is shown before the request is handed off, so any callback that hides it runs
        // after it is shown.
        goodsSearchView.showLoadingDialog();
        BaseApi<CategoryCommoditiesResult> baseApi = new BaseApi<CategoryCommoditiesResult>(httpOnNextListener, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                HttpPostService httpPostService = retrofit.create(HttpPostService.class);
                // searchModule is captured by the anonymous BaseApi and passed to the call
                // unchanged.
                return httpPostService.getSearchGoodsList(searchModule);
            }
        };
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(baseApi, token, new TokenErrorInterceptor());
    }

    public void getFilter(String commondityName) {
        // Each call fills a new map with the two POST fields. For example, a search for shoes
        // sends the storeId from Constants and a commodityName of shoes.
        HashMap<String, String> map = new HashMap<>();
        map.put("storeId", Constants.getStoreId());
        map.put("commodityName", commondityName);
        // Only onNext is overridden, so errors and cancels are left to the base listener and are
        // not forwarded to the view here.
        HttpOnNextListener<List<FilterBean>> listHttpOnNextListener=new HttpOnNextListener<List<FilterBean>>() {
            @Override
            public void onNext(List<FilterBean> filters) {
                goodsSearchView.hintLoadingDialog();
                goodsSearchView.onFilterSuccess(filters);
            }
        };
        BaseApi<List<FilterBean>> baseApi = new BaseApi<List<FilterBean>>(listHttpOnNextListener, activity) {
            @Override
            public Observable getObservable(Retrofit retrofit) {
                HttpPostService httpPostService = retrofit.create(HttpPostService.class);
                // The map is captured by the anonymous class, so the local must not be reassigned
                // after it is filled.
                return httpPostService.getFilter(map);
            }
        };
        HttpManager manager = HttpManager.getInstance();
        manager.doHttpDeal(baseApi, token, new TokenErrorInterceptor());
    }
}
