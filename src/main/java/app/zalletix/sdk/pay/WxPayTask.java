/*
 * Sends a WeChat Pay request built from order fields held in a Builder. The constructor makes an
 * API handle with no app id and stores the callback in a static field. pay copies the Builder's
 * fields into a PayReq, registers the Builder's app id, then sends. No result is reported here;
 * the callback is only stored, for reading through getCallback.
 */
package app.zalletix.sdk.pay;

import android.content.Context;
import android.util.Log;

import app.zalletix.util.ToastUtils2;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @title 微信支付
 */

public class WxPayTask {
    final IWXAPI api;
    PayReq payReq;
    private Context context;
    private Builder builder;

    /**
     * Static, so each new WxPayTask replaces the callback for every instance; getCallback returns
     * the one set by the most recent constructor.
     */
    public static PayCallback callback;

    public WxPayTask(Context context, Builder builder, PayCallback callback) {
        this.context = context;
        this.callback = callback;
        api = WXAPIFactory.createWXAPI(context, null);
        payReq = new PayReq();
        this.builder = builder;
    }

    public void pay() {

        // Without WeChat installed, only a toast is shown, and the callback is never called from
        // here.
        if (!api.isWXAppInstalled()) {
            ToastUtils2.getInstance().showToastDelayed("请安装微信客户端");
        } else {

            payReq.appId = builder.getAppId();
            payReq.partnerId = builder.getPartnerId();
            payReq.prepayId = builder.getPrepayId();
            payReq.packageValue = builder.getPackageValue();
            payReq.nonceStr = builder.getNonceStr();
            payReq.timeStamp = builder.getTimeStamp();
            payReq.sign = builder.getSign();
            // Java evaluates the concatenation left to right, so registerApp runs before sendReq;
            // both boolean results are only logged.
            Log.d("WXPayHelper", "registerWxPay:" + api.registerApp(builder.getAppId())+" -- sendWxPayReq:" + api.sendReq(payReq));

        }
    }


    /**
     * Plain holder for the PayReq fields; pay reads it at call time, so setters called before pay
     * take effect.
     */
    public static class Builder {
        private String appId;// 应用APPID
        private String packageValue;// 扩展字段
        private String partnerId;// 商户号
        private String prepayId;// 预支付交易会话ID
        private String nonceStr;// 随机字符串
        private String timeStamp;// 时间戳
        private String sign;// 签名

        public Builder() {
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }
    }

    public static PayCallback getCallback() {
        return callback;
    }
}
