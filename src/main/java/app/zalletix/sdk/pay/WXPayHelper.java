/*
 * Builds a WeChat payment task from prepared order parameters and starts it on request. The
 * constructor copies every field of WXPayParams into a WxPayTask.Builder and creates the task
 * once. startPay() only runs that task, and the outcome goes to the given IPayCallBack.
 */
package app.zalletix.sdk.pay;

import android.content.Context;

/**
 * @title 微信支付
 * @describe Sends one payment's parameters through {@link WxPayTask}; the result that
 * WXPayEntryActivity reports comes back through {@link IPayCallBack}.
 */
public class WXPayHelper {
    private final WxPayTask task;

    public WXPayHelper(Context context, WXPayParams params, IPayCallBack callBack) {
        WxPayTask.Builder builder = new WxPayTask.Builder();
        builder.setAppId(params.appId);
        // The merchant id of the params is what the builder takes as its partner id.
        builder.setPartnerId(params.mchId);
        builder.setPrepayId(params.prepay_id);
        builder.setPackageValue(params.packageValue);
        builder.setNonceStr(params.nonceStr);
        builder.setTimeStamp(params.timeStamp);
        builder.setSign(params.sign);
        // The method reference is taken here, so callBack must not be null: Java evaluates its
        // receiver at once and throws on null.
        task = new WxPayTask(context, builder, callBack::payCallBack);
    }

    public void startPay() {
        task.pay();
    }

    /**
     * A plain holder filled through setters. The outer class reads its private fields directly,
     * and any field left unset reaches the builder as null.
     */
    public static class WXPayParams {
        private String appId;
        private String mchId;
        private String prepay_id;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setMchId(String mchId) {
            this.mchId = mchId;
        }

        public void setPrepay_id(String prepay_id) {
            this.prepay_id = prepay_id;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
