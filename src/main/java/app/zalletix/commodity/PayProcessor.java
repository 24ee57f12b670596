/*
 * Starts an Alipay or WeChat payment for an order and reports the outcome through one
 * PayResultListener. pay posts the order params to a server URL, and the server's parameters go to
 * startAliPay or startWxPay. These choose one of three paths: a zero-amount order succeeds at
 * once, a payWay of YL_WAY sends the payload through UnifyPayPlugin, and anything else runs the
 * native AliPayTask or WxPayTask. Native results arrive as integer codes in onResult(int), and
 * UnifyPay results arrive as string codes that onResult(String, String) maps onto the same integer
 * path. queryPayResult asks the server for a trade's final status afterwards.
 */
package app.zalletix.commodity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.AliPayParamsBean;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.entity.resulte.WxPayParamsBean;
import app.zalletix.entity.resulte.YLResponseEntity;
import app.zalletix.sdk.pay.AliPayTask;
import app.zalletix.sdk.pay.PayCallback;
import app.zalletix.sdk.pay.WxPayTask;
import app.draleria.bussinessutils.utils.ToastUtils;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.HashMap;

public class PayProcessor implements PayCallback, com.chinaums.pppay.unify.UnifyPayListener {
    private PayResultListener payResultListener;
    private AliPayTask alipayTask;
    private WxPayTask wxPayTask;
    /**
     * Set to false for good once a UnifyPay cancel code arrives. After that this instance shows no
     * toasts, including the toast for a closed trade in queryPayResult.
     */
    private boolean toastEnabled = true;
    private String tag = getClass().getSimpleName();
    private Gson gson;
    /**
     * True only between sending a UnifyPay request and the next start or queryPayResult call. The
     * native SDK paths and zero-amount orders leave it false.
     */
    private boolean payInProgress;

    public boolean isPaying() {
        return payInProgress;
    }

    /**
     * payType must not be null because equals is called on it. Null params, or a payType that
     * matches neither configured type, start nothing and call no listener.
     */
    public void pay(HashMap<String, Object> params, String payType, String url, RxAppCompatActivity activity, String orderId) {
        if (params == null) return;
        if (payType.equals(AppConfig2.payTypeAlipay)) {
            payAli(params, url, activity);
        } else if (payType.equals(AppConfig2.payTypeWxpay)) {
            payWx(params, url, activity, orderId);
        }
    }

    public void setPayResultListener(PayResultListener payResultListener) {
        this.payResultListener = payResultListener;
    }

    private void payAli(HashMap<String, Object> params, String url, Activity activity) {
        // url is a path relative to nbBaseUrl, so callers pass only the endpoint part.
        url = AppConfig2.nbBaseUrl + url;
        ApiServices.apiService.getAliPayParams(url, params).subscribe(new BaseObserver<AliPayParamsBean>() {
            @Override
            public void onSuccess(AliPayParamsBean aliPayParamsBean) {
                // The trade number is reported before the Alipay flow starts, so a listener can
                // keep it for a later queryPayResult.
                if (payResultListener != null) {
                    payResultListener.onTradeNoReceived(aliPayParamsBean.getTradeNo());
                }
                startAliPay(aliPayParamsBean, activity);
            }

            @Override
            protected boolean onFail(String code, String msg) {
                if (payResultListener != null) {
                    payResultListener.onError2(code, msg);
                }
                // After the listener is told, this observer defers to BaseObserver's own failure
                // handling. The WeChat and query observers return false instead.
                return super.onFail(code, msg);
            }
        });
    }

    private void payWx(HashMap<String, Object> params, String url, RxAppCompatActivity activity, String orderId) {
        url = AppConfig2.nbBaseUrl + url;
        ApiServices.apiService.getWxPayParams(url, params).subscribe(new BaseObserver<WxPayParamsBean>() {
            @Override
            public void onSuccess(WxPayParamsBean wxPayParamsBean) {
                // Here the payment starts first and the trade number is reported afterwards, the
                // reverse of the Alipay order.
                startWxPay(wxPayParamsBean, activity);
                if (payResultListener != null) {
                    payResultListener.onTradeNoReceived(wxPayParamsBean.getTradeNo());
                }
            }

            @Override
            protected boolean onFail(String code, String msg) {
                if (payResultListener != null) {
                    payResultListener.onError2(code, msg);
                }
                return false;
            }
        });
    }

    /**
     * payParams must be non-null. On the native branch getT() must also be non-null, because its
     * fields are read without a check.
     */
    public void startWxPay(WxPayParamsBean payParams, Context context) {
        // Reset before branching so a flag left by an earlier request does not carry into a path
        // that sends nothing.
        payInProgress = false;
        // Zero-amount orders go straight to onSuccess, with no SDK call and no toast.
        if (payParams.isZeroPay()) {
            onPaySuccess();
            return;
        }
        String payWay = payParams.getPayWay();
        // Any other payWay, including null or empty, takes the native WeChat SDK branch.
        if (!TextUtils.isEmpty(payWay) && payWay.equals("YL_WAY")) {
            UnifyPayPlugin instance = UnifyPayPlugin.getInstance(context);
            // The plugin is initialized with the app id before the request is built. payChannel is
            // a fixed code handed to the plugin unchanged.
            instance.initialize(AppConfig2.getAppId());
            UnifyPayRequest unionPayRequest = new UnifyPayRequest();
            unionPayRequest.payChannel = "01";
            // If getYl() or its app pay request is null, nothing is sent, payInProgress stays
            // false and no listener is called.
            if (payParams.getYl() != null) {
                if (gson == null) {
                    gson = new Gson();
                }
                if (payParams.getYl().getAppPayRequest() != null) {
                    unionPayRequest.payData = gson.toJson(payParams.getYl().getAppPayRequest());
                    // This processor is the plugin's own listener, so results arrive in
                    // onResult(String, String) without passing through UnionPayManager.
                    instance.setListener(this);
                    instance.sendPayRequest(unionPayRequest);
                    payInProgress = true;
                }
            }
        } else {
            WxPayParamsBean.TBean t = payParams.getT();
            WxPayTask.Builder builder = new WxPayTask.Builder();
            builder.setAppId(t.getAppId());
            builder.setPartnerId(t.getPartnerId());
            builder.setPrepayId(t.getPrepayId());
            builder.setPackageValue(t.getPackageValue());
            builder.setNonceStr(t.getNonceStr());
            builder.setTimeStamp(t.getTimeStamp());
            builder.setSign(t.getSign());
            // A new WxPayTask is built for each payment, with this as its PayCallback, so the
            // result lands in onResult(int).
            wxPayTask = new WxPayTask(context, builder, this);
            wxPayTask.pay();
        }

    }

    /**
     * Makes the same three-way choice as startWxPay. The YL request is cast to AliAppPayRequest,
     * so the server must send that type or a ClassCastException follows.
     */
    public void startAliPay(AliPayParamsBean aliPayParams, Context context) {
        payInProgress = false;
        if (aliPayParams.isZeroPay()) {
            onPaySuccess();
        } else {
            String payWay = aliPayParams.getPayWay();
            if (!TextUtils.isEmpty(payWay) && payWay.equals("YL_WAY")) {
                UnifyPayPlugin instance = UnifyPayPlugin.getInstance(context);
                UnifyPayRequest unionPayRequest = new UnifyPayRequest();
                if (aliPayParams.getYl() != null) {
                    if (gson == null) {
                        gson = new Gson();
                    }
                    Object appPayRequest = aliPayParams.getYl().getAppPayRequest();
                    if (appPayRequest != null) {
                        payInProgress = true;
                        YLResponseEntity.AliAppPayRequest aliAppPayRequest = (YLResponseEntity.AliAppPayRequest) appPayRequest;
                        // A non-empty app scheme selects channel 04 and an empty one selects 02.
                        // Both codes go to the plugin unchanged.
                        if (!TextUtils.isEmpty(aliAppPayRequest.getAppScheme())) {
                            unionPayRequest.payChannel = "04";
                        } else {
                            unionPayRequest.payChannel = "02";
                        }
                        // The result of this request comes back through
                        // UnionPayManager.onPayResult, not through a listener on the plugin. The
                        // registration therefore happens before sendPayRequest.
                        UnionPayManager.getInstance().setPayCallback(this);
                        unionPayRequest.payData = gson.toJson(aliPayParams.getYl().getAppPayRequest());
                        instance.sendPayRequest(unionPayRequest);
                    }
                }
            } else {
                // The AliPayTask is created once and reused for later payments from this
                // processor, and it keeps the first context it was given.
                if (alipayTask == null) {
                    alipayTask = new AliPayTask(context, this);
                }
                alipayTask.pay(aliPayParams.getT().getOrderString());
            }
        }
    }

    private void showToast(String text) {
        if (toastEnabled) {
            ToastUtils.init().show(text);
        }
    }

    private void onPaySuccess() {
        if (payResultListener != null) {
            payResultListener.onSuccess();
        }
    }

    /**
     * 0 means success, -1 failure and -2 cancel. Any other code is ignored, with no toast and no
     * callback.
     */
    @Override
    public void onResult(int code) {
        switch (code) {
            case -2:
                showToast("支付取消");
                if (payResultListener != null) {
                    payResultListener.onCancel();
                }
                break;
            case -1:
                showToast("支付失败");
                if (payResultListener != null) {
                    payResultListener.onFailure();
                }
                break;
            case 0:
                showToast("支付成功");
                onPaySuccess();
                break;
        }
    }

    /**
     * Maps the string result codes onto onResult; a null code is dropped without any callback.
     */
    @Override
    public void onResult(String s, String s1) {
        Log.e(tag, "s = " + s + "," + s1);
        if (s == null) return;
        // 0000 为成功，1000 为取消，其余按失败处理
        switch (s) {
            case "0000":
                onResult(0);
                break;
            case "1000":
                // Muting before onResult(-2) makes the cancel callback run without a toast.
                toastEnabled = false;
                onResult(-2);
                break;
            default:
                onResult(-1);
                break;
        }
    }

    /**
     * Clears payInProgress before asking the server, so isPaying reads false while the query runs.
     * It requires a logged-in customer, because getCustomerInfo() is dereferenced for the user id.
     */
    public void queryPayResult(String tradeNo) {
        payInProgress = false;
        HashMap<String, Object> params = new HashMap<>();
        params.put("tradeNo", tradeNo);
        params.put("optUserType", "CUSTOMER");
        params.put("optUser", "" + UserSessionManager.getInstance().getCustomerInfo().getUserId());
        ApiServices.apiService.queryThirdPayResult(params).subscribe(new BaseObserver<ThirdPayResultBean>() {
            @Override
            public void onSuccess(ThirdPayResultBean thirdPayResultBean) {
                if (thirdPayResultBean != null) {
                    // Status 2 is reported as paid, and 3 as closed with a failure toast. Any
                    // other status passes the whole bean to onQueryResult, and a null bean calls
                    // nothing.
                    if (thirdPayResultBean.getTradeStatus() == 2) {
                        if (payResultListener != null) {
                            payResultListener.onPaid();
                        }
                    } else if (thirdPayResultBean.getTradeStatus() == 3) {
                        showToast("支付失败");
                        if (payResultListener != null) {
                            payResultListener.onClosed();
                        }
                    } else {
                        if (payResultListener != null) {
                            payResultListener.onQueryResult(thirdPayResultBean);
                        }
                    }
                }
            }

            @Override
            protected boolean onFail(String code, String msg) {
                if (payResultListener != null) {
                    payResultListener.onError2(code, msg);
                }
                return false;
            }
        });
    }

    /**
     * onSuccess comes from the start paths or from success codes, while onPaid comes only from
     * queryPayResult. A listener can therefore receive both for one payment.
     */
    public interface PayResultListener {
        void onError2(String code, String msg);

        void onSuccess();

        void onTradeNoReceived(String tradeNo);

        void onCancel();

        void onFailure();

        void onPaid();

        void onClosed();

        void onQueryResult(ThirdPayResultBean payResultBean);
    }
}
