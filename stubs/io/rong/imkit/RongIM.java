// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib), not served: the IM cloud cannot be reached.
// Connecting fails, as the cloud cannot be reached; unread counts and lists answer with the error.
// The conversation list opens as the SDK opens it: the activity the app declares for rong://<package>/conversationlist.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Map;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    public static RongIM getInstance() { return INSTANCE; }

    public static void init(Context context, String appKey) {
    }

    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        if (callback != null) callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
        return INSTANCE;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setUserInfoProvider(UserInfoProvider provider) {
        setUserInfoProvider(provider, true);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
    }

    public void registerMessageType(Class<? extends MessageContent> type) {
    }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        if (callback != null) callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
    }

    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + context.getPackageName() + "/conversationlist")));
    }

    public void logout() {
    }
}
