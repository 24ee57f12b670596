/*
 * Builds request parameter maps for the commodity, promotion, coupon, store and cart endpoints of
 * NetFactory's service APIs. It sends each request and forwards the outcome to a caller-supplied
 * BaseObserver, skipping delivery when that observer is null. Decoration-page requests whose data
 * must be matched back to a page component go through startBindRequest, or an inline copy of it.
 * These zip a tag id with the response into a one-entry map, so the caller can tell which
 * component the data belongs to. getSpikeCommodity chains two calls, and both add-to-cart methods
 * refresh cached cart counts through getCartData after a successful add.
 */
package app.zalletix.zpage.decoration;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.IntRange;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.common.utils.ProductStockUtils;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CouponCommodityRequestEntity;
import app.zalletix.entity.resulte.CouponSecondResult;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.entity.resulte.FightTogetherEntity;
import app.zalletix.entity.resulte.MacthedStoreEntity;
import app.zalletix.entity.resulte.OrderComeBatchResult;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.product.ProductEntity;
import app.zalletix.remote.NetFactory;
import app.draleria.bussinessutils.utils.ListUtils;

import app.zalletix.entity.BaseResultEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields; every method builds its own fresh parameter map, so one instance can
 * issue any number of overlapping requests.
 */
public class CommodityRequest {
    /**
     * Public, static and mutable, so a change from anywhere alters the page size of every later
     * request that reads it. Those are the first getCommodityDetailById overload,
     * getStoreCommodityDetailById, getPromotionCommodityById and getMarketingList. The overloads
     * that take their own pageSize, getBestCoupon and getPromotionList do not read it.
     */
    public static int pageSize = 30;

    /**
     * Untagged variant: fetches one page of commodity details using the shared pageSize and hands
     * the raw result to observer.onNext. A backend failure reaches onError as a Throwable built
     * from the message alone, so the error code is lost.
     */
    @SuppressLint("CheckResult")
    public void getCommodityDetailById(List<String> commodityIds, @IntRange(from = 1) int pageIndex, final BaseObserver<CategoryCommoditiesResult> observer, int pageType) {
        HashMap<String, Object> map = new HashMap<>();
        // Type 22 selects the commodityIds key; any other value sends the same ids as
        // channelCommodityIds. Example: pageType 22 with ids ["a"] yields {commodityIds:["a"],
        // storeId, pageIndex, pageSize}, while pageType 0 yields channelCommodityIds:["a"]
        // instead.
        if (pageType == 22) {
            map.put("commodityIds", commodityIds);
        } else {
            map.put("channelCommodityIds", commodityIds);
        }

        // The store id is read from Constants at call time, so each page request uses whatever
        // store is current when it is issued.
        map.put("storeId", Constants.getStoreId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);

        NetFactory.SERVICE_API.getCommodityDetailById(map)
                .subscribe(new SuccessObserver<CategoryCommoditiesResult>() {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult model) {
                        if (observer != null) {
                            observer.onNext(model);
                        }
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        if (observer != null) {
                            observer.onError(new Throwable(errorMsg));
                        }
                        return false;
                    }
                });
    }

    /**
     * Delegates with pageType 0, so this overload always sends the ids as channelCommodityIds.
     */
    @SuppressLint("CheckResult")
    public void getCommodityDetailById(List<String> commodityIds, @IntRange(from = 1) int pageIndex,
            int pageSize, int tagId, final BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer) {
        getCommodityDetailById(commodityIds,pageIndex,pageSize,tagId,observer,0);
    }

    /**
     * @param pageType if type is 22,should use commodityIds,normal channelCommodityIds
     */
    @SuppressLint("CheckResult")
    public void getCommodityDetailById(List<String> commodityIds,
            @IntRange(from = 1) int pageIndex, int pageSize, int tagId,
            final BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer, int pageType) {
        // Builds the same map as the untagged overload, except that pageSize is the caller's
        // argument rather than the shared field. The response goes through startBindRequest and
        // comes back keyed by tagId.
        HashMap<String, Object> map = new HashMap<>();
        if (pageType == 22) {
            map.put("commodityIds", commodityIds);
        } else {
            map.put("channelCommodityIds", commodityIds);
        }
        map.put("storeId", Constants.getStoreId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        Observable<CategoryCommoditiesResult> observable = NetFactory.SERVICE_API.getCommodityDetailById(map);
        startBindRequest(tagId, observable, observer);

    }

    /**
     * Pairs the tag with the response so the caller receives {tag: result}. Observable.just emits
     * a single value, so zip pairs it with only the first item the request emits. Subscription
     * happens on the io scheduler and there is no observeOn, unlike getMarketingList and the
     * coupon methods. Callbacks therefore arrive on whatever thread the request emits on.
     */
    @SuppressLint("CheckResult")
    private void startBindRequest(final int tag, Observable observable,
            final BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer) {
        Observable observableTag = Observable.just(tag);
        // Example: tag 7 and result R produce a new HashMap {7: R}, one map per response. The
        // Disposable returned by subscribe is discarded, so the request cannot be cancelled from
        // here; the CheckResult suppression covers that.
        Observable.zip(observableTag, observable, new BiFunction<Integer, CategoryCommoditiesResult,
                HashMap<Integer, CategoryCommoditiesResult>>() {
            @Override
            public HashMap<Integer, CategoryCommoditiesResult> apply(Integer integer,
                    CategoryCommoditiesResult s) throws Exception {
                HashMap<Integer, CategoryCommoditiesResult> map = new HashMap<>();
                map.put(integer, s);
                return map;
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<HashMap<Integer, CategoryCommoditiesResult>>() {
                    @Override
                    public void accept(HashMap<Integer, CategoryCommoditiesResult> hashMap)
                            throws Exception {
                        if (observer != null){ observer.onNext(hashMap);}
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors pass through as the original Throwable, unlike the
                        // SuccessObserver-based methods, which rebuild them from the message only.
                        if (observer != null){ observer.onError(throwable);}
                    }
                });
    }


    /**
     * 通过门店页面Id获取商品信息
     */
    public void getStoreCommodityDetailById(List<String> commodityIds,
            @IntRange(from = 1) int pageIndex, int tagId,
            final BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer) {
        // No storeId is added here, unlike the other commodity queries, and the request goes to
        // the getCouponProduct endpoint. The ids are store commodity ids, such as those
        // getSpikeCommodity takes from a PromotionEntity.
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeCommodityIds", commodityIds);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        Observable<CategoryCommoditiesResult> observable = NetFactory.SERVICE_API.getCouponProduct(map);
        startBindRequest(tagId, observable, observer);

    }

    /**
     * 获取单商品数据
     */
    public void getCommodityData(Context context, String channelCommodityId, String storeId,
            final BaseObserver<CategoryCommoditiesResult.ListBean> observer) {

        // Fetches one commodity by channel commodity id and store id and forwards the ListBean
        // unchanged. Failures become a Throwable holding only the message.
        NetFactory.SERVICE_API.getCommodityData(channelCommodityId, storeId)
                .subscribe(new SuccessObserver<CategoryCommoditiesResult.ListBean>() {

                    @Override
                    public void onSuccess(CategoryCommoditiesResult.ListBean listBean) {
                        if (observer != null) {
                            observer.onNext(listBean);
                        }
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        if (observer != null) {
                            observer.onError(new Throwable(errorMsg));
                        }
                        return false;
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getC2mCommodityData(String commodityId, String storeId, BaseObserver<CategoryCommoditiesResult.ListBean> observer) {
        // getC2mData receives storeId first and commodityId second, the reverse of this method's
        // own parameter order. Because plain lambdas are used, errors reach the observer as the
        // original Throwable.
        Observable<CategoryCommoditiesResult.ListBean> c2mData = NetFactory.SERVICE_API.getC2mData(storeId, commodityId);
        // Both callbacks go to the observer when it is not null. No thread switch happens in
        // between.
        c2mData.subscribe(listBean -> {
            if (observer != null) {
                observer.onNext(listBean);
            }
        }, throwable -> {
            if (observer != null) {
                observer.onError(throwable);
            }
        });
    }

    /*==============================立即购买请求===================================*/

    /**
     * 直接加入购物车
     */
    //加入购物车数据
    public void addShopCartSingle(AddShopCartModule addShopCartModule,
            final BaseObserver<AddShopBeanRequest> observer) {
        // Adds the item described by the module. On success the observer is notified first, then
        // getCartData refreshes the cached cart counts; on failure no refresh happens.
        NetFactory.SERVICE_API.addShopCartList(addShopCartModule)
                .subscribe(new SuccessObserver<AddShopBeanRequest>() {

                    @Override
                    public void onSuccess(AddShopBeanRequest model) {
                        if (observer != null) {
                            observer.onNext(model);
                        }
                        getCartData();
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        if (observer != null) {
                            observer.onError(new Throwable(errorMsg));
                        }
                        return false;
                    }
                });
    }

    // 加入购物车
    public void addShopCartByList(List<CategoryCommoditiesResult.ListBean> listBeans,
            final BaseObserver<List<OrderComeBatchResult>> observer) {
        // Each commodity becomes one entry with quantity 1 and cartType 1, the same cartType that
        // getCartData later queries. Each bean's own storeId is used, not the current store from
        // Constants. An empty list sends an empty batch.
        List<HashMap<String, Object>> list = new ArrayList<>();
        for (CategoryCommoditiesResult.ListBean bean : listBeans) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("commodityId", bean.getCommodityId());
            map.put("storeId", bean.getStoreId());
            map.put("quantity", 1);
            map.put("cartType", 1);
            list.add(map);
        }
        // 添加到购物车
        NetFactory.SERVICE_API.getComeBatch(list)
                .subscribe(new SuccessObserver<List<OrderComeBatchResult>>() {

                    @Override
                    public void onSuccess(List<OrderComeBatchResult> orderComeBatchResults) {
                        if (observer != null) {
                            observer.onNext(orderComeBatchResults);
                        }
                        // The refresh runs only after success and after the observer has been
                        // told. Its own errors are swallowed inside getCartData, so this caller
                        // never learns of them.
                        getCartData();
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        if (observer != null) {
                            observer.onError(new Throwable(errorMsg));
                        }
                        return false;
                    }
                });
    }

    /**
     * 获取优惠券
     */
    public void getCardVoucher(DiscountCouponModule discountCouponModule,
            final BaseObserver<DiscountCouponResult> couponResultBaseObserver) {
        // Posts the coupon query module as given and forwards the DiscountCouponResult; no store
        // or paging fields are added here.
        NetFactory.SERVICE_API.getCardVoucher(discountCouponModule)
                .subscribe(new SuccessObserver<DiscountCouponResult>() {
                    @Override
                    public void onSuccess(DiscountCouponResult model) {
                        if (couponResultBaseObserver != null) {
                            couponResultBaseObserver.onNext(model);
                        }
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        if (couponResultBaseObserver != null) {
                            couponResultBaseObserver.onError(new Throwable(errorMsg));
                        }
                        return false;
                    }
                });

    }

    /**
     * 获取秒杀商品
     */

    public void getSpikeCommodity(String promotionIds, int type, int pageIndex, int tagId,
            BaseObserver<PromotionEntity> entityBaseObserver,
            final BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer) {
        // Two-step flow: first fetch the promotion for the given ids and the current store, then
        // load a page of its store commodities. A type of -1 leaves orderType out of the request;
        // any other value is sent.
        HashMap<String, Object> map = new HashMap<>();
        map.put("promotionIds", promotionIds);
        map.put("storeId", Constants.getStoreId());
        if (type != -1) {
            map.put("orderType", type);
        }
        NetFactory.SERVICE_API.getOptimalPromotion(map)
                .subscribe(new SuccessObserver<PromotionEntity>() {
                    @Override
                    public void onSuccess(PromotionEntity model) {
                        // entityBaseObserver receives the promotion before the second request is
                        // issued.
                        if (entityBaseObserver != null) {
                            entityBaseObserver.onNext(model);
                        }
                        // The promotion's store commodity ids go to getStoreCommodityDetailById
                        // with the same pageIndex and tagId. The list therefore reaches observer
                        // keyed by tagId, with the threading of startBindRequest.
                        getStoreCommodityDetailById(model.getStoreCommodityIds(), pageIndex, tagId, observer);
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        // A failure of the promotion lookup is reported to the list observer, not
                        // to entityBaseObserver, which then gets no callback at all.
                        if (observer != null) {
                            observer.onError(new Throwable(errorMsg));
                        }
                        return false;
                    }
                });
    }


    /**
     * 获取推荐的促销活动
     *
     * @param type "promotionId": "7d407583e1f547cba2adb6928b072bb8",
     *             "type": 3,
     *             "status": 4,
     */
    public void getOptimalPromotion(List<String> promotionIds, int type, int status, final BaseObserver<PromotionEntity> observer) {
        HashMap<String, Object> map = new HashMap<>();
        // promotionId is sent only for a non-empty list; with null or empty ids the key is absent,
        // so the query is filtered by store, type and status only. This key carries a list, while
        // getSpikeCommodity sends promotionIds as a string.
        if (!ListUtils.isEmpty(promotionIds)) {
        map.put("promotionId", promotionIds);
        }
        map.put("storeId", Constants.getStoreId());
        map.put("type", type);
        map.put("status", status);
        NetFactory.SERVICE_API.getOptimalPromotion(map)
                .subscribe(new SuccessObserver<PromotionEntity>() {
                    @Override
                    public void onSuccess(PromotionEntity model) {
                        if (observer != null) {
                            observer.onNext(model);
                        }
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        if (observer != null) {
                            observer.onError(new Throwable(errorMsg));
                        }
                        return false;
                    }
                });
    }

    /**
     * 获取商品列表商品
     */

    public void getPromotionCommodityById(String promotionId,
            @IntRange(from = 1) int pageIndex, int tagId,
            final BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer) {
        // Delegates with promotionType -1, which leaves promotionType out of the request.
        getPromotionCommodityById(promotionId,-1,pageIndex,tagId,observer);
    }
    public void getPromotionCommodityById(String promotionId,int promotionType,@IntRange(from = 1) int pageIndex, int tagId,
                                          final BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer) {
        HashMap<String, Object> map = new HashMap<>();
        // A null or empty promotionId adds neither id key, so the query is filtered only by store
        // and paging. A value containing a comma goes out unsplit under the plural key. Example:
        // "p1,p2" becomes promotionIds="p1,p2", while "p1" becomes promotionId="p1".
        if (!TextUtils.isEmpty(promotionId)) {

        if (promotionId.contains(",")) {
            map.put("promotionIds", promotionId);
        } else {
            map.put("promotionId", promotionId);
        }
        }
        if (promotionType != -1) {
            map.put("promotionType", promotionType);
        }
        map.put("storeId", Constants.getStoreId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        Observable<CategoryCommoditiesResult> observable = NetFactory.SERVICE_API.getPromotionCommodityDetailById(map);
        startBindRequest(tagId, observable, observer);

    }

    /**
     * 获取商品组合(营销组件)
     */
    public void getPromotionGroupId(int type, int tagId,
            final BaseObserver<HashMap<Integer, CategoryCommoditiesResult>> observer) {
        // Uses the same endpoint as getPromotionCommodityById but filters only by type and store,
        // with no paging fields. The result comes back keyed by tagId through startBindRequest.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type",type);
        map.put("storeId", Constants.getStoreId());
        Observable<CategoryCommoditiesResult> observable = NetFactory.SERVICE_API.getPromotionCommodityDetailById(map);
        startBindRequest(tagId, observable, observer);
    }
    /**
     * 获取找狗活动(营销组件)
     */
    @SuppressLint("CheckResult")
    public void getMarketingList(String ids, @IntRange(from = 1) int pageIndex, int tagId,
            final BaseObserver<HashMap<Integer, List<EatEntity>>> observer) {
        // Repeats the tag pairing of startBindRequest for a response that is a list of EatEntity.
        // The ids string is sent unchanged as pageIds, and paging uses the shared pageSize.
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageIds", ids);
        map.put("storeId", Constants.getStoreId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);

        Observable observableTag = Observable.just(tagId);
        Observable observable = NetFactory.SERVICE_API.getMarketingList(map);

        // Unlike startBindRequest, results are moved to the Android main thread before the
        // observer is called, so its callbacks can touch views directly. Only the first emitted
        // list is paired with the single tag.
        Observable.zip(observableTag, observable, new BiFunction<Integer, List<EatEntity>,
                HashMap<Integer, List<EatEntity>>>() {
            @Override
            public HashMap<Integer, List<EatEntity>> apply(Integer integer,
                    List<EatEntity> eatEntity) throws Exception {
                HashMap<Integer, List<EatEntity>> map = new HashMap<>();
                map.put(integer, eatEntity);
                return map;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<Integer, List<EatEntity>>>() {
                    @Override
                    public void accept(HashMap<Integer, List<EatEntity>> hashMap) throws Exception {
                        if (observer != null){ observer.onNext(hashMap);}
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (observer != null){ observer.onError(throwable);}
                    }
                });
    }


    /**
     * 优惠券专区商品数据获取
     *
     * @param list  type : 1.商戶  2.品牌  3.頻道  4.虛擬券類型 "idMaps":[{"id":"id","type":"1"}]
     */
    @SuppressLint("CheckResult")
    public void getCouponCommodity(Context context, List<CouponCommodityRequestEntity> list
            , int tagId,
            final BaseObserver<HashMap<Integer, List<DecorationCouponEntity>>> observer) {
        // idMaps carries the caller's list unchanged alongside the current store. The coupon list
        // comes back keyed by tagId and is delivered on the main thread.
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", Constants.getStoreId());
        map.put("idMaps", list);
        Observable observableTag = Observable.just(tagId);
        Observable observable = NetFactory.SERVICE_API.getCouponCommodity(map);

        Observable.zip(observableTag, observable, new BiFunction<Integer,
                List<DecorationCouponEntity>,
                HashMap<Integer, List<DecorationCouponEntity>>>() {
            @Override
            public HashMap<Integer, List<DecorationCouponEntity>> apply(Integer integer,
                    List<DecorationCouponEntity> eatEntity) throws Exception {
                HashMap<Integer, List<DecorationCouponEntity>> map = new HashMap<>();
                map.put(integer, eatEntity);
                return map;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<Integer, List<DecorationCouponEntity>>>() {
                    @Override
                    public void accept(HashMap<Integer, List<DecorationCouponEntity>> hashMap)
                            throws Exception {
                        if (observer != null){ observer.onNext(hashMap);}
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (observer != null){ observer.onError(throwable);}
                    }
                });
    }

    /**
     * 获取最优优惠券
     * channelCommodityIds ：存在外部尽量不要传空!
     */
    public void getBestCoupon(Context context, String[] list, int pageIndex, int pageSize,
            int tagId, final BaseObserver<HashMap<Integer, PageInationEntity<CouponSecondResult>>> observer) {
        // Sends the caller's array, paging values and the current store; pageSize here is the
        // argument, not the shared field. The paged coupon result is keyed by tagId and delivered
        // on the main thread.
        HashMap<String, Object> map = new HashMap<>();
        map.put("storeId", Constants.getStoreId());
        map.put("channelCommodityIds", list);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);

        Observable observableTag = Observable.just(tagId);
        Observable observable = NetFactory.SERVICE_API.getBestCoupon(map);

        Observable.zip(observableTag, observable, new BiFunction<Integer,
                PageInationEntity<CouponSecondResult>,
                HashMap<Integer, PageInationEntity<CouponSecondResult>>>() {
            @Override
            public HashMap<Integer, PageInationEntity<CouponSecondResult>> apply(Integer integer,
                    PageInationEntity<CouponSecondResult> eatEntity) throws Exception {
                HashMap<Integer, PageInationEntity<CouponSecondResult>> map = new HashMap<>();
                map.put(integer, eatEntity);
                return map;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<Integer, PageInationEntity<CouponSecondResult>>>() {
                    @Override
                    public void accept(HashMap<Integer, PageInationEntity<CouponSecondResult>> hashMap) throws Exception {
                        if (observer != null){ observer.onNext(hashMap);}
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (observer != null){ observer.onError(throwable);}
                    }
                });
    }

    /**
     * 获取活动
     * promotionIds 如果为null,则获取全部
     * type 1.普通促销(例子慢医系列) 2.抢购 3.秒杀 4.其他
     * status 1 未开始 2 进行中 3 已结束 4 售罄 5活动规则(满元) 6 已推荐
     */
    public void getPromotionList(Context context, String promotionIds, int pageIndex, int pageSize, int opType,
            int status, int type, final BaseObserver<List<PromotionEntity>> observer) {
        // promotionIds is put even when null, so the map then holds a null value for that key.
        // opType and channelId are always sent, while status and type are left out when they are
        // -1.
        HashMap<String, Object> map = new HashMap<>();
        map.put("promotionIds", promotionIds);
        map.put("storeId", Constants.getStoreId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("opType",opType);
        map.put("channelId",Constants.getChannelId());
        if (status != -1) {
            map.put("status", status);
        }
        if (type!=-1) {
            map.put("type", type);
        }
        NetFactory.SERVICE_API.getPromotionList(map)
                .subscribe(new SuccessObserver<ProductEntity<PromotionEntity>>() {
                    @Override
                    public void onSuccess(ProductEntity<PromotionEntity> productEntities) {
                        // A null response or an empty list is reported as onNext(null), not as an
                        // empty list, so observers must null-check. Otherwise only the list is
                        // passed on, and the paging fields of the ProductEntity are discarded.
                        if(productEntities==null||ListUtils.isEmpty(productEntities.getList())){
                            if (observer != null) {
                                observer.onNext(null);
                            }
                            return;
                        }
                        if (observer != null) {
                            observer.onNext(productEntities.getList());
                        }
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        if (observer != null) {
                            observer.onError(new Throwable(errorMsg));
                        }
                        return false;
                    }
                });

    }

    /**
     * 获取门店列表数据
     * 慢医跟找狗通用
     */
    @SuppressLint("CheckResult")
    public void getStores(Context context, double lat, double lng,
            int pageIndex, int pageSize,
            final BaseObserver<ProductEntity<MacthedStoreEntity>> observer) {
        HashMap<String, Object> map = new HashMap<>();
        // channelNo is read from the app's string resources, so context must be non-null here.
        // Position and paging values are sent as given, and the whole paged ProductEntity is
        // forwarded.
        map.put("channelNo", context.getResources().getString(R.string.easy_channel_no));
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        NetFactory.SERVICE_API.getStores(map)//多门店
                .subscribe(new SuccessObserver<ProductEntity<MacthedStoreEntity>>() {
                    @Override
                    public void onSuccess(ProductEntity<MacthedStoreEntity> entity) {
                        if (observer != null) {
                            observer.onNext(entity);
                        }
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        if (observer != null) {
                            observer.onError(new Throwable(errorMsg));
                        }
                        return false;
                    }
                });
    }

    public void getHasFightTogether(String num,
            final BaseObserver<List<FightTogetherEntity>> observer) {
        // Passes num directly as the request argument and forwards the resulting list unchanged.
        NetFactory.SERVICE_API.getHasFightTogether(num)
                .subscribe(new SuccessObserver<List<FightTogetherEntity>>() {
                    @Override
                    public void onSuccess(List<FightTogetherEntity> model) {
                        if (observer != null) {
                            observer.onNext(model);
                        }
                    }

                    @Override
                    protected boolean onFail(String errorCode, String errorMsg) {
                        if (observer != null) {
                            observer.onError(new Throwable(errorMsg));
                        }
                        return false;
                    }
                });
    }

    /**
     * 查询购物车数数据
     */
    public void getCartData() {
        // Queries cartType 1 with an empty itemIds list through the second service API. Store id
        // and delivery config come from the App context rather than Constants. The result is only
        // stored through ProductStockUtils; nothing is returned to callers.
        HashMap<String, Object> productMap = new HashMap<>();
        productMap.put("cartType", 1);
        productMap.put("storeId", App.getContext().storeId);
        productMap.put("itemIds", new ArrayList<>());
        productMap.put("deliveryConfigId", App.getContext().configId);
        NetFactory.SERVICE_API_2.getCartList(productMap)
                .subscribe(new SuccessObserver<BaseResultEntity<List<ShoppingCartBean>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ShoppingCartBean>> model) {
                        // The data list of a non-null response is handed to saveCartItemNum as-is,
                        // without checking whether it is null or empty.
                        if (model != null) {
                            List<ShoppingCartBean> shoppingCartBeanList = model.getData();
                            ProductStockUtils.getInstance().saveCartItemNum(shoppingCartBeanList);
                        }
                    }

                    // Overriding onError with an empty body drops any failure, so a failed refresh
                    // never calls saveCartItemNum and leaves the stored counts as they were.
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

}
