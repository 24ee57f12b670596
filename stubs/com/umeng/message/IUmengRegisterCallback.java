// Stand-in for the UMeng push SDK (com.umeng.message), not served: no push channel is reached.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
