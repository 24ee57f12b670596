// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served: the IM service cannot be reached.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private String nickname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickName() {
        return nickname;
    }
}
