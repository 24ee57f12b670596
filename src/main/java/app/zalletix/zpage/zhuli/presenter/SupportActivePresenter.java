/*
 * Loads the data behind the boost activity screen and passes each result to an ActiveView.
 * loadSupportingData fires a commodity request and an underway-promotion request and zips them.
 * The view then gets both lists in one onSupportingDataLoaded call, or one onError if either
 * request fails. The other loaders each make a single request and forward its result through an
 * ErrorHandlingSubscriber tied to this presenter and the activity.
 */
package app.zalletix.zpage.zhuli.presenter;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.BoostLunBo;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.StartTimeScopePromotionBean;
import app.zalletix.presenter.search.CommoditySearchRequest;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public  class SupportActivePresenter extends BaseNPresenter {
    private SupportActiveContract.ActiveView view;
    private Activity activity;
    public SupportActivePresenter(SupportActiveContract.ActiveView view, Activity activity) {

        super();
        this.view = view;
        this.activity = activity;
    }

    /**
     * promotionIds is a comma-separated string: "12,34" becomes the list ["12", "34"], sent as
     * promotionIdList. A null or empty string leaves that key out, so the request carries only
     * customer, store and goal type.
     */
    public void loadSupportingData(String promotionIds) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        LoginResult.CustomerInfoBean c = UserSessionManager.getInstance().getCustomerInfo();
        int customerId;
        // Without customer info in the session, both requests send customerId 0.
        if (c != null) {
            customerId = c.getCustomerId();
        } else {
            customerId = 0;
        }

        map.put("storeId", AppConfig2.getStoreId());
        map.put("customerId", customerId);

        Observable goodsActiveLunbo = ApiServices.apiService.getBoostCommodities(map);

        ArrayList promotionIdList;
        HashMap boostParams = MapFactory.ofObjectMap();
        boostParams.put("customerId", customerId);
        boostParams.put("storeId", AppConfig2.getStoreId());
        boostParams.put("boostGoalType", 1);

        if (!StringUtils.isEmpty(promotionIds)) {
            promotionIdList = new ArrayList();
            // split drops trailing empty pieces, so "12,34," gives two ids. An inner gap such as
            // "12,,34" still adds an empty id to the list.
            String[] ids = promotionIds.split(",");
            if (ids != null) {
                int len = ids.length;
                for (int i = 0; i < len; i++)
                    promotionIdList.add(ids[i]);
                boostParams.put("promotionIdList", promotionIdList);
            }
        }

        Observable promotionsObservable = ApiServices.apiService.getUnderwayBoostPromotions(boostParams);

        SupportActivePresenter presenter = this;
        // zip pairs the first emission of each request and emits nothing until both have answered.
        // The two lists are packed into a map keyed 0 and 1, and onSupportDataLoaded unpacks them
        // by the same keys.
        Observable.zip(goodsActiveLunbo, promotionsObservable, new BiFunction<List<? extends CategoryCommoditiesResult.ListBean>, List<? extends StartTimeScopePromotionBean>, HashMap<Integer, Object>>() {
                    @Override
                    public HashMap<Integer, Object> apply(List<? extends CategoryCommoditiesResult.ListBean> commodity, List<? extends StartTimeScopePromotionBean> lunbos) throws Exception {
                        HashMap<Integer, Object> map = new HashMap();
                        map.put(0, commodity);
                        map.put(1, lunbos);
                        return map;
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(
                        new Consumer<HashMap<Integer, Object>>() {
                            public final void accept(HashMap<Integer, Object> dataMap) throws Exception {
                                presenter.onSupportDataLoaded(dataMap);
                            }
                        }, new Consumer<Throwable>() {
                            public final void accept(Throwable error) throws Exception {
                                presenter.onLoadError(error);
                            }
                        });

    }

    /**
     * Keys 0 and 1 must match the ones written in the zip function. The unchecked casts pass both
     * lists through unchanged.
     */
    private void onSupportDataLoaded(HashMap dataMap) throws Exception {
        List hotCommodityList = (List) dataMap.get(0);
        List lunboList = (List) dataMap.get(1);
        view.onSupportingDataLoaded(hotCommodityList,lunboList);
    }

    /**
     * Receives an error from either request or from the zip function. The view gets a single
     * message with the throwable's text appended.
     */
    private void onLoadError(Throwable error) throws Exception {
        view.onError("getSupportFromMeAndSupportingData error" + error.toString());
    }


    /**
     * Requests the first page of the given commodities with the boost flag set, and forwards the
     * whole result to onCommoditiesLoaded.
     */
    public void loadCommodities(List<String> storeCommodityIds, int pageSize) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("isBoostInvoke", true);
        map.put("storeCommodityIds", storeCommodityIds);
        map.put("pageIndex", 1);
        map.put("pageSize", 30);

        ApiServices.apiService.getCommoditiesByIds(map).subscribe(
                new ErrorHandlingSubscriber<CategoryCommoditiesResult>(this,activity) {
                    @Override
                    public void onSuccess(CategoryCommoditiesResult result) {
                        view.onCommoditiesLoaded(result);
                    }
                });
    }


    public void searchCommodities(String storeId, int pageIndex, int pageSize) {
        CommoditySearchRequest searchRequest = new CommoditySearchRequest();
        searchRequest.setStoreId(storeId);
        searchRequest.setPageIndex(pageIndex);
        searchRequest.setPageSize(pageSize);

        ApiServices.apiService.searchCommodities(searchRequest).subscribe(new ErrorHandlingSubscriber<CategoryCommoditiesResult>(this,activity) {
            @Override
            public void onSuccess(CategoryCommoditiesResult result) {
                view.onSearchResultLoaded(result);
            }

            @Override
            protected boolean onFailure(String code, String msg) {
                view.onError(msg);
                return super.onFailure(code, msg);
            }
        });
    }

    /**
     * The banner list is fetched by channel number: the logged-in customer's own, or the app's
     * default channel string resource when there is no customer info.
     */
    public void loadBoostBanners() {
        LoginResult.CustomerInfoBean c = UserSessionManager.getInstance().getCustomerInfo();
        String defaultChannelNo = App.getInstance().getString(app.zalletix.R.string.easy_channel_no);
        String channelNo = c != null ? c.getChannelNo() : defaultChannelNo;
        ApiServices.apiService.getBoostLunBoList(channelNo).subscribe(new ErrorHandlingSubscriber<List<BoostLunBo>>(this,activity) {
            @Override
            public void onSuccess(List<BoostLunBo> boostList) {
                view.onBoostBannersLoaded(boostList);
            }

            @Override
            protected boolean onFailure(String code, String msg) {
                return super.onFailure(code, msg);
            }
        });

    }
}
