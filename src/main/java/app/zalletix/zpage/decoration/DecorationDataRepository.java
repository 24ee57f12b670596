/*
 * Builds request parameter maps from method arguments and app-wide values such as the current
 * store and channel ids, sends them through the remote API services, and forwards each response to
 * a ResultCallback through onNext or onError. Many loaders zip the network result with a
 * caller-supplied number so the callback receives a single-entry HashMap keyed by that number,
 * which lets one callback shared by several page components tell which request answered. The
 * cart-adding methods refresh the cart cache after a successful add, and the quantity rule for
 * batch adds reads that same cache. An argument of -1 usually means the matching parameter is left
 * out of the request.
 */
package app.zalletix.zpage.decoration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IntRange;

import app.zalletix.remote.NetFactory;
import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.util.CartCache;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponCommodityRequestEntity;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.presenter.shopcart.CartAddRequest;
import app.zalletix.presenter.store.CouponReceiveRequest;
import app.draleria.bussinessutils.utils.ListUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method builds a fresh parameter map per call, so one instance can
 * serve many concurrent requests. The only shared mutable value is the static page size, plus the
 * singletons it reads (store config, session, cart cache).
 */
public class DecorationDataRepository {


    /**
     * Public, static and mutable, so a change here affects every later request that uses it:
     * loadCommodities, loadStoreCommodityMap, loadCommodityPageByPromotion (and therefore
     * loadPagedCommodities) and loadEatPages. loadCommodityMapByType and loadCouponPages take
     * their page size as an argument instead.
     */
    public static int defaultPageSize = 30;

    //加载商品
    @SuppressLint("CheckResult")
    public void loadCommodities(int groupType, List<String> ids, @IntRange(from = 1) int pageIndex, ResultCallback<CategoryCommoditiesResult> resultCallback, int idType) {
        // The id list goes under one of three keys. When groupType is 32 the ids are joined into
        // one comma-separated string under groupIds; otherwise the list itself is sent, under
        // commodityIds when idType is 22 and channelCommodityIds for any other idType. For example
        // groupType 32 with ["a","b"] sends groupIds "a,b", while groupType 0 and idType 0 sends
        // channelCommodityIds ["a","b"].
        HashMap<String, Object> map = new HashMap<>();
        if (groupType == 32) {
            map.put("groupIds", joinIds(ids));
        } else {
            if (idType == 22) {
                map.put("commodityIds", ids);
            } else {
                map.put("channelCommodityIds", ids);
            }

        }
        map.put("storeId", AppConfig2.getStoreId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", defaultPageSize);
        // The result reaches the callback unwrapped, with no component key, unlike
        // loadCommodityMapByType which builds the same request but keys the response by
        // componentNum.
        ApiServices.apiService.getCategoryCommodities(map).subscribe(new BaseObserver<CategoryCommoditiesResult>() {
            @Override
            protected boolean onFailure(String code, String msg) {
                if (resultCallback != null) {
                    resultCallback.onError(new Throwable(msg));
                }
                return false;
            }

            @Override
            public void onSuccess(CategoryCommoditiesResult homeResult) {
                if (resultCallback != null) {
                    resultCallback.onNext(homeResult);
                }
            }
        });
    }

    //加载商品
    public void loadStoreCommodityMap(List<String> ids, @IntRange(from = 1) int pageIndex, int componentNum, ResultCallback<HashMap<Integer, CategoryCommoditiesResult>> resultCallback) {
        // Sends the ids as storeCommodityIds with the shared page size and, unlike the category
        // loaders, no storeId entry. The response is delivered keyed by componentNum through
        // loadCommodityMapRx. loadPromotion chains into this method after it has fetched a
        // promotion.
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeCommodityIds", ids);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", defaultPageSize);
        Observable<CategoryCommoditiesResult> commoditiesRx = ApiServices.apiService.getStoreCommodities(map);
        loadCommodityMapRx(componentNum, commoditiesRx, resultCallback);
    }

    //加载商品
    @SuppressLint("CheckResult")
    public void loadCommodityMap(List<String> ids, @IntRange(from = 1) int pageIndex, int pageSize, int componentNum, ResultCallback<HashMap<Integer, CategoryCommoditiesResult>> resultCallback) {
        // Passing groupType 0 and idType 0 always takes the channelCommodityIds branch of
        // loadCommodityMapByType, so the ids are sent as a list rather than a joined string.
        loadCommodityMapByType(0, ids, pageIndex, pageSize, componentNum, resultCallback, 0);
    }

    //加载商品
    @SuppressLint("CheckResult")
    public void loadCommodityMapByType(int groupType, List<String> ids, @IntRange(from = 1) int pageIndex, int pageSize, int componentNum, ResultCallback<HashMap<Integer, CategoryCommoditiesResult>> resultCallback, int idType) {
        // Builds the same parameters as loadCommodities but uses the caller's pageSize instead of
        // the shared default, and hands the request to loadCommodityMapRx so the result arrives as
        // a one-entry map keyed by componentNum.
        HashMap<String, Object> map = new HashMap<>();
        if (groupType == 32) {
            map.put("groupIds", joinIds(ids));
        } else {
            if (idType == 22) {
                map.put("commodityIds", ids);
            } else {
                map.put("channelCommodityIds", ids);
            }

        }
        map.put("storeId", AppConfig2.getStoreId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        Observable<CategoryCommoditiesResult> commoditiesRx = ApiServices.apiService.getCategoryCommodities(map);
        loadCommodityMapRx(componentNum, commoditiesRx, resultCallback);
    }

    /**
     * Joins the ids with commas and no trailing separator: ["7","8","9"] becomes "7,8,9" and a
     * single ["7"] becomes "7". When ListUtils.isEmpty reports the list empty the loop is skipped
     * and the result is an empty string, which is still sent under groupIds by the callers.
     */
    private String joinIds(List<String> ids) {
        StringBuilder idsString = new StringBuilder();
        if (!ListUtils.isEmpty(ids)) {
            for (int i = 0; i < ids.size(); i++) {
                idsString.append(ids.get(i));
                if (i != ids.size() - 1) {
                    idsString.append(",");
                }
            }
        }
        return idsString.toString();
    }

    /**
     * Observable.just emits componentNum exactly once, so zip pairs it with the first response and
     * emits at most one map. An error from the request ends the chain in the error consumer. The
     * work is subscribed on the io scheduler and no observeOn is added here, so the callbacks run
     * on whichever thread the source emits on, not necessarily the main thread.
     */
    @SuppressLint("CheckResult")
    private void loadCommodityMapRx(int componentNum, Observable<CategoryCommoditiesResult> commoditiesRx, ResultCallback<HashMap<Integer, CategoryCommoditiesResult>> resultCallback) {
        Observable.zip(
                Observable.just(componentNum),
                commoditiesRx,
                (integer, categoryResultBean) -> toCommodityMap(integer, categoryResultBean))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<HashMap<Integer, CategoryCommoditiesResult>>() {
                    @Override
                    public void accept(HashMap<Integer, CategoryCommoditiesResult> integerHomeResultBeanHashMap) throws Exception {
                        // The callback receives onNext once for each successful response.
                        if (resultCallback != null) {
                            resultCallback.onNext(integerHomeResultBeanHashMap);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (resultCallback != null) {
                            resultCallback.onError(throwable);
                        }
                    }
                });
    }

    /**
     * Wraps one response in a new map with a single entry, for example componentNum 4 gives
     * {4=response}, so the caller can route it to the page component numbered 4.
     */
    private static HashMap<Integer, CategoryCommoditiesResult> toCommodityMap(Integer integer, CategoryCommoditiesResult homeResult) throws Exception {
        HashMap<Integer, CategoryCommoditiesResult> resultBeanHashMap = new HashMap<>();
        resultBeanHashMap.put(integer, homeResult);
        return resultBeanHashMap;
    }

    //加载单个商品
    public void loadCommodityItem(Context context, String firstId, String secondId, ResultCallback<CategoryCommoditiesResult.ListBean> resultCallback) {
        // Forwards both ids unchanged to the endpoint; the context parameter is not used by the
        // request.
        ApiServices.apiService.getCommodityItem(firstId, secondId).subscribe(new BaseObserver<CategoryCommoditiesResult.ListBean>() {
            @Override
            protected boolean onFailure(String code, String msg) {
                if (resultCallback != null) {
                    resultCallback.onError(new Throwable(msg));
                }
                return false;
            }

            @Override
            public void onSuccess(CategoryCommoditiesResult.ListBean listBean) {
                if (resultCallback != null) {
                    resultCallback.onNext(listBean);
                }
            }
        });
    }

    //加载单个商品，参数按相反顺序传给接口
    @SuppressLint("CheckResult")
    public void fetchCommodityItem(String firstId, String secondId, ResultCallback<CategoryCommoditiesResult.ListBean> resultCallback) {
        // Unlike the other loaders, this passes the callback's methods directly as consumers
        // without a null check, so resultCallback must not be null here.
        ApiServices.apiService.getStoreCommodityDetail(secondId, firstId)
                .subscribe((Consumer<CategoryCommoditiesResult.ListBean>) resultCallback::onNext, (Consumer<Throwable>) resultCallback::onError);
    }


    //分页加载商品
    public void loadPagedCommodities(String ids, @IntRange(from = 1) int pageIndex, int componentNum, ResultCallback<HashMap<Integer, CategoryCommoditiesResult>> resultCallback) {
        // Treats ids as a promotion id string and passes -1 as the promotion type, so no
        // promotionType entry is added to the request.
        loadCommodityPageByPromotion(ids, -1, pageIndex, componentNum, resultCallback);
    }

    //分页加载商品
    public void loadCommodityPageByPromotion(String promotionId, int promotionType, @IntRange(from = 1) int pageIndex, int componentNum, ResultCallback<HashMap<Integer, CategoryCommoditiesResult>> resultCallback) {
        // Picks the parameter key from the shape of the string: "11,12" contains a comma and goes
        // under promotionIds, "11" goes under promotionId, and a null or empty string adds neither
        // key.
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(promotionId)) {
            if (promotionId.contains(",")) {
                map.put("promotionIds", promotionId);
            } else {
                map.put("promotionId", promotionId);
            }
        }
        // -1 is the value meaning no type filter; any other number, including 0, is sent.
        if (promotionType != -1) {
            map.put("promotionType", promotionType);
        }
        map.put("storeId", AppConfig2.getStoreId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", defaultPageSize);
        Observable<CategoryCommoditiesResult> commoditiesRx = ApiServices.apiService.getPromotionCommodityPage(map);
        loadCommodityMapRx(componentNum, commoditiesRx, resultCallback);
    }


    //分页加载商品
    public void loadCommodityPageByType(int type, int componentNum, ResultCallback<HashMap<Integer, CategoryCommoditiesResult>> resultCallback) {
        // Sends only type and storeId, with no paging parameters, to the same promotion commodity
        // endpoint as loadCommodityPageByPromotion, and delivers the result keyed by componentNum.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("storeId", AppConfig2.getStoreId());
        Observable<CategoryCommoditiesResult> commoditiesRx = ApiServices.apiService.getPromotionCommodityPage(map);
        loadCommodityMapRx(componentNum, commoditiesRx, resultCallback);
    }

    /**
     * Uses a raw HashMap and raw casts inside the zip, so the element types of the returned list
     * are not checked at compile time; the callback is trusted to receive a list of EatEntity.
     */
    @SuppressLint("CheckResult")
    public void loadEatPages(String pageIds, boolean channelShop, @IntRange(from = 1) int pageIndex, int componentNum, ResultCallback<HashMap<Integer, List<EatEntity>>> resultCallback) {
        HashMap map = new HashMap();
        // A channel shop is looked up by the configured channel id and the pageIds argument is
        // ignored; otherwise the page ids are sent and no channel id is added.
        if (channelShop) {
            map.put("channelId", AppConfig2.getChannelId());
        } else {
            map.put("pageIds", pageIds);
        }
        map.put("storeId", AppConfig2.getStoreId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", defaultPageSize);
        // As in loadCommodityMapRx, componentNum is zipped with the single response to produce a
        // one-entry map. This chain adds observeOn for the Android main thread, so both onNext and
        // onError run on the main thread.
        Observable.zip(
                Observable.just(componentNum),
                ApiServices.apiService.getEatPages(map),
                (integer, eatDecorationResult) -> toEatMap((Integer) integer, (List) eatDecorationResult))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultBeanHashMap -> deliverEatMap(resultCallback, (HashMap) resultBeanHashMap), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (resultCallback != null) {
                            resultCallback.onError(throwable);
                        }
                    }
                });
    }

    /**
     * Builds a one-entry map from the component number and the raw list, for example {2=[...]}.
     * The raw types let the same shape be passed on to deliverEatMap.
     */
    private static HashMap toEatMap(Integer integer, List listBeans) throws Exception {
        HashMap<Integer, List> resultBeanHashMap = new HashMap<>();
        resultBeanHashMap.put(integer, listBeans);
        return resultBeanHashMap;
    }

    /**
     * Pulled out of the subscribe lambda so the null check on the callback sits in one place.
     */
    private static void deliverEatMap(ResultCallback<HashMap<Integer, List<EatEntity>>> resultCallback, HashMap<Integer, List<EatEntity>> eatMap) throws Exception {
        if (resultCallback != null) {
            resultCallback.onNext(eatMap);
        }
    }

    /**
     * Sends the whole request entity list under idMaps together with the store id. Like
     * loadEatPages, the result is keyed by componentNum and delivered on the main thread; the
     * context parameter is not used.
     */
    @SuppressLint("CheckResult")
    public void loadDecorationCoupons(Context context, List<CouponCommodityRequestEntity> list, int componentNum, ResultCallback<HashMap<Integer, List<DecorationCouponEntity>>> resultCallback) {

        HashMap map = new HashMap();
        map.put("storeId", AppConfig2.getStoreId());
        map.put("idMaps", list);
        Observable.zip(Observable.just(componentNum),
                ApiServices.apiService.getCouponCommodities(map),
                (integer, couponResultBeanList) -> toDecorationCouponMap((Integer) integer, (List) couponResultBeanList))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultBeanHashMap -> deliverCouponMap(resultCallback, (HashMap) resultBeanHashMap), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (resultCallback != null) {
                            resultCallback.onError(throwable);
                        }
                    }
                });

    }

    /**
     * Same single-entry shape as toEatMap, holding the coupon list under the component number.
     */
    private static HashMap toDecorationCouponMap(Integer integer, List listBeans) throws Exception {
        HashMap<Integer, List> resultBeanHashMap = new HashMap<>();
        resultBeanHashMap.put(integer, listBeans);
        return resultBeanHashMap;
    }

    /**
     * Only forwards the map; nothing happens when the callback is null.
     */
    private static void deliverCouponMap(ResultCallback<HashMap<Integer, List<DecorationCouponEntity>>> resultCallback, HashMap<Integer, List<DecorationCouponEntity>> couponMap) throws Exception {
        if (resultCallback != null) {
            resultCallback.onNext(couponMap);
        }
    }

    //加载优惠券
    public void loadCouponPages(Context context, String[] couponIds, int pageIndex, int pageSize, int componentNum, int idType, ResultCallback<HashMap<Integer, PageInationEntity<CouponSecondResult>>> resultCallback) {
        // The array parameter is named couponIds but is sent as commodity ids: under commodityIds
        // when idType is 22 and under channelCommodityIds otherwise, matching the key choice in
        // the commodity loaders.
        HashMap map = new HashMap();

        map.put("storeId", AppConfig2.getStoreId());
        // The same 22 test used by loadCommodities, so both follow one convention for choosing the
        // id key.
        if (idType == 22) {
            map.put("commodityIds", couponIds);
        } else {
            map.put("channelCommodityIds", couponIds);
        }

        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // The paged response is wrapped as {componentNum=page} and delivered on the main thread,
        // so a list holding several coupon components can place each page by its number.
        Observable.zip(
                Observable.just(componentNum),
                ApiServices.apiService.getBestCoupons(map),
                (integer, couponResultBeanList) -> toPageInationMap((Integer) integer, (PageInationEntity) couponResultBeanList))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(resultBeanHashMap -> deliverPageMap(resultCallback, (HashMap) resultBeanHashMap), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (resultCallback != null) {
                            resultCallback.onError(throwable);
                        }
                    }
                });
    }

    /**
     * Keeps the whole paging wrapper, not just its list, so the receiver still has the paging
     * fields.
     */
    private static HashMap toPageInationMap(Integer integer, PageInationEntity listBeans) throws Exception {
        HashMap<Integer, PageInationEntity> resultBeanHashMap = new HashMap<>();
        resultBeanHashMap.put(integer, listBeans);
        return resultBeanHashMap;
    }

    /**
     * Mirrors deliverCouponMap for the paged coupon result.
     */
    private static void deliverPageMap(ResultCallback<HashMap<Integer, PageInationEntity<CouponSecondResult>>> resultCallback, HashMap<Integer, PageInationEntity<CouponSecondResult>> resultBeanHashMap) throws Exception {
        if (resultCallback != null) {
            resultCallback.onNext(resultBeanHashMap);
        }
    }

    //加载营销活动列表
    public void loadPromotionList(Context context, int groupType, String ids, int pageIndex, int pageSize, int componentNum, int status, int type, ResultCallback<List<PromotionEntity>> resultCallback) {
        // The ids string is sent as given, not split: under groupIds when groupType is 32,
        // otherwise under promotionIds. componentNum is sent as opType, and status and type are
        // left out when they are -1.
        HashMap<String, Object> map = new HashMap<>();
        if (groupType == 32) {
            map.put("groupIds", ids);
        } else {
            map.put("promotionIds", ids);
        }
        map.put("storeId", AppConfig2.getStoreId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("opType", componentNum);
        map.put("channelId", AppConfig2.getChannelId());
        if (status != -1) {
            map.put("status", status);
        }
        if (type != -1) {
            map.put("type", type);
        }
        // Goes through NetFactory.SERVICE_API rather than ApiServices, and the response wrapper
        // type is the product package's ProductEntity, not the entity package's ProductEntity
        // imported at the top of the file.
        NetFactory.SERVICE_API.getPromotionList(map).subscribe(new BaseObserver<app.zalletix.product.ProductEntity<PromotionEntity>>() {
            @Override
            protected boolean onFailure(String code, String msg) {
                if (resultCallback != null) {
                    resultCallback.onError(new Throwable(msg));
                }
                return false;
            }

            @Override
            public void onSuccess(app.zalletix.product.ProductEntity<PromotionEntity> productEntity) {
                // A null response and an empty list are both reported as onNext(null), never as an
                // empty list, so callers must check for null before using the result.
                if (productEntity == null || ListUtils.isEmpty(productEntity.getList())) {
                    if (resultCallback != null) {
                        resultCallback.onNext(null);
                    }
                    return;
                }
                if (resultCallback != null) {
                    resultCallback.onNext(productEntity.getList());
                }
            }
        });
    }

    /**
     * Needs a non-null context because the channel number comes from a string resource. Latitude
     * and longitude are sent as doubles under lat and lng along with the paging values.
     */
    @SuppressLint("CheckResult")
    public void loadMatchedStores(Context context, double latitude, double longitude, int pageIndex, int pageSize, ResultCallback<ProductEntity<MacthedStoreEntity>> resultCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelNo", context.getResources().getString(R.string.easy_channel_no));
        map.put("lat", latitude);
        map.put("lng", longitude);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        // The whole paging wrapper is passed through, so the caller reads both the store list and
        // the paging fields from it.
        ApiServices.apiService.getMatchedStores(map).subscribe(new BaseObserver<ProductEntity<MacthedStoreEntity>>() {
            @Override
            protected boolean onFailure(String code, String msg) {
                if (resultCallback != null) {
                    resultCallback.onError(new Throwable(msg));
                }
                return false;
            }

            @Override
            public void onSuccess(ProductEntity<MacthedStoreEntity> macthedStoreEntityProductEntity) {
                if (resultCallback != null) {
                    resultCallback.onNext(macthedStoreEntityProductEntity);
                }
            }
        });
    }


    //加载拼团信息
    public void loadFightTogether(String promotionId, ResultCallback<List<FightTogetherEntity>> resultCallback) {
        // Sends only the promotion id as a path or query argument; the list is forwarded as
        // received.
        ApiServices.apiService.getFightTogether(promotionId).subscribe(new BaseObserver<List<FightTogetherEntity>>() {
            @Override
            protected boolean onFailure(String code, String msg) {
                if (resultCallback != null) {
                    resultCallback.onError(new Throwable(msg));
                }
                return false;
            }

            @Override
            public void onSuccess(List<FightTogetherEntity> fightTogetherEntities) {
                if (resultCallback != null) {
                    resultCallback.onNext(fightTogetherEntities);
                }
            }
        });
    }

    //刷新购物车数量
    public void refreshShoppingCart() {
        // Takes no callback and returns nothing; its only effect is to overwrite the cart cache,
        // which resolveQuantity later reads. The request asks for cart type 1 with an empty item
        // list and without changing check states, using the delivery config id from the matched
        // store manager.
        HashMap<String, Object> params = new HashMap<>();
        params.put("cartType", 1);
        params.put("storeId", App.getInstance().orderId);
        params.put("itemIds", new ArrayList<>());
        params.put("deliveryConfigId", MatchedStoreManager.Companion.getInstance().getDeliveryConfigId());
        params.put("isChangeCheckStatus", false);

        // Uses the alternate service, whose responses arrive wrapped in BaseResultEntity, so the
        // list is unwrapped with getData before caching.
        ApiServices.apiServiceAlt.getShoppingCart(params)
                .subscribe(new BaseObserver<BaseResultEntity<List<ShoppingCartBean>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ShoppingCartBean>> listBaseResultEntity) {
                        if (listBaseResultEntity != null) {
                            // 更新购物车缓存
                            List<ShoppingCartBean> data = listBaseResultEntity.getData();
                            // Only runs when the wrapper is non-null; the data inside it is passed
                            // to the cache even if it is null.
                            CartCache.getInstance().updateCart(data);
                        }
                    }

                    // Errors are swallowed, so after a failed refresh the cart cache keeps its
                    // previous contents and the quantities used by resolveQuantity may be out of
                    // date.
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    //加载装修数据
    public void loadDecoration(String storeId, String storeCode, ResultCallback<DecorationEntity> resultCallback) {
        // Both the store id and the store code are passed to the request as given.
        ApiServices.apiService.getDecoration(storeId, storeCode).subscribe(new BaseObserver<DecorationEntity>() {
            @Override
            protected boolean onFailure(String code, String msg) {
                // A failure is reported to resultCallback through onError.
                if (resultCallback != null) {
                    resultCallback.onError(new Throwable(msg));
                }
                return false;
            }

            @Override
            public void onSuccess(DecorationEntity entity) {
                if (resultCallback != null) {
                    // A null response is replaced by an empty DecorationEntity, so the callback
                    // never gets null on success; the substitution only happens when a callback is
                    // present.
                    if (entity == null) {
                        entity = new DecorationEntity();
                    }
                    resultCallback.onNext(entity);
                }
            }
        });

    }


    /**
     * 加载营销商品
     */
    public void loadPromotionCommodityMap(String groupIds, String promotionIds, int pageSize, int componentNum, ResultCallback<HashMap<Integer, List<PromotionCommodityEntity>>> callBack) {
        // Adds the customer id only when a user session exists, and adds groupIds and promotionIds
        // only when each string is non-empty; both can be sent together.
        HashMap<String, Object> map = new HashMap<>();
        LoginResult.CustomerInfoBean userInfo = UserSessionManager.getInstance().getCustomerInfo();

        map.put("storeId", AppConfig2.getStoreId());
        if (userInfo != null) {
            map.put("customerId", userInfo.getCustomerId());
        }
        if (!TextUtils.isEmpty(groupIds)) {
            map.put("groupIds", groupIds);
        }
        if (!TextUtils.isEmpty(promotionIds)) {
            map.put("promotionIds", promotionIds);
        }

        map.put("type", pageSize);

        // The map step turns every completed response into a list. Unless the wrapper is non-null,
        // its code equals "0" and its data is non-empty, an empty list is returned instead, so a
        // business failure reaches the callback as onNext with an empty list rather than as
        // onError.
        Observable<List<PromotionCommodityEntity>> result =
                ApiServices
                        .apiServiceAlt
                        .getPromotionCommodityList(map)
                        .map(new Function<BaseResultEntity<List<PromotionCommodityEntity>>, List<PromotionCommodityEntity>>() {
                            @Override
                            public List<PromotionCommodityEntity> apply(BaseResultEntity<List<PromotionCommodityEntity>> thisResult) throws Exception {
                                List<PromotionCommodityEntity> thisList = new ArrayList<>();
                                if (thisResult != null && thisResult.getCode().equals("0") && !ListUtils.isEmpty(thisResult.getData())) {
                                    thisList = thisResult.getData();
                                }
                                return thisList;
                            }
                        });
        // Pairs the converted list with componentNum, giving for example {3=[...]} or {3=[]}. No
        // observeOn is added, so the callbacks run on the thread the source emits on.
        Observable.zip(Observable.just(componentNum),
                result,
                (integer, promotionCommodityEntityList) -> toPromotionCommodityMap(integer, promotionCommodityEntityList)
        )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<HashMap<Integer, List<PromotionCommodityEntity>>>() {
                    @Override
                    public void accept(HashMap<Integer, List<PromotionCommodityEntity>> integerListHashMap) throws Exception {
                        if (callBack != null) {
                            callBack.onNext(integerListHashMap);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack != null) {
                            callBack.onError(throwable);
                        }
                    }
                });
    }

    /**
     * Keeps the list in a new single-entry map so the shared callback can tell components apart by
     * key.
     */
    private static HashMap<Integer, List<PromotionCommodityEntity>> toPromotionCommodityMap(Integer integer, List<PromotionCommodityEntity> promotionCommodityEntities) throws Exception {
        HashMap<Integer, List<PromotionCommodityEntity>> resultBeanHashMap = new HashMap<>();
        resultBeanHashMap.put(integer, promotionCommodityEntities);
        return resultBeanHashMap;
    }

    //检测是否登录
    public void checkLoginStatus(ResultCallback<Boolean> resultCallback) {
        // Without a stored customer the answer is false at once and no request is made.
        // resultCallback is used without a null check in every branch, so it must not be null.
        LoginResult.CustomerInfoBean userInfo = UserSessionManager.getInstance().getCustomerInfo();
        if (userInfo == null) {
            resultCallback.onNext(false);
            return;
        }
        // Success of the password-existence check for the stored phone number and channel number
        // is reported as true, whatever the response body holds.
        ApiServices.apiService.checkPasswordExists(userInfo.getPhone(), userInfo.getChannelNo())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        resultCallback.onNext(true);
                    }

                    // A failure is reported as onNext(false), not onError, so callers get a
                    // Boolean in both cases.
                    @Override
                    protected boolean onFailure(String code, String msg) {
                        resultCallback.onNext(false);
                        return false;
                    }
                });
    }

    //商品加入购物车
    public void addToCart(CartAddRequest cartAddRequest, ResultCallback<AddShopBeanRequest> resultCallback) {
        // On success the callback is notified first, then the cart refresh is started; the refresh
        // runs even when the callback is null, so the cart cache follows every successful add.
        ApiServices.apiService.addToCart(cartAddRequest).subscribe(new BaseObserver<AddShopBeanRequest>() {
            @Override
            protected boolean onFailure(String code, String msg) {
                if (resultCallback != null) {
                    resultCallback.onError(new Throwable(msg));
                }
                return false;
            }

            @Override
            public void onSuccess(AddShopBeanRequest addShopBeanRequest) {
                if (resultCallback != null) {
                    resultCallback.onNext(addShopBeanRequest);
                }
                //刷新购物车数量
                refreshShoppingCart();
            }
        });
    }

    /**
     * 批量加购
     */
    public void createBatchOrder(List<CategoryCommoditiesResult.ListBean> list, HashMap<String, Integer> selectQuantityMap, ResultCallback<List<OrderComeBatchResult>> callBack) {
        // Each commodity becomes one map with commodityId, storeId, cart type 1 and a quantity
        // chosen by resolveQuantity, and all of them go to the server in a single batch request.
        List<HashMap<String, Object>> batchAddCartList = new ArrayList<>();
        for (CategoryCommoditiesResult.ListBean itemBean : list) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("commodityId", itemBean.getCommodityId());
            item.put("storeId", itemBean.getStoreId());
            // The quantity depends on the user's selection, the purchase limits and the cached
            // cart, so the cart cache should be current before this runs.
            item.put("quantity", resolveQuantity(itemBean, selectQuantityMap));
            item.put("cartType", 1);
            batchAddCartList.add(item);
        }
        sendBatchOrder(batchAddCartList, callBack);
    }

    /**
     * 从表单对象批量加购
     */
    public void createBatchOrderFromItems(ArrayList<HashMap<String, Object>> items, ResultCallback<List<OrderComeBatchResult>> callBack) {
        // Copies six known keys from each source map into a fresh map and adds cart type 1; any
        // other keys are dropped. A missing key is copied as a null value, because HashMap.get
        // returns null for absent keys.
        List<HashMap<String, Object>> batchAddCartList = new ArrayList<>();
        for (HashMap<String, Object> oneItemSource : items) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("commodityId", oneItemSource.get("commodityId"));
            item.put("storeId", oneItemSource.get("storeId"));
            item.put("quantity", oneItemSource.get("quantity"));
            item.put("cartType", 1);
            // The combination fields are only set by this path; createBatchOrder never sends them.
            item.put("combinationId", oneItemSource.get("combinationId"));
            item.put("combinationQuantity", oneItemSource.get("combinationQuantity"));
            batchAddCartList.add(item);
        }
        sendBatchOrder(batchAddCartList, callBack);
    }

    /**
     * Shared by both batch methods. Success notifies the callback and then refreshes the cart
     * cache; a failure message is wrapped in a Throwable for onError and leaves the cache
     * unchanged.
     */
    private void sendBatchOrder(List<HashMap<String, Object>> batchAddCartList, ResultCallback<List<OrderComeBatchResult>> callBack) {
        ApiServices.apiService.batchAddShopCartItems(batchAddCartList)
                .subscribe(new BaseObserver<List<OrderComeBatchResult>>() {
                    @Override
                    public void onSuccess(List<OrderComeBatchResult> orderComeBatchResults) {
                        if (callBack != null) {
                            callBack.onNext(orderComeBatchResults);
                        }
                        //刷新购物车数量
                        refreshShoppingCart();
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        if (callBack != null) {
                            callBack.onError(new Throwable(msg));
                        }
                        return false;
                    }

                });
    }

    /**
     * 加购数量反复处理逻辑，根据限购和选择情况最终确定该添加或者购买的数量
     */
    private int resolveQuantity(CategoryCommoditiesResult.ListBean commodity, HashMap<String, Integer> selectQuantityMap) {
        // Starts from 1, replaces that with the user's choice stored under the store commodity id
        // when the map holds one, then overrides it from the first purchase-limit value when that
        // value exceeds the cached cart quantity.
        int purchaseCount = 1;
        //用户选择数量
        if (selectQuantityMap != null) {
            // The map is keyed by the store commodity id, not the commodity id that is sent in the
            // request.
            Integer selectPurchaseCount = selectQuantityMap.get(commodity.getStoreCommodityId());
            if (selectPurchaseCount != null) {
                purchaseCount = selectPurchaseCount;
            }
        }
        //限购数量resolve
        int[] purchaseLimits = CommodityBinder.getInstance().getPurchaseLimits(commodity);

        // Read from the cart cache, which refreshShoppingCart keeps up to date after successful
        // adds.
        int cartQuantity = CartCache.getInstance().getCartQuantity(commodity.getStoreCommodityId());

        // Worked example: with purchaseLimits[0] at 5 and 2 already in the cart the result is 3,
        // whatever the user selected. With the limit at 2 and 2 in the cart the test fails and the
        // selected count, or 1, is kept.
        if (purchaseLimits[0] > cartQuantity) {
            purchaseCount = purchaseLimits[0] - cartQuantity;
        }

        return purchaseCount;
    }

    //优惠券列表领取页
    public void loadDiscountCoupons(CouponReceiveRequest couponReceiveRequest, ResultCallback<DiscountCouponResult> resultCallback) {
        // Sends the request object unchanged and forwards the result; failures arrive as a
        // Throwable built from the server message.
        ApiServices.apiService.receiveCoupon(couponReceiveRequest).subscribe(new BaseObserver<DiscountCouponResult>() {
            @Override
            protected boolean onFailure(String code, String msg) {
                if (resultCallback != null) {
                    resultCallback.onError(new Throwable(msg));
                }
                return false;
            }

            @Override
            public void onSuccess(DiscountCouponResult discountCouponResult) {
                if (resultCallback != null) {
                    resultCallback.onNext(discountCouponResult);
                }
            }
        });
    }

    //优惠券领取
    public void loadCoupon(CouponReceiveRequest couponReceiveRequest, ResultCallback<CouponNewVo> resultCallback) {
        // Same flow as loadDiscountCoupons but against the coupon detail endpoint, returning a
        // single CouponNewVo.
        ApiServices.apiService.receiveCouponDetail(couponReceiveRequest).subscribe(new BaseObserver<CouponNewVo>() {
            @Override
            protected boolean onFailure(String code, String msg) {
                if (resultCallback != null) {
                    resultCallback.onError(new Throwable(msg));
                }
                return false;
            }

            @Override
            public void onSuccess(CouponNewVo couponNewVo) {
                if (resultCallback != null) {
                    resultCallback.onNext(couponNewVo);
                }
            }
        });
    }

    //营销活动获取
    public void loadPromotion(int groupType, String ids, int type, int pageIndex, int componentNum, ResultCallback<PromotionEntity> thisCallBack, ResultCallback<HashMap<Integer, CategoryCommoditiesResult>> allCallBack) {
        // Runs two requests in sequence. The promotion goes to thisCallBack, then its store
        // commodity ids are loaded through loadStoreCommodityMap, whose result or error goes to
        // allCallBack.
        HashMap<String, Object> map = new HashMap<>();
        if (groupType == 32) {
            map.put("groupIds", ids);
        } else {
            map.put("promotionIds", ids);
        }
        map.put("storeId", AppConfig2.getStoreId());
        // The type is sent under orderType, and only when it is not -1.
        if (type != -1) {
            map.put("orderType", type);
        }

        ApiServices.apiService.getPromotion(map).subscribe(new BaseObserver<PromotionEntity>() {
            @Override
            protected boolean onFailure(String code, String msg) {
                // A failure of the promotion request is reported to allCallBack only; thisCallBack
                // receives nothing in that case.
                if (allCallBack != null) {
                    allCallBack.onError(new Throwable(msg));
                }
                return false;
            }

            @Override
            public void onSuccess(PromotionEntity promotionEntity) {
                if (thisCallBack != null) {
                    thisCallBack.onNext(promotionEntity);
                }
                // The commodity request starts only after the promotion has arrived, because it
                // needs the promotion's store commodity ids.
                loadStoreCommodityMap(promotionEntity.getStoreCommodityIds(), pageIndex, componentNum, allCallBack);
            }
        });
    }


    // 加载营销商品
    public void loadPromotionCommodities(int groupType, String[] ids, int pageSize, int componentNum, int pageIndex, ResultCallback<HashMap<Integer, List<PromotionCommodityEntity>>> allCallBack) {
        // The ids go under groupIds as one comma-joined string when groupType is 32, otherwise
        // under promotionIdList as the array itself; a null or empty array adds neither. pageSize
        // is sent under startTimeScope and left out when it is -1, and componentNum is sent under
        // type.
        HashMap<String, Object> map = new HashMap<>();
        LoginResult.CustomerInfoBean userInfo = UserSessionManager.getInstance().getCustomerInfo();

        map.put("storeId", AppConfig2.getStoreId());
        if (userInfo != null) {
            map.put("customerId", userInfo.getCustomerId());
        }
        if (pageSize != -1) {
            map.put("startTimeScope", pageSize);
        }

        if (ids != null && ids.length > 0) {
            if (groupType == 32) {
                map.put("groupIds", joinIds(Arrays.asList(ids)));
            } else {
                map.put("promotionIdList", ids);
            }
        }
        map.put("type", componentNum);


        // Uses the same conversion as loadPromotionCommodityMap: anything other than code "0" with
        // non-empty data becomes an empty list instead of an error.
        Observable<List<PromotionCommodityEntity>> result =
                ApiServices
                        .apiServiceAlt
                        .getPromotionCommodityList(map)
                        .map(new Function<BaseResultEntity<List<PromotionCommodityEntity>>, List<PromotionCommodityEntity>>() {
                            @Override
                            public List<PromotionCommodityEntity> apply(BaseResultEntity<List<PromotionCommodityEntity>> thisResult) throws Exception {
                                List<PromotionCommodityEntity> thisList = new ArrayList<>();
                                if (thisResult != null && thisResult.getCode().equals("0") && !ListUtils.isEmpty(thisResult.getData())) {
                                    thisList = thisResult.getData();
                                }
                                return thisList;
                            }
                        });
        // The single-entry result map is keyed by pageIndex. As elsewhere, just emits once, so the
        // callback gets at most one onNext per call.
        Observable.zip(Observable.just(pageIndex),
                result,
                (integer, promotionCommodityEntityList) -> toPromotionCommodityPageMap(integer, promotionCommodityEntityList))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<HashMap<Integer, List<PromotionCommodityEntity>>>() {
                    @Override
                    public void accept(HashMap<Integer, List<PromotionCommodityEntity>> integerListHashMap) throws Exception {
                        if (allCallBack != null) {
                            allCallBack.onNext(integerListHashMap);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (allCallBack != null) {
                            allCallBack.onError(throwable);
                        }
                    }
                });
    }

    /**
     * Same single-entry construction as toPromotionCommodityMap, here receiving the page index as
     * its key.
     */
    private static HashMap<Integer, List<PromotionCommodityEntity>> toPromotionCommodityPageMap(Integer integer, List<PromotionCommodityEntity> promotionCommodityEntities) throws Exception {
        HashMap<Integer, List<PromotionCommodityEntity>> resultBeanHashMap = new HashMap<>();
        resultBeanHashMap.put(integer, promotionCommodityEntities);
        return resultBeanHashMap;
    }

    //营销活动获取
    public void loadPromotionById(List<String> promotionId, int type, int status, ResultCallback<PromotionEntity> resultCallback) {
        // Only the first id in the list is sent; the others are ignored. An empty or null list
        // sends no promotionId at all, while type and status are always sent, including when they
        // are -1.
        HashMap<String, Object> map = new HashMap<>();
        if (!ListUtils.isEmpty(promotionId)) {
            map.put("promotionId", promotionId.get(0));
        }
        map.put("storeId", AppConfig2.getStoreId());
        map.put("type", type);
        map.put("status", status);

        ApiServices.apiService.getPromotion(map).subscribe(new BaseObserver<PromotionEntity>() {
            @Override
            protected boolean onFailure(String code, String msg) {
                if (resultCallback != null) {
                    resultCallback.onError(new Throwable(msg));
                }
                return false;
            }

            @Override
            public void onSuccess(PromotionEntity promotionEntity) {
                if (resultCallback != null) {
                    resultCallback.onNext(promotionEntity);
                }
            }
        });
    }
}
