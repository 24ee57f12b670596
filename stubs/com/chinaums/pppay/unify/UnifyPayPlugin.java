// Stand-in for the UnionPay chinaums SDK (com.chinaums.pppay.unify), not served: billing answers unpaid.
// A request is answered with the SDK's failure code, so nothing is paid; only a test may set
// another answer through setResultForTest. It keeps the request it was last sent (lastRequestForTest).
package com.chinaums.pppay.unify;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class UnifyPayPlugin {
    public static final String CODE_FAILED = "2000";
    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();
    private static String testCode;
    private static String testInfo;
    private static volatile UnifyPayRequest lastRequest;
    private UnifyPayListener listener;

    public interface WXListener {
        void onResponse(Context context, BaseResp resp);
    }

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    /** For tests only: the answer the next requests get. */
    public static void setResultForTest(String code, String info) {
        testCode = code;
        testInfo = info;
    }

    /** For tests only: the request the last payment was asked with. */
    public static UnifyPayRequest lastRequestForTest() {
        return lastRequest;
    }

    public void initialize(String wxAppId) {
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        lastRequest = request;
        if (listener == null) return;
        if (testCode != null) listener.onResult(testCode, testInfo); else listener.onResult(CODE_FAILED, "payment not available");
    }

    public WXListener getWXListener() {
        return (context, resp) -> {
            if (listener != null) listener.onResult(CODE_FAILED, "payment not available");
        };
    }
}
