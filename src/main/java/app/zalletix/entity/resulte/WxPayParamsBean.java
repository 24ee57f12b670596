/*
 * Holds what a payment call returns: the pay way, a trade number, a zeroPay flag and two nested
 * parameter sets. TBean carries the app id, partner id, prepay id, nonce, package value, timestamp
 * and sign, all as strings. YlBean carries a single appPayRequest string. Either nested object is
 * null when its key is missing from the response.
 */
package app.zalletix.entity.resulte;

import java.io.Serializable;

public class WxPayParamsBean implements Serializable {
    private String payWay;
    private WxPayParamsBean.TBean t;
    private String tradeNo;
    private YlBean yl;
    /**
     * False when the key is absent.
     */
    private boolean zeroPay;

    public String getPayWay() {
        return payWay;
    }

    public WxPayParamsBean.TBean getT() {
        return t;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public YlBean getYl() {
        return yl;
    }

    public boolean isZeroPay() {
        return zeroPay;
    }

    public static class TBean implements Serializable {
        private String appId;
        private String nonceStr;
        private String packageValue;
        private String partnerId;
        private String prepayId;
        private String sign;
        /**
         * Kept as text, not as a number, so it is handed on exactly as received.
         */
        private String timeStamp;

        public String getAppId() {
            return appId;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getSign() {
            return sign;
        }

        public String getTimeStamp() {
            return timeStamp;
        }
    }

    public static class YlBean implements Serializable {
        private String appPayRequest;

        public String getAppPayRequest() {
            return appPayRequest;
        }
    }
}
