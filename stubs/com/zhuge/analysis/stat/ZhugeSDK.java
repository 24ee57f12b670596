// Stand-in for the zhuge analytics SDK (com.zhuge.analysis.stat), not served: events are not sent.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ZhugeSDK {
    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void track(Context context, String eventName) {
    }

    public void track(Context context, String eventName, JSONObject properties) {
    }

    public void track(Context context, String eventName, HashMap<String, Object> properties) {
    }

    /**
     * The user id and properties are dropped here, while the zhuge SDK would tie later events to
     * this user.
     */
    public void identify(Context context, String userId, HashMap<String, Object> properties) {
    }

    public void startTrack(String eventName) {
    }

    public void endTrack(String eventName, JSONObject properties) {
    }
}
