/*
 * Backs the integral coupon detail and confirm-order flow. It loads coupon or exchange details,
 * shop lists and order price checks, and submits payment, forwarding each successful response to a
 * ConfirmOrderContract.ConfirmOrderResultView. Detail loads send the app channel from AppConfig2
 * alongside the caller's channel id. The activity given at construction is used only by pay; the
 * loading methods take an activity per call for their ErrorHandlingSubscriber.
 */
package app.zalletix.zpage.integral.presenter;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.BaseResultEntity;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.ProIntegralDetailVo;
import app.zalletix.entity.resulte.WxPayParamsBean;
import app.zalletix.presenter.confirmorder.CartValidationResult;
import app.zalletix.presenter.confirmorder.ConfirmOrderParams;
import app.zalletix.presenter.platinum.OrderRequest;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.integral.contract.ConfirmOrderContract;

import java.util.List;

public class ProIntegralPresenter extends BaseNPresenter {
    private ConfirmOrderContract.ConfirmOrderResultView view;
    private Activity activity;

    public ProIntegralPresenter(ConfirmOrderContract.ConfirmOrderResultView callback, Activity activity) {
        view = callback;
        this.activity = activity;
    }

    /**
     * Both detail loaders report through view.onDetailLoaded, so the view cannot tell from the
     * callback which request answered and must track which one it made.
     */
    public void loadDetail(String channelId, String couponId, Activity activity) {
        ApiServices.AccountApi.getCouponDetail(AppConfig2.getChannelId(), channelId, couponId)
                .subscribe(new ErrorHandlingSubscriber<ProIntegralDetailVo>(this, activity) {
                    @Override
                    public void onSuccess(ProIntegralDetailVo result) {
                        view.onDetailLoaded(result);
                    }
                });
    }

    public void loadExchangeDetail(String channelId, String couponConvertId, Activity activity) {
        ApiServices.AccountApi.getExchangeDetail(AppConfig2.getChannelId(), channelId, couponConvertId)
                .subscribe(new ErrorHandlingSubscriber<ProIntegralDetailVo>(this, activity) {
                    @Override
                    public void onSuccess(ProIntegralDetailVo result) {
                        view.onDetailLoaded(result);
                    }
                });
    }

    public void loadCode(String code) {
        ApiServices.AppApi.queryCode(code)
                .subscribe(new ApiSubscriber<BaseResultEntity<String>>(this) {
                    @Override
                    public void onSuccess(BaseResultEntity<String> result) {
                        if (result.getCode().equals("0")) {
                            view.onError(result.getData());
                        }
                    }
                });
    }

    /**
     * params is final so the success callback can hand the same request back to the view together
     * with the shop list.
     */
    public void loadConfirmShops(final ConfirmOrderParams params, Activity activity) {
        ApiServices.AppApi.getConfirmShops(params)
                .subscribe(new ErrorHandlingSubscriber<BaseResultEntity<List<ConfirmShopBean>>>(this, activity) {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ConfirmShopBean>> result) {
                        // Code "0" counts as success. Any other code shows the server message as a
                        // delayed toast, and the view is not called.
                        if (result.getCode().equals("0")) {
                            view.onShopsLoaded(params, result.getData());
                        } else {
                            ToastUtils2.getInstance().showToastDelayed(result.getMsg());
                        }
                    }

                });
    }

    /**
     * Sends the order lines to checkOrder and hands the validation result to onConfirmRequested.
     * Failures stay with ApiSubscriber.
     */
    public void loadPriceInfo(List<OrderRequest> params) {
        ApiServices.AccountApi.checkOrder(params)
                .subscribe(new ApiSubscriber<CartValidationResult>(this) {
                    @Override
                    public void onSuccess(CartValidationResult result) {
                        view.onConfirmRequested(result);
                    }
                });
    }

    public void pay(PayModule payHubs, String orderId) {
        // Without the activity from the constructor, no request is made and the view gets no
        // callback.
        if (activity == null) {
            return;
        }
        ApiServices.AccountApi.pay(orderId, payHubs)
                .subscribe(new ErrorHandlingSubscriber<WxPayParamsBean>(this, activity) {
                    @Override
                    public void onSuccess(WxPayParamsBean result) {
                        // The WxPayParamsBean is not passed on; the view only learns that the
                        // payment request succeeded.
                        view.onReady();
                    }

                });
    }

}
