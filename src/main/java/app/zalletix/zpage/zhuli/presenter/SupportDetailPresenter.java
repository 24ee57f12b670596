/*
 * Serves the boost detail screen through a PromotionCallbacks.Callback. It loads a commodity's
 * boost detail, a search page and a boost init record, and it fetches confirmable shops. Each
 * loader makes one API request and forwards the parsed body to the matching callback method.
 * buildConfirmOrder synchronously assembles the ConfirmOrderParams that loadConfirmShops takes,
 * and onConfirmShops receives those same params back together with the shop list.
 */
package app.zalletix.zpage.zhuli.presenter;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.presenter.confirmorder.ConfirmOrderParams;
import app.zalletix.presenter.search.CommoditySearchRequest;
import app.zalletix.presenter.shopcart.CartAddRequest;
import app.zalletix.util.ToastUtils2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupportDetailPresenter extends BaseNPresenter {
    private PromotionCallbacks.Callback callback;
    private Activity activity;
    public SupportDetailPresenter(PromotionCallbacks.Callback callback,Activity activity) {
        super();
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * commodityId is parsed to a long, so a non-numeric id throws NumberFormatException before any
     * request is made. The customer id comes from the session's customer info, so a logged-in
     * session is required.
     */
    public void loadCommodityDetail(String commodityId, String promotionBoostNo) {
        HashMap<String, Object> map = new HashMap();
        map.put("promotionBoostNo", promotionBoostNo);
        map.put("commodityId", Long.parseLong(commodityId));
        map.put("storeId", AppConfig2.getStoreId());
        map.put("customerId", UserSessionManager.getInstance().getCustomerInfo().getCustomerId());
        ApiServices.apiService.getBoostCommodityDetail((Map) map).subscribe(new ApiSubscriber<CategoryCommoditiesResult.ListBean>(this) {
            @Override
            public void onSuccess(CategoryCommoditiesResult.ListBean t) {
                callback.onListLoaded(t);
            }
        });
    }

    public void searchCommodities(String storeId, int pageIndex, int pageSize) {
        CommoditySearchRequest commoditySearchRequest = new CommoditySearchRequest();
        commoditySearchRequest.setStoreId(storeId);
        commoditySearchRequest.setPageSize(pageSize);
        commoditySearchRequest.setPageIndex(pageIndex);
        ApiServices.apiService.searchCommodities(commoditySearchRequest)
                .subscribe(new ApiSubscriber<CategoryCommoditiesResult>(this) {

                    @Override
                    public void onSuccess(CategoryCommoditiesResult t) {
                        callback.onResultLoaded(t);
                    }

                    // Returning false without calling super skips the base subscriber's failure
                    // handling, and the callback hears nothing about the failure.
                    @Override
                    protected boolean onFailure(String code, String msg) {
                        return false;
                    }
                });
    }


    /**
     * Has the same session requirement as loadCommodityDetail. The ids go as strings, and
     * boostGoalType 1 is the same value SupportActivePresenter sends.
     */
    public void loadPromotionBoost(String promotionId, String commodityId) {
        HashMap<String, Object> params = new HashMap();
        params.put("boostGoalType", 1);
        params.put("customerId", UserSessionManager.getInstance().getCustomerInfo().getCustomerId());
        params.put("promotionId", promotionId);
        params.put("commodityId", commodityId);
        ApiServices.apiService.getBoostInit(params).subscribe(new ApiSubscriber<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost>(this) {
            @Override
            public void onSuccess(CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost t) {
                callback.onBoostSelected(t);
            }
        });
    }

    public void loadConfirmShops(ConfirmOrderParams params, Activity activity) {
        // The activity passed as an argument, not the field, is handed to the subscriber.
        ApiServices.apiServiceAlt.getConfirmShops(params).subscribe(new ErrorHandlingSubscriber<BaseResultEntity<List<ConfirmShopBean>>>(this,activity) {
            @Override
            public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> t) {
                // Only a response code of "0" counts as success. Any other code shows the server
                // message as a toast and leaves the callback uncalled.
                if (t.getCode().equals("0")) {
                    callback.onConfirmShops(params,t.getData());
                } else {
                    ToastUtils2.getInstance().showToastDelayed(t.getMsg());
                }

            }
        });
    }


    /**
     * Builds parameters for buying one unit of the given commodity. A CartAddRequest with cart
     * type 1 and quantity 1 is filled first, and its values are copied into the
     * ConfirmOrderParams, so the quantity is always 1. The cart request itself is not sent here.
     */
    public ConfirmOrderParams buildConfirmOrder(CategoryCommoditiesResult.ListBean listBean) {
        CartAddRequest cartAddRequest = new CartAddRequest();
        cartAddRequest.setStoreId(listBean.getStoreId());
        cartAddRequest.setCommodityId(listBean.getCommodityId());
        cartAddRequest.setCartType(1);
        cartAddRequest.setQuantity(1);
        ConfirmOrderParams params = new ConfirmOrderParams();
        params.setCommodityId(cartAddRequest.getCommodityId());
        params.setStoreId(cartAddRequest.getStoreId());
        params.setQuantity(cartAddRequest.getQuantity());
        // Address id, latitude and longitude are taken from the App instance's storeId, altitude
        // and radius fields. The numbers become strings by concatenation with "".
        params.setAddressId(App.getInstance().storeId);
        params.setDeliveryConfigId(MatchedStoreManager.Companion.getInstance().getDeliveryConfigId());
        params.setLat(App.getInstance().altitude + "");
        params.setLng(App.getInstance().radius + "");
        return params;
    }
}
