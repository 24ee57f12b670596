/*
 * Loads a promotion's commodities in two chained requests. The first returns one page of commodity
 * ids for the store and promotion, and the second fetches those commodities by id and gives them
 * to the CouponView. The loading dialog opens before the first request and stays up until the
 * second succeeds or either one fails; each error path hides it and reports the message. Both
 * parameter builders replace the shared params field with a new map and log it as JSON.
 */
package app.zalletix.product.coupon;

import android.util.Log;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.LoadingCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class SubtractPresenter extends BaseNPresenter {



    private HashMap<String, Object> params;
    private Gson gson;
    private CouponContract.CouponView view;


    public SubtractPresenter(LoadingCallback loadingCallback) {
        // The callback must also implement CouponContract.CouponView, or this cast throws
        // ClassCastException.
        this.view = (CouponContract.CouponView) loadingCallback;
        gson = new Gson();
    }

    public void loadPromotionProducts(String storeId, String promotionId, int pageIndex) {
        view.showLoadingDialog();
        ApiServices.apiService.getPromotionCommodityIds(buildStoreParams(storeId, promotionId, pageIndex))
                .subscribe(new ApiSubscriber<List<String>>(this) {
                    @Override
                    public void onSuccess(List<String> productIds) {
                        // The second request only starts after the ids arrive. The ids are already
                        // one page, so it always asks for the first page of them.
                        ApiServices.apiService.getCommoditiesByIds(buildCommodityParams(productIds, 1))
                                .subscribe(new ApiSubscriber<CategoryCommoditiesResult>(SubtractPresenter.this) {
                                    // The inner subscriber is built with SubtractPresenter.this
                                    // because a plain this there would be the outer subscriber,
                                    // not the presenter.
                                    @Override
                                    public void onSuccess(CategoryCommoditiesResult result) {
                                        view.hintLoadingDialog();
                                        view.showCommodities(result);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        view.hintLoadingDialog();
                                        view.onError(e.getMessage());
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hintLoadingDialog();
                        view.onError(e.getMessage());
                    }
                });
    }


    private HashMap<String, Object> buildCommodityParams(List<String> productIds, int pageIndex) {
        params = new HashMap<>();
        params.put("storeCommodityIds", productIds);
        params.put("pageIndex", pageIndex);
        // Both builders fix the page size at 30. With pageIndex 2, the first request sends
        // pageIndex 2 and pageSize 30, and the second sends the returned ids with pageIndex 1 and
        // pageSize 30.
        params.put("pageSize", 30);
        Log.e("map", gson.toJson(params));
        return params;
    }

    private HashMap<String, Object> buildStoreParams(String storeId, String promotionId, int pageIndex) {
        params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 30);
        params.put("promotionId", promotionId);
        Log.e("map", gson.toJson(params));
        return params;
    }
}
