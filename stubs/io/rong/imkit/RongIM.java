// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib), not served: the IM cloud cannot be reached.
// Connecting fails, as the cloud cannot be reached; unread counts and lists answer with the error.
// The conversation list opens as the SDK opens it: the activity the app declares for rong://<package>/conversationlist,
// and a conversation the one it declares for rong://<package>/conversation/<type>; the list's listener and the
// message templates the app registers are kept for them. A conversation row's user is taken from the users the app
// hands in (refreshUserInfoCache), else asked once of the app's UserInfoProvider; the lists are drawn again as users come.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static ConversationListBehaviorListener conversationListBehaviorListener;
    /** The registered templates by the message type their ProviderTag names. */
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    /** The users the app handed in (refreshUserInfoCache, or its provider's answer), by id. */
    private static final Map<String, UserInfo> userInfos = new HashMap<>();
    /** The users already asked of the provider, which may answer later through refreshUserInfoCache. */
    private static final Set<String> asked = new HashSet<>();
    /** The conversation lists, drawn again when a user comes. */
    private static final Set<BaseAdapter> lists = Collections.newSetFromMap(new WeakHashMap<>());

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

    /**
     * Nothing is set up here, while the SDK initializes its IM client with the app key.
     */
    public static void init(Context context, String appKey) {
    }

    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        if (callback != null) callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
        return INSTANCE;
    }

    /**
     * isCacheUserInfo is ignored: getUserInfo always keeps the provider's answer, whereas the SDK
     * caches it only when this is true.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setUserInfoProvider(UserInfoProvider provider) {
        setUserInfoProvider(provider, true);
    }

    /**
     * The listener is dropped, so no incoming message ever reaches the app, unlike the SDK.
     */
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
    }

    /**
     * The listener is dropped, so no connection status change is ever reported.
     */
    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    /** The listener a conversation list's row tap goes to first; null if none was set. */
    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    /**
     * Ignored here; the SDK registers the class so messages of that type can be encoded and
     * decoded.
     */
    public void registerMessageType(Class<? extends MessageContent> type) {
    }

    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /** The template registered for a message type, which draws its messages and answers their taps; null if none. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    /** A conversation row's user: handed in before, else asked once of the app's provider; null until it answers. */
    public static synchronized UserInfo getUserInfo(String userId) {
        if (!userInfos.containsKey(userId) && userInfoProvider != null && asked.add(userId)) {
            UserInfo info = userInfoProvider.getUserInfo(userId);
            if (info != null) userInfos.put(userId, info);
        }
        return userInfos.get(userId);
    }

    /** A conversation list to draw again when a user comes. */
    public static synchronized void watchUserInfo(BaseAdapter list) {
        lists.add(list);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        List<BaseAdapter> shown;
        synchronized (RongIM.class) {
            userInfos.put(userInfo.getUserId(), userInfo);
            shown = new ArrayList<>(lists);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BaseAdapter list : shown) list.notifyDataSetChanged();
        });
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        if (callback != null) callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
    }

    /**
     * supportedConversation is ignored here, while the SDK adds each type and its folding flag to
     * the address as query parameters.
     */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + context.getPackageName() + "/conversationlist")));
    }

    /** Opens the activity the app declares for rong://<package>/conversation/<type>, with targetId and title. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Does nothing here, while the SDK disconnects from the IM cloud and stops push.
     */
    public void logout() {
    }
}
