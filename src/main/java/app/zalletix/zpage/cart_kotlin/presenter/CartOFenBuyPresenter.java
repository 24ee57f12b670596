/*
 * Sends two paged product requests for a cart screen and hands each reply to the view passed in at
 * construction. loadCommonShops fills a raw parameter map and sends it through
 * apiServiceAlt.getCommonShops. Only a reply whose code is "0" reaches dealCommonShop.
 * searchCommodities fills a CommoditySearchRequest instead, sends it through apiService, and
 * routes success to onCartForUSuccess and failure text to onError. Both subscribers receive this
 * presenter and the stored activity.
 */
package app.zalletix.zpage.cart_kotlin.presenter;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.presenter.search.CommoditySearchRequest;
import app.zalletix.zpage.cart_kotlin.contract.CartContract;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

@Metadata
public final class CartOFenBuyPresenter extends BaseNPresenter {

    private Activity activity;
    private CartContract.CartShopView view;
    public final CartContract.CartShopView getView() {
        return this.view;
    }

    public CartOFenBuyPresenter(CartContract.CartShopView mView, Activity mActivity) {
        this.view = mView;
        this.activity = mActivity;
    }

    public void loadCommonShops(int pageIndex, int pageSize) {
        HashMap params;
        // paramsMap, params and the later requestParams all name the same HashMap, so every put
        // below lands in the object that is finally sent.
        HashMap paramsMap = params = new HashMap();
        Map requestParams = (Map)params;
        String storeId = AppConfig2.getStoreId();
        // No store is stored until the home page has matched one; the cart's own request leaves it out then too.
        if (storeId != null) {
            requestParams.put("storeId", storeId);
        }
        requestParams = (Map)params;
        UserSessionManager sessionManager = UserSessionManager.getInstance();
        // Kotlin's checkExpressionValueIsNotNull throws if the session manager is null, which
        // stops the request before customerInfo is read.
        Intrinsics.checkExpressionValueIsNotNull(sessionManager, "LoginManager.getInstance()");
        LoginResult.CustomerInfoBean customerInfo = sessionManager.getCustomerInfo();
        Intrinsics.checkExpressionValueIsNotNull(customerInfo, "LoginManager.getInstance().userInfo");
        requestParams.put("customerId", customerInfo.getCustomerId());
        ((Map)params).put("pageIndex", pageIndex);
        ((Map)params).put("pageSize", pageSize);
        // The request carries storeId (when one is stored), customerId, pageIndex and pageSize;
        // customerId is checked non-null first, so a logged-out customer fails here before any
        // network call.
        ApiServices.apiServiceAlt.getCommonShops(paramsMap)
                .subscribe((Observer) (new ErrorHandlingSubscriber<BaseResultEntity<CategoryCommoditiesResult>>(this, this.activity) {
                    @Override
                    public void onSuccess(BaseResultEntity<CategoryCommoditiesResult> entity) {
                        // A null entity, or any code other than "0", is dropped without calling
                        // the view. Intrinsics.areEqual also tolerates a null code.
                        if ((entity != null) && Intrinsics.areEqual(entity.getCode(), "0")) {
                            CartOFenBuyPresenter.this.getView().dealCommonShop(entity.getData());
                        }
                    }

                }));
    }

    public void searchCommodities(String storeId, int pageIndex, int pageSize) {
        CommoditySearchRequest request = new CommoditySearchRequest();
        request.setStoreId(storeId);
        request.setPageSize(pageSize);
        request.setPageIndex(pageIndex);
        ApiServices.apiService.searchCommodityList(request).subscribe((Observer) (new ErrorHandlingSubscriber<CategoryCommoditiesResult>(this, this.activity) {
            @Override
            public void onSuccess(CategoryCommoditiesResult model) {
                // checkParameterIsNotNull throws on a null model, so the view is never called with
                // null.
                Intrinsics.checkParameterIsNotNull(model, "model");
                CartOFenBuyPresenter.this.getView().onCartForUSuccess(model);
            }

            @Override
            protected boolean onFailure(String errorCode, String errorMsg) {
                Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
                Intrinsics.checkParameterIsNotNull(errorMsg, "errorMsg");
                // Only the message reaches the view. The error code is null-checked but not passed
                // on.
                CartOFenBuyPresenter.this.getView().onError(errorMsg);
                return false;
            }
        }));
    }
}
