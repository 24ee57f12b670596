/*
 * Retrofit declarations for POST calls covering commodity search and filters, refund cancellation,
 * sign data and its switch, and page decoration, each returning an RxJava 1 observable.
 */
package app.zalletix.entity;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.entity.resulte.PageDecorationResult;
import app.zalletix.presenter.search.GoodsSearchModule;
import app.zalletix.presenter.store.MemberLifeModule;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Http 请求接口
 *
 */
public interface HttpPostService {

    @POST("api/commodities/app/store-commodities/new-searches")
    Observable<CategoryCommoditiesResult> getSearchGoodsList(@Body GoodsSearchModule module);

    @POST("api/searches/app/search-commodities-where")
    Observable<List<FilterBean>> getFilter(@Body HashMap<String, String> paramMap);

    @POST("api/orders/app/orders/refunds/{refundNo}/cancel")
    Observable<String> cancelRefunds(@Path("refundNo") String refundNo);

    @POST("app/api/getSign")
    Observable<String> getSign(@Body MemberLifeModule module);

    /**
     * type travels in the query string, not the body.
     */
    @POST("app/api/getSignSwitch")
    Observable<String> getSignSwitch(@Query("type") int type);

    /**
     * Unlike the other calls here, this one declares the BaseResultEntity envelope, so callers
     * read code and data from it themselves.
     */
    @POST("app/api/getPageDecoration")
    Observable<BaseResultEntity<PageDecorationResult>> checkPageDecoration(@Body HashMap<String, Object> map);
}
