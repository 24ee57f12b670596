// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served: the IM service cannot be reached.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    protected String userID = "";
    protected String nickName = "";

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }
}
