// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served: the IM service cannot be reached.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private String nickName = "";

    public String getNickName() {
        return nickName;
    }
}
