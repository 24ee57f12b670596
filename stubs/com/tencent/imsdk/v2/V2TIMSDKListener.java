// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served: the IM service cannot be reached.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }
}
