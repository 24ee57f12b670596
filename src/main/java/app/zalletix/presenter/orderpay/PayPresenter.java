/*
 * Drives order payment: it queries the pay time and requests payment parameters from the server
 * for WeChat, Alipay, points or balance. For the two third-party routes it hands those parameters
 * to a PayProcessor, which opens the external payment. The presenter registers itself as the
 * processor's result listener, so the trade-number, success, cancel, failure, onPaid, closed and
 * query-result callbacks come back here and are forwarded to the PayView. The paid flag is shared
 * state: each pay method clears it before its request, and the success, cancel and onPaid
 * callbacks set it. Callers read it through isPaid.
 */
package app.zalletix.presenter.orderpay;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.commodity.PayProcessor;
import app.zalletix.entity.resulte.AliPayParamsBean;
import app.zalletix.entity.resulte.PayModule;
import app.zalletix.entity.resulte.PayParamsBean;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.entity.resulte.WxPayParamsBean;

import java.util.HashMap;

public class PayPresenter extends BaseNPresenter implements PayProcessor.PayResultListener {

    private PayView view;
    private PayProcessor thirdPayHelper;
    private Activity activity;
    /**
     * Set to true once a third-party result is known (success, already paid, or a cancel, which
     * leaves nothing to confirm); every pay method resets it to false before its request.
     */
    private boolean paid = false;


    public PayPresenter(PayView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        // Registering this presenter as the listener is how the processor's outcomes reach the
        // overrides below.
        thirdPayHelper = new PayProcessor();
        thirdPayHelper.setPayResultListener(this);
    }


    public void queryPayTime(String orderNo) {
        ApiServices.AccountApi.getPayTime(orderNo).subscribe(new ErrorHandlingSubscriber<String>(this,activity) {
            @Override
            public void onResult(String timeStr) {
                view.onGetPayTime(timeStr);
            }
        });
    }

    /**
     * Same request as queryPayTime, but isShowLoading is passed to the subscriber constructor so
     * the caller controls that option.
     */
    public void queryPayTimeWithLoading(String orderNo, boolean isShowLoading) {
        ApiServices.AccountApi.getPayTime(orderNo).subscribe(new ErrorHandlingSubscriber<String>(this,activity,isShowLoading) {
            @Override
            public void onResult(String timeStr) {
                view.onGetPayTime(timeStr);
            }
        });
    }

    public void payByWeChat(PayModule pay, String accountPrice) {
        // Cleared before each request so a result from an earlier payment cannot leave isPaid true
        // for this one.
        paid = false;
        ApiServices.AccountApi.payOrderWx(accountPrice,pay).subscribe(new ErrorHandlingSubscriber<WxPayParamsBean>(this,activity) {
            @Override
            public void onResult(WxPayParamsBean wxPayParamsBean) {
                // The trade number goes to the view before the external payment starts. It is
                // still sent if the processor or activity is null and the payment is skipped.
                onTradeNoReceived(wxPayParamsBean.getTradeNo());
                if (thirdPayHelper != null && activity != null) {
                    thirdPayHelper.startWxPay(wxPayParamsBean,activity);
                }
            }
        });
    }

    public void payByAlipay(PayModule pay, String accountPrice) {
        paid = false;
        ApiServices.AccountApi.payOrderAli(accountPrice,pay).subscribe(new ErrorHandlingSubscriber<AliPayParamsBean>(this,activity) {
            @Override
            public void onResult(AliPayParamsBean aliPayParamsBean) {
                // Alipay follows the same order as the WeChat path: the trade number goes to the
                // view, then the external payment starts.
                onTradeNoReceived(aliPayParamsBean.getTradeNo());
                if (thirdPayHelper != null && activity != null) {
                    thirdPayHelper.startAliPay(aliPayParamsBean,activity);
                }
            }
        });
    }

    public void payByIntegral(PayModule pay, String accountPrice) {
        paid = false;
        // Points payment goes through NetFactory.SERVICE_API with a plain ApiSubscriber that gets
        // no activity. The returned bean is not read; only onIntegralPaySuccess is reported.
        app.zalletix.remote.NetFactory.SERVICE_API.getPayIntegral(accountPrice,pay).subscribe(new ApiSubscriber<WxPayParamsBean>(this) {
            @Override
            public void onResult(WxPayParamsBean wxPayParamsBean) {
               view.onIntegralPaySuccess();
            }
        });
    }

    /**
     * 余额支付
     *
     * @param param           为下单提交时的参数
     * @param accountAllPrice 实付
     */
    public void payByBalance(HashMap<String, Object> param, String accountAllPrice) {
        paid = false;
        ApiServices.AccountApi.payOrderGeneric(param,accountAllPrice).subscribe(new ApiSubscriber<PayParamsBean<String>>(this) {
            @Override
            public void onResult(PayParamsBean<String> data) {
                // A null body produces no view callback at all.
                if (data != null) {
                    view.paySuccess();
                }
            }

            @Override
            protected boolean onApiError(String errorEvent, String errorMessage) {
                // Server errors reach the view's onError through onError2.
                onError2(errorEvent,errorMessage);
                return false;
            }
        });
    }

    @Override
    public void onTradeNoReceived(String tradeNo) {
        view.dealTradeNo(tradeNo);
    }

    @Override
    public void onError2(String errorEvent, String errorMessage) {
        view.onError(errorMessage);
    }

    @Override
    public void onSuccess() {
        paid = true;
        if (view != null) {
            view.paySuccess();
        }
    }

    @Override
    public void onCancel() {
        // A cancel is a known result too: the callers' 支付确认中 dialog, which checks the payment and
        // leaves for the pay result page, is not offered after it.
        paid = true;
        if (view != null) {
            view.hintLoadingDialog();
        }
    }

    @Override
    public void onFailure() {
        // Failure leaves paid false, so isPaid still reports false afterwards.
        if (view != null) {
            view.hintLoadingDialog();
            view.onPayFail();
        }
    }

    @Override
    public void onPaid() {
        paid = true;
        if (view != null) {
            view.paySuccess();
        }
    }

    @Override
    public void onClosed() {
        // Closing also leaves paid unchanged.
        if (view != null) {
            view.onThirdPayFailed();
            view.hintLoadingDialog();
        }
    }

    @Override
    public void onQueryResult(ThirdPayResultBean resultBean) {
        if (view != null) {
            view.onThirdPayKnown(resultBean);
        }
    }

    /**
     * 是否准备好了第三方支付
     */
    public boolean isThirdPayReady() {
        // True only while the processor reports a payment in progress.
        return thirdPayHelper != null && thirdPayHelper.isPaying();
    }

    /**
     * 主动查询第三方支付结果
     */
    public void queryThirdPayResult(String tradeNo) {
        thirdPayHelper.queryPayResult(tradeNo);
    }

    public boolean isPaid() {
        return paid;
    }

}
