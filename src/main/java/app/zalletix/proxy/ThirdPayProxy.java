/*
 * Runs a payment from order creation to result reporting through WeChat Pay, Alipay or the
 * UnifyPay plugin for YL_WAY orders. startDealPayByUrl posts the order to a backend path, and the
 * returned parameters go to startWxPay or startAliPay, which choose zero-pay, UnifyPay or the
 * native SDK helper. Results come back through payCallBack from the helpers and onResult from
 * UnifyPay, are mapped to success, failure or cancel, optionally toasted, and passed to the single
 * PayResultListener. isYinLianPay marks that a UnifyPay request was sent, and queryThirdPayResult
 * asks the backend for the final trade status.
 */
package app.zalletix.proxy;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.observable.SuccessObserver;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.model.javabean.pay.AliPayParamsBean;
import app.zalletix.entity.resulte.WxPayParamsBean;
import app.zalletix.remote.NetFactory;
import app.zalletix.sdk.pay.AliPayHelper;
import app.zalletix.sdk.pay.IPayCallBack;
import app.zalletix.sdk.pay.WXPayHelper;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.chinaums.pppay.unify.UnifyPayRequest;
import com.google.gson.Gson;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.HashMap;

/**
 * 描述：支付处理
 */
public class ThirdPayProxy implements IPayCallBack, UnifyPayListener {

    private WXPayHelper wxPayHelper;
    private AliPayHelper aliPayHelper;
    private PayResultListener payResultListener;

    private static final String PAY_SUCCESS = "支付成功";
    private static final String PAY_ERROR = "支付失败";
    private static final String PAY_CANCEL = "支付取消";

    /**
     * Starts true; onResult turns it off on a UnifyPay cancel and it stays off for every later
     * result until setIsShowToast is called.
     */
    private boolean isShowToast = true;

    /**
     * payChannel must be non-null since equals is called on it; a null payModule or an
     * unrecognised channel does nothing and no listener callback fires.
     */
    public void startDealPayByUrl(HashMap<String, Object> payModule, String payChannel, String subUrl, RxAppCompatActivity activity, String token) {
        if (payModule != null) {
            if (payChannel.equals(Constants.PAYCHANNEL_ALIPAY)) {
                dealAliPayByUrl(payModule, subUrl, activity);
            } else if (payChannel.equals(Constants.PAYCHANNEL_WXPAY)) {
                dealWxPayByUrl(payModule, subUrl, activity, token);
            }
        }
    }

    public void setPayResultListener(PayResultListener payResultListener) {

        this.payResultListener = payResultListener;

    }

    public void setIsShowToast(boolean isShowToast) {
        this.isShowToast = isShowToast;
    }

    private void dealAliPayByUrl(HashMap<String, Object> payModule, String subUrl, Activity activity) {

        // Order parameters are posted to the caller-chosen endpoint; the response carries the
        // trade number and either the Alipay or the UnifyPay data.
        String url = Constants.URL + subUrl;
        NetFactory.SERVICE_API.orderAliPayInfoByUrl(url, payModule).subscribe(new SuccessObserver<AliPayParamsBean>() {

            @Override
            public void onSuccess(AliPayParamsBean model) {
                // Here the listener gets the trade number before the payment UI starts; the WeChat
                // path reports it only after startWxPay returns.
                if (payResultListener != null) {
                    payResultListener.onDealOnNext(model.getTradeNo());
                }
                startAliPay(model, activity);
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {

                if (payResultListener != null) {
                    payResultListener.onDealError(errorMsg);
                }
                // The WeChat and query paths return false, while this one defers to
                // SuccessObserver for the return value after the listener has seen the error.
                return super.onFail(errorCode, errorMsg);

            }
        });

    }


    private void dealWxPayByUrl(HashMap<String, Object> payModule, String subUrl, RxAppCompatActivity activity, String token) {

        String url = Constants.URL + subUrl;
        NetFactory.SERVICE_API.orderWxPayInfoByUrl(url, payModule).subscribe(new SuccessObserver<WxPayParamsBean>() {

            @Override
            public void onSuccess(WxPayParamsBean model) {
                startWxPay(model, activity);

                if (payResultListener != null) {
                    payResultListener.onDealOnNext(model.getTradeNo());
                }

            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {

                if (payResultListener != null) {
                    payResultListener.onDealError(errorMsg);
                }

                return false;
            }
        });
    }


    /**
     * Reset to false at each start and each result query, and set true only once a UnifyPay
     * request is handed to the plugin; for example a YL_WAY order whose yl part is null leaves it
     * false.
     */
    private boolean isYinLianPay;

    public boolean isYinLianPay() {
        return isYinLianPay;
    }

    private String TAG = getClass().getSimpleName();

    /**
     * Three outcomes: a zero-amount order reports success directly with no toast, a YL_WAY order
     * goes to UnifyPay on channel 01, and any other order has its getT parameters copied into
     * WXPayHelper.
     */
    public void startWxPay(WxPayParamsBean wxPayBean, Context context) {
        isYinLianPay = false;

        if (wxPayBean.isZeroPay()) {
            paySuccess();
        } else if (!TextUtils.isEmpty(wxPayBean.getPayWay()) && wxPayBean.getPayWay().equals(YINLIAN)) {
            //银联
            UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(context);
            // initialize uses the WeChat app id, and setListener(this) routes the plugin's result
            // to onResult.
            unifyPayPlugin.initialize(Constants.getWxAppId());
            UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
            unifyPayRequest.payChannel = "01";//微信支付固定为01

            if (wxPayBean.getYl() != null) {
                if (gson == null) {
                    gson = new Gson();
                }
                if (wxPayBean.getYl().getAppPayRequest() != null) {
                    // The nested request object is serialized to JSON as the plugin's payData;
                    // when it is null no request is sent and no callback follows.
                    unifyPayRequest.payData = gson.toJson(wxPayBean.getYl().getAppPayRequest());
                    unifyPayPlugin.setListener(this);
                    unifyPayPlugin.sendPayRequest(unifyPayRequest);
                    isYinLianPay = true;
                }
            }
        } else {

            WxPayParamsBean.TBean wxPayParamsBean = wxPayBean.getT();
            WXPayHelper.WXPayParams wxPayParams = new WXPayHelper.WXPayParams();
            wxPayParams.setAppId(wxPayParamsBean.getAppId());
            wxPayParams.setMchId(wxPayParamsBean.getPartnerId());
            wxPayParams.setPrepay_id(wxPayParamsBean.getPrepayId());
            wxPayParams.setPackageValue(wxPayParamsBean.getPackageValue());
            wxPayParams.setNonceStr(wxPayParamsBean.getNonceStr());
            wxPayParams.setTimeStamp(wxPayParamsBean.getTimeStamp());
            wxPayParams.setSign(wxPayParamsBean.getSign());

            // A new helper is built per payment, with this as IPayCallBack so the outcome arrives
            // in payCallBack.
            wxPayHelper = new WXPayHelper(context, wxPayParams, this);
            wxPayHelper.startPay();
        }


    }

    /**
     * Created on the first YL_WAY payment and reused afterwards.
     */
    private Gson gson;
    private static final String YINLIAN = "YL_WAY";

    /**
     * Same three-way choice as startWxPay, using channel 02 for UnifyPay and the order string from
     * getT for the Alipay SDK.
     */
    public void startAliPay(AliPayParamsBean bean, Context context) {
        isYinLianPay = false;

        if (bean.isZeroPay()) {
            paySuccess();
        } else if (!TextUtils.isEmpty(bean.getPayWay()) && bean.getPayWay().equals(YINLIAN)) {
            //银联
            UnifyPayPlugin unifyPayPlugin = UnifyPayPlugin.getInstance(context);
            UnifyPayRequest unifyPayRequest = new UnifyPayRequest();
            unifyPayRequest.payChannel = "02";//支付宝支付固定为02

            if (bean.getYl() != null) {
                if (gson == null) {
                    gson = new Gson();
                }
                if (bean.getYl().getAppPayRequest() != null) {
                    // The flag is set before sending here, whereas the WeChat path sets it after
                    // sendPayRequest.
                    isYinLianPay = true;
                    unifyPayRequest.payData = gson.toJson(bean.getYl().getAppPayRequest());
                    unifyPayPlugin.sendPayRequest(unifyPayRequest);
                }
            }
        } else {

            // Created once and reused for later payments, so it keeps the context from the first
            // call, unlike the per-payment WeChat helper.
            if (aliPayHelper == null) {
                aliPayHelper = new AliPayHelper(context, this);
            }
            aliPayHelper.startPay(bean.getT().getOrderString());
        }

    }

    private void showMsgToast(String msg) {
        if (isShowToast) {
            FToastUtils.init().show(msg);
        }
    }

    /**
     * Shared by the zero-pay paths and result code 0; no toast is shown here.
     */
    private void paySuccess() {
        if (payResultListener != null) {
            payResultListener.onPaySuccess();
        }
    }

    /**
     * 支付结果回调
     * <p>
     * -2 用户取消
     * -1 支付失败
     * 0 支付成功
     *
     * @param result int
     */
    @Override
    public void payCallBack(int result) {
        // Codes other than 0, -1 and -2 are ignored with no toast or callback.
        switch (result) {
            case 0:
                showMsgToast(PAY_SUCCESS);
                paySuccess();
                break;
            case -1:
                showMsgToast(PAY_ERROR);
                if (payResultListener != null) {
                    payResultListener.onPayFail();
                }
                break;

            case -2:
                showMsgToast(PAY_CANCEL);
                if (payResultListener != null) {
                    payResultListener.onPayCancel();
                }
                break;
            default:

                break;
        }

    }

    @Override
    public void onResult(String resultCode, String resultInfo) {
        // Logs code and info at error level for every result, success included.
        Log.e(TAG, "s = " + resultCode + "," + resultInfo);
        // A null code produces no callback at all.
        if (resultCode != null) {
            switch (resultCode) {
                // "0000" maps to success, "1000" to cancel and any other code to failure; for
                // "1000" isShowToast is cleared first, so the cancel toast is skipped while
                // onPayCancel still fires.
                case "0000":
                    payCallBack(0);
                    break;
                case "1000": //取消
                    isShowToast = false;
                    payCallBack(-2);
                    break;
                default:
                    payCallBack(-1);
                    break;
            }
        }


    }

    /**
     * Payment outcomes arrive through the first three methods, order and query request results
     * through onDealOnNext and onDealError, and backend trade statuses through the onThirdPay
     * methods.
     */
    public interface PayResultListener {
        void onPaySuccess();

        void onPayFail();

        void onPayCancel();

        void onDealOnNext(String tradeNo);

        void onDealError(String errorMsg);

        void onDealCancel();

        void onThirdPaySuccess();

        void onThirdPayFailed();

        void onThirdPayUnknown(String tradeNo);
    }

    public void queryThirdPayResult(String tradeNo) {
        isYinLianPay = false;
        HashMap<String, String> map = new HashMap<>();
        map.put("tradeNo", tradeNo);
        map.put("optUserType", "CUSTOMER");
        // The user id is concatenated with an empty string to send it as text, so an id of 42 is
        // posted as "42".
        map.put("optUser", LoginManager.getInstance().getUserInfo().getUserId() + "");

        NetFactory.SERVICE_API.queryThirdPayResult(map).subscribe(new SuccessObserver<ThirdPayResultBean>() {
            @Override
            public void onSuccess(ThirdPayResultBean model) {
                /**
                 * 2-支付成功、3-支付失败，其余状态结果未知
                 */
                if (model.getTradeStatus() == 2) {
                    if (payResultListener != null) {
                        payResultListener.onThirdPaySuccess();
                    }
                } else if (model.getTradeStatus() == 3) {
                    // Only failure shows a toast here; success and unknown are left to the
                    // listener, and unknown passes the response's trade number, which a caller can
                    // hand back to queryThirdPayResult.
                    showMsgToast(PAY_ERROR);
                    if (payResultListener != null) {
                        payResultListener.onThirdPayFailed();
                    }
                } else {
                    if (payResultListener != null) {
                        payResultListener.onThirdPayUnknown(model.getTradeNo());
                    }
                }
            }

            @Override
            protected boolean onFail(String errorCode, String errorMsg) {
                // A failed query is reported through onDealError, the same callback as a failed
                // order request.
                if (payResultListener != null) {
                    payResultListener.onDealError(errorMsg);
                }
                return false;
            }
        });

    }
}
