// Stand-in for the Alipay SDK (com.alipay.sdk.app), not served: billing answers unpaid (status
// 4000); only a test may set another answer through setResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> testResult;
    private static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** For tests only: the result the next payments get. */
    public static void setResultForTest(Map<String, String> result) {
        testResult = result;
    }

    /** For tests only: the order string the last payment was asked with. */
    public static String lastOrderInfoForTest() {
        return lastOrderInfo;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        if (testResult != null) return new HashMap<>(testResult);
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "payment not available");
        return result;
    }
}
