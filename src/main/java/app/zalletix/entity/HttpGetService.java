/*
 * Retrofit declarations for GET calls returning RxJava 1 observables of commodity details,
 * descriptions and recommendations, the bank list, and several app configuration lists.
 */
package app.zalletix.entity;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.EnclosureResult;
import app.zalletix.entity.resulte.HomeHistoryResult;
import app.zalletix.entity.resulte.MemberLifeResult;
import app.zalletix.entity.resulte.MerTabPageResult;
import app.zalletix.entity.resulte.ThreeLinkageResult;
import app.zalletix.model.javabean.me.commission.BankCardBeanRequest;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Http 请求接口
 *
 */

public interface HttpGetService {

    /**
     * storeCommodityId is substituted into the path and URL-encoded by Retrofit.
     */
    @GET("api/commodities/app/store-commodities/{storeCommodityId}")
    Observable<CategoryCommoditiesResult.ListBean> getGoodsDetails(@Path("storeCommodityId") String storeCommodityId);

    @GET("api/commodities/app/getCommodityDescription/{storeCommodityId}")
    Observable<String> getCommodityDescription(@Path("storeCommodityId") String storeCommodityId);

    @GET("api/commodities/app/recommend-commodities/{storeCommodityId}")
    Observable<List<CategoryCommoditiesResult.ListBean>> recommendBuy(@Path("storeCommodityId") String storeCommodityId);

    @GET("api/guides/app/apply/bankList")
    Observable<List<BankCardBeanRequest>> getBankList();

    /**
     * A null configId is left out of the query string rather than sent empty.
     */
    @GET("app/api/getEnclosureList")
    Observable<EnclosureResult> getEnclosureList(@Query("configId") String configId);

    @GET("app/api/getHomeHistoryList")
    Observable<List<HomeHistoryResult>> getHomeHistoryList();

    /**
     * type is a primitive int, so it is always sent, as its decimal text.
     */
    @GET("app/api/getSignList")
    Observable<MemberLifeResult> getSignList(@Query("type") int type);

    @GET("app/api/getMerTabPage")
    Observable<List<MerTabPageResult>> getMerTabPage(@Query("id") String id);

    @GET("app/api/getCityThreeLinkageList")
    Observable<List<ThreeLinkageResult>> getCityThreeLinkageList(@Query("cityCode") String cityCode);
}
