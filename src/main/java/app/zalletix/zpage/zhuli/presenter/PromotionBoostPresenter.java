/*
 * Requests promotion boost data and share QR codes from the remote API service, with callers
 * receiving results through a ResultCallback. Each public method builds a fresh parameter map from
 * its arguments and the logged-in user held by LoginManager, then subscribes an observer to the
 * API call. The two nested observers wrap the caller's ResultCallback and pass each successful
 * response to it through onNext. Both requests send boostGoalType 1.
 */
package app.zalletix.zpage.zhuli.presenter;

import app.zalletix.api.ApiServices;
import app.zalletix.common.LoginManager;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.LoginResult;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import io.reactivex.Observer;

import java.util.HashMap;

public final class PromotionBoostPresenter {

    public final void loadPromotionBoost(int promotionId, String storeCommodityId, String promotionBoostNo,
                                         ResultCallback<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost> observer) {
        // The map is built fresh on every call, so no request parameters leak between calls.
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        map.put("promotionId", promotionId);
        map.put("commodityId", storeCommodityId);
        // When StringUtils reports the boost number empty, an empty string is sent in its place,
        // so the key is present in every request.
        if (StringUtils.isEmpty(promotionBoostNo)) {
            map.put("promotionBoostNo", "");
        } else {
            map.put("promotionBoostNo", promotionBoostNo);
        }
        LoginResult.CustomerInfoBean customerInfo = LoginManager.getInstance().getUserInfo();
        // With no logged-in user the key is still put, with a null value, rather than left out.
        map.put("customerId", customerInfo != null ? customerInfo.getCustomerId() : null);
        map.put("boostGoalType", 1);
        // The raw Observer cast lets the typed BaseObserver subscribe to whatever type
        // getBoostInit returns.
        ApiServices.apiService.getBoostInit(map)
            .subscribe((Observer) new PromotionBoostObserver(observer));
    }

    public final void loadShareQrCode(String promotionBoostNo,
                                      ResultCallback<String> observer) {
        HashMap<String, Object> map = MapFactory.ofObjectMap();
        // getUserInfo is dereferenced here and again below without a null check, so this call
        // needs a logged-in user.
        LoginResult.CustomerInfoBean customerInfo = LoginManager.getInstance().getUserInfo();
        map.put("channelNo", customerInfo.getChannelNo());
        map.put("qrCodeType", 10);
        map.put("promotionBoostNo", promotionBoostNo);
        map.put("boostGoalType", 1);
        LoginResult.CustomerInfoBean infoBean = LoginManager.getInstance().getUserInfo();
        map.put("shareCustomerId", infoBean.getCustomerId());
        ApiServices.apiService.getShareQrCode(map)
                .subscribe((Observer) new StringObserver(observer));
    }

    /**
     * Adapts the API observer to the caller's callback; the null check lets callers pass no
     * callback and still fire the request.
     */
    private static final class PromotionBoostObserver extends BaseObserver<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost> {
        final ResultCallback observer;

        PromotionBoostObserver(ResultCallback observer) {
            super();
            this.observer = observer;
        }

        @Override
        public void onSuccess(CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost model) {
            if (observer != null) {
                observer.onNext(model);
            }
        }

    }

    /**
     * Unlike PromotionBoostObserver, onSuccess here calls the callback without a null check, so
     * loadShareQrCode needs a non-null callback.
     */
    private static final class StringObserver extends BaseObserver<String> {
        final ResultCallback observer;

        StringObserver(ResultCallback observer) {
            super();
            this.observer = observer;
        }

        @Override
        public void onSuccess(String model) {
            observer.onNext(model);
        }
    }
}
