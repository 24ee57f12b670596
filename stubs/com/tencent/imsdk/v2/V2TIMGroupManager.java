// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served: the IM service cannot be reached.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupManager {
    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        if (callback != null) callback.onError(V2TIMManager.ERR_SDK_NOT_INITIALIZED, V2TIMManager.UNAVAILABLE);
    }
}
