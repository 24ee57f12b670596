/*
 * Drives the online payment of an order for a PayContract.PayResultView. checkOrder resolves the
 * payment order number, and then loadBalance fetches the wallet balance. pay builds one request
 * body and sends it to the balance, Alipay, WeChat Pay or card endpoint, chosen by the channel
 * string. Third-party payments continue in PayProcessor, which reports back through the
 * PayResultListener methods here. Those results and request failures are passed on to the view,
 * while isBalancePayment and isCancelled carry state from pay to the later callbacks.
 */
package app.zalletix.zpage.pay;

import android.app.Activity;
import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.commodity.PayProcessor;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.AliPayParamsBean;
import app.zalletix.entity.resulte.CurrentBalanceResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PayParamsBean;
import app.zalletix.entity.resulte.ThirdPayResultBean;
import app.zalletix.entity.resulte.WxPayParamsBean;
import app.zalletix.util.RsaUtils;
import app.zalletix.zpage.balance.BalanceModel;
import app.draleria.bussinessutils.utils.MD5Util;
import app.draleria.bussinessutils.utils.MapFactory;

import com.belrotia.point.BuriedPointManager;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * @desc 在线支付逻辑实现类
 */
public class PayOrderPresenter extends BaseNPresenter implements PayProcessor.PayResultListener {

    private PayContract.PayResultView view;
    private PayProcessor payHelper;
    private String payOrderNo;
    /**
     * Set by onCancel and reset at the start of every pay, so isCancelled describes only the
     * latest attempt.
     */
    private boolean isCancelled = false;
    private Activity activity;
    private LoginResult.CustomerInfoBean customerInfo;
    private BalanceModel balanceModel;
    /**
     * True when the last pay used the combined balance-plus-WeChat or balance-plus-Alipay channel.
     * onSuccess passes this value to the view.
     */
    private boolean isBalancePayment=false;

    public PayOrderPresenter(PayContract.PayResultView view, Activity activity) {
        this.view = view;
        this.activity = activity;
        payHelper = new PayProcessor();
        payHelper.setPayResultListener(this);
        // The customer details are parsed once from the stored JSON. loadBalance uses the phone,
        // channel number and channel id from them.
        customerInfo = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
    }

    /**
     * 加载订单数据
     *
     * @param orderNos 订单编号
     */
    public void checkOrder(String orderNos) {
        // When several order numbers are joined by commas, only the first is queried; for example,
        // A1,A2 queries A1.
        if (!TextUtils.isEmpty(orderNos) && orderNos.contains(",")) {
            orderNos = orderNos.split(",")[0];
        }
        ApiServices.apiService.getPaymentExpireTime(orderNos)
                .subscribe(new ErrorHandlingSubscriber<String>(this, activity) {
                    @Override
                    public void onSuccess(String data) {
                        // The server's answer is kept as payOrderNo. It is shown only after the
                        // balance arrives, which is why loadBalance runs here and not in parallel.
                        payOrderNo = data;
                        loadBalance();
                    }

                    @Override
                    protected boolean onFailed(String code, String msg) {
                        onError2(code, msg);
                        return false;
                    }
                });
    }

    /**
     * 加载余额信息
     */
    public void loadBalance() {
        if (balanceModel == null) {
            balanceModel = new BalanceModel();
        }
        balanceModel.queryBalance(customerInfo.getPhone(), customerInfo.getChannelNo(), customerInfo.getChannelId(), new ResultCallback() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                CurrentBalanceResult result = (CurrentBalanceResult) o;
                // Status 0 means success: the loading dialog is closed through onTradeNoReceived
                // with no trade number, and then the order number and balance are shown. Status -1
                // only closes the dialog, status 1 reports the status description as an error, and
                // any other value does nothing.
                switch (result.getStatus()) {
                    case 0:
                        onTradeNoReceived(null);
                        view.showPayOrderNo(payOrderNo);
                        view.showBalance(result.getBalance());
                        break;
                    case -1:
                        dismissLoading();
                        break;
                    case 1:
                        onError2(String.valueOf(result.getStatus()), result.getStatusDes());
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 立即支付
     */
    public void pay(String pwd, String payChannel, String value, String orderNo, String id) {

        HashMap<String, Object> payParams = new HashMap<>();
        HashMap<String, Object> balanceParams = new HashMap<>();

        // The cancel flag is cleared here, so a cancel from an earlier attempt is not reported for
        // this one.
        isCancelled = false;
        // 余额支付
        BigDecimal pBigDecimal = new BigDecimal(value);
        BigDecimal multiplier = new BigDecimal("100");
        pBigDecimal = pBigDecimal.multiply(multiplier);

        balanceParams.put("balanceAmount", pBigDecimal.intValue());
        // When a channel is given, the password is hashed with MD5 and the hash is RSA-encrypted
        // before it goes into the balance part of the body.
        if (!TextUtils.isEmpty(payChannel)) {
            String pPwdMd5 = RsaUtils.encrypt(MD5Util.encrypt(pwd));
            balanceParams.put("pwdEncryStr", pPwdMd5);
        }

        // 第三方支付
        payParams.put("payChannel", payChannel);
        payParams.put("serviceType", App.getInstance().getString(R.string.order_pay));
        payParams.put("jointBalancePayDto", balanceParams);
        if (!TextUtils.isEmpty(id)) {
            payParams.put("cardNo", id);
        }
        view.showLoadingDialog();
        // 是否是余额支付
        if (payChannel.equals(AppConfig2.payTypeBalanceWxpay) || payChannel.equals(AppConfig2.payTypeBalanceAlipay)) {
            isBalancePayment = true;
        }else{
            isBalancePayment = false;
        }
        // An exact match for balance is tested first. The other channels are matched by substring
        // in the order Alipay, WeChat, card. A channel that matches none of these sends no
        // request, but it is still tracked below.
        if (payChannel.equals(AppConfig2.payTypeBalance)) {
            // 余额支付
            submitBalancePay(payParams, orderNo);
        } else if (payChannel.contains(AppConfig2.payTypeAlipay)) {
            // 支付宝支付
            submitAliPay(payParams, orderNo);
        } else if (payChannel.contains(AppConfig2.payTypeWxpay)) {
            // 微信支付
            submitWxPay(payParams, orderNo);
        } else if (payChannel.contains(AppConfig2.payTypeCard)) {
            // 业务卡支付
            submitCardPay(payParams, orderNo);
        }

        // 埋点:点击确认支付按钮
        HashMap<String, Object> hashMap = MapFactory.ofObjectMap();
        // Records the confirm click, with the chosen channel, as an analytics event.
        hashMap.put("支付方式", payChannel);
        BuriedPointManager.getInstance().trackEvent(activity, "pay_confirm_click", hashMap);
    }

    /**
     * 余额支付
     *
     * @param params 支付参数
     */
    private void submitBalancePay(HashMap<String, Object> params, String orderNo) {

        // A pure balance payment finishes on the server, so success is reported as soon as data
        // comes back, with false as the flag, unlike onSuccess, which passes isBalancePayment.
        ApiServices.apiService.payOrder(params, orderNo)
                .subscribe(new ApiSubscriber<PayParamsBean<String>>(this) {
                    @Override
                    public void onSuccess(PayParamsBean<String> data) {
                        if (data != null) {
                            view.onPaySuccess(false);
                        }
                    }

                    @Override
                    protected boolean onFailed(String code, String msg) {
                        onError2(code, msg);
                        return false;
                    }
                });
    }

    /**
     * 支付宝支付
     *
     * @param params 支付参数
     */
    private void submitAliPay(HashMap<String, Object> params, String orderNo) {
        ApiServices.apiService.aliPayOrder(params, orderNo)
                .subscribe(new ApiSubscriber<AliPayParamsBean>(this) {
                    @Override
                    public void onSuccess(AliPayParamsBean data) {
                        // The trade number goes to the view, and the loading dialog closes, before
                        // the Alipay SDK is launched. The final result then arrives through the
                        // listener methods below.
                        onTradeNoReceived(data.getTradeNo());
                        payHelper.startAliPay(data, activity);
                    }

                    @Override
                    protected boolean onFailed(String code, String msg) {
                        onError2(code, msg);
                        return false;
                    }
                });
    }

    /**
     * 微信支付
     *
     * @param params 支付参数
     */
    private void submitWxPay(HashMap<String, Object> params, String orderNo) {
        ApiServices.apiService.wxPayOrder(params, orderNo)
                .subscribe(new ApiSubscriber<WxPayParamsBean>(this) {
                    @Override
                    public void onSuccess(WxPayParamsBean data) {
                        // The WeChat path works the same way: the trade number goes to the view
                        // first, then PayProcessor starts the WeChat payment with the returned
                        // parameters.
                        onTradeNoReceived(data.getTradeNo());
                        payHelper.startWxPay(data, activity);
                    }

                    @Override
                    protected boolean onFailed(String code, String msg) {
                        onError2(code, msg);
                        return false;
                    }
                });
    }

    /**
     * 业务卡支付
     *
     * @param params 支付参数
     */
    public void submitCardPay(HashMap<String, Object> params, String orderNo) {
        // Uses the same payOrder endpoint as balance payment. The body differs only by the cardNo
        // entry, which pay adds when an id was given.
        ApiServices.apiService.payOrder(params, orderNo)
                .subscribe(new ApiSubscriber<PayParamsBean<String>>(this) {
                    @Override
                    public void onSuccess(PayParamsBean<String> data) {
                        if (data != null) {
                            view.onPaySuccess(false);
                        }
                    }

                    @Override
                    protected boolean onFailed(String code, String msg) {
                        onError2(code, msg);
                        return false;
                    }
                });
    }

    @Override
    public void onTradeNoReceived(String tradeNo) {
            // This is also the point where the loading dialog closes, which is why loadBalance
            // calls it with null.
            view.onTradeNo(tradeNo);
        view.hintLoadingDialog();
    }

    @Override
    public void onError2(String code, String msg) {
        // Code MS092062 goes to onPayError along with the code. Any other failure reaches the view
        // only as its message.
        if (code.equals("MS092062")) {
            view.onPayError(code, msg);
        } else {
            view.onError(msg);
        }
    }

    public void dismissLoading() {
        view.hintLoadingDialog();
    }

    @Override
    public void onSuccess() {
            view.onPaySuccess(isBalancePayment);
    }

    @Override
    public void onCancel() {
        // The flag is set before the view is notified, so isCancelled already returns true when
        // onPayCancel runs.
        isCancelled = true;
        view.hintLoadingDialog();
        view.onPayCancel();
    }

    @Override
    public void onFailure() {
        view.onPayFail();
    }

    /**
     * Detaches this presenter from PayProcessor, so later payment results are no longer delivered
     * here.
     */
    public void clearPayCallback() {
        if (payHelper != null) {
            payHelper.setPayResultListener(null);
        }
    }

    /**
     * False when no PayProcessor exists; otherwise the answer comes from PayProcessor's own
     * isPaying.
     */
    public boolean isPaying() {
        return payHelper != null && payHelper.isPaying();
    }

    public void queryPayResult(String tradeNo) {
        payHelper.queryPayResult(tradeNo);
    }

    @Override
    public void onPaid() {
        view.onPaySuccess(false);
    }

    @Override
    public void onClosed() {
        view.onPayFail();
    }

    @Override
    public void onQueryResult(ThirdPayResultBean result) {
        view.onPayResult(result);
    }

    public boolean isCancelled() {
        return isCancelled;
    }

}
