// Stand-in for the UnionPay chinaums SDK (com.chinaums.pppay.unify), not served: billing answers unpaid.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
