// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served: the IM service cannot be reached.
// Every call fails with the SDK's not-initialised code; listeners are kept but hear nothing.
package com.tencent.imsdk.v2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class V2TIMManager {
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final String UNAVAILABLE = "IM service not available";
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    private final List<V2TIMSimpleMsgListener> listeners = new ArrayList<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (listener != null) listener.onConnectFailed(ERR_SDK_NOT_INITIALIZED, UNAVAILABLE);
        return false;
    }

    private static void fail(V2TIMCallback callback) {
        if (callback != null) callback.onError(ERR_SDK_NOT_INITIALIZED, UNAVAILABLE);
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        fail(callback);
    }

    public void logout(V2TIMCallback callback) {
        fail(callback);
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        fail(callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        fail(callback);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        fail(callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        if (callback != null) callback.onError(ERR_SDK_NOT_INITIALIZED, UNAVAILABLE);
        return null;
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        listeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        listeners.remove(listener);
    }
}
