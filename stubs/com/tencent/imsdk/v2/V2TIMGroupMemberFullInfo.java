// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served: the IM service cannot be reached.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {
    /**
     * Never set in this stub, so getMuteUntil always gives 0, unlike the SDK, which gives the
     * member's mute end time.
     */
    private long muteUntil;

    public long getMuteUntil() {
        return muteUntil;
    }
}
