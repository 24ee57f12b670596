// Stand-in for the Tencent live player SDK (com.tencent.rtmp), not served: no stream is played.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
