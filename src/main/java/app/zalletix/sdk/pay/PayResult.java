/*
 * Wraps the map an Alipay payment returns, keeping only its resultStatus and result entries as
 * strings for the caller to check.
 */
package app.zalletix.sdk.pay;

import java.util.Map;

/**
 * @title 支付宝支付结果
 * @describe The map that the Alipay client returns from a payment: its resultStatus (9000 paid,
 * 8000 processing, 6001 cancelled, others failed) and its result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so callers must expect getResultStatus() to return
        // null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
