// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), not served: the IM service cannot be reached.
// The service runs in the process: it signs a user in (the user signature is not checked), keeps each group's members
// (a live room's group is made when its first member joins) and hands a group text to the listeners of the group's
// other members, as the service hands it to their devices; the sender's own listeners get none. The profile set with
// setSelfInfo is the device's, and its nickname names the members it signs in. Answers come on the main thread.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMManager {
    /** The service's codes: not signed in, and not a member of the group. */
    static final int ERR_SDK_NOT_LOGGED_IN = 6014, ERR_SVR_GROUP_NOT_MEMBER = 10007;
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();
    /** Each listener with the user signed in when it was added. */
    private final Map<V2TIMSimpleMsgListener, String> listeners = new LinkedHashMap<>();
    /** groupID -> its members by userID */
    private final Map<String, Map<String, V2TIMGroupMemberFullInfo>> groups = new HashMap<>();
    private String user;
    private String nickName = "";
    private int messages;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (listener != null) post(listener::onConnectSuccess);
        return true;
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Answers on the main thread: success, or the error when code isn't 0. */
    private void answer(V2TIMCallback callback, int code, String desc) {
        if (callback != null) post(() -> {
            if (code == 0) callback.onSuccess();
            else callback.onError(code, desc);
        });
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            answer(callback, ERR_SDK_NOT_LOGGED_IN, "no user");
            return;
        }
        user = userID;
        answer(callback, 0, null);
    }

    public synchronized void logout(V2TIMCallback callback) {
        user = null;
        answer(callback, 0, null);
    }

    public synchronized void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (user == null) {
            answer(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMGroupMemberFullInfo member = new V2TIMGroupMemberFullInfo();
        member.userID = user;
        member.nickName = nickName;
        groups.computeIfAbsent(groupID, g -> new LinkedHashMap<>()).put(user, member);
        answer(callback, 0, null);
    }

    public synchronized void quitGroup(String groupID, V2TIMCallback callback) {
        // Succeeds even when no user is signed in or the user is not in the group, unlike the
        // service, which answers those calls with an error.
        if (user != null && groups.containsKey(groupID)) groups.get(groupID).remove(user);
        answer(callback, 0, null);
    }

    public synchronized void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        nickName = info.getNickName() == null ? "" : info.getNickName();
        answer(callback, 0, null);
    }

    /** The members of groupID when the signed-in user is one of them; else null, with the error answered. */
    private Map<String, V2TIMGroupMemberFullInfo> membersFor(String groupID, V2TIMValueCallback<?> callback) {
        Map<String, V2TIMGroupMemberFullInfo> members = groups.get(groupID);
        if (user != null && members != null && members.containsKey(user)) return members;
        int code = user == null ? ERR_SDK_NOT_LOGGED_IN : ERR_SVR_GROUP_NOT_MEMBER;
        String desc = user == null ? "not logged in" : "not a member of the group";
        if (callback != null) post(() -> callback.onError(code, desc));
        return null;
    }

    /** The signed-in user's view of the members of groupID that memberList names (those in it). */
    synchronized void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        Map<String, V2TIMGroupMemberFullInfo> members = membersFor(groupID, callback);
        if (members == null) return;
        List<V2TIMGroupMemberFullInfo> found = new ArrayList<>();
        for (String id : memberList) if (members.containsKey(id)) found.add(members.get(id));
        if (callback != null) post(() -> callback.onSuccess(found));
    }

    public synchronized String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        Map<String, V2TIMGroupMemberFullInfo> members = membersFor(groupID, callback);
        if (members == null) return null;
        // Message IDs come from a plain in-process counter, so they run msg-1, msg-2 and so on,
        // not IDs issued by the service.
        String msgID = "msg-" + (++messages);
        V2TIMGroupMemberFullInfo sender = members.get(user);
        V2TIMMessage message = new V2TIMMessage(sender.getNickName());
        if (callback != null) post(() -> callback.onSuccess(message));
        for (Map.Entry<V2TIMSimpleMsgListener, String> l : listeners.entrySet()) {
            if (!user.equals(l.getValue()) && members.containsKey(l.getValue())) {
                post(() -> l.getKey().onRecvGroupTextMessage(msgID, groupID, sender, text));
            }
        }
        return msgID;
    }

    public synchronized void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        listeners.put(listener, user);
    }

    public synchronized void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        listeners.remove(listener);
    }
}
