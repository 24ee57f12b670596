// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib), not served: the IM cloud cannot be reached.
package io.rong.imlib;

/**
 * Everything here is static, held in memory for this process only and answered at once;
 * RongCloud's client is reached through getInstance(), keeps its data in a local database and
 * mostly answers through callbacks.
 */
public class RongIMClient {
    /** The conversations the device holds, newest first. */
    private static final java.util.List<io.rong.imlib.model.Conversation> conversations = new java.util.ArrayList<>();
    /** Each held conversation's messages (by type and target id), oldest first. */
    private static final java.util.Map<String, java.util.List<io.rong.imlib.model.Message>> messages = new java.util.HashMap<>();

    /**
     * Stands in for the cloud delivering a message: the conversation with targetId (made if new)
     * now ends with it and comes first.
     */
    public static synchronized void deliver(io.rong.imlib.model.Conversation.ConversationType type, String targetId, io.rong.imlib.model.MessageContent content) {
        io.rong.imlib.model.Conversation conversation = new io.rong.imlib.model.Conversation(type, targetId);
        for (io.rong.imlib.model.Conversation c : conversations) {
            if (c.getConversationType() == type && c.getTargetId().equals(targetId)) conversation = c;
        }
        conversations.remove(conversation);
        conversation.setLatestMessage(content);
        conversations.add(0, conversation);
        // The message carries only its content, with no sender, time or id, unlike the messages
        // RongCloud delivers.
        io.rong.imlib.model.Message message = new io.rong.imlib.model.Message();
        message.setContent(content);
        messages.computeIfAbsent(type.getName() + "/" + targetId, k -> new java.util.ArrayList<>()).add(message);
    }

    /** The messages the device holds of one conversation, oldest first. */
    public static synchronized java.util.List<io.rong.imlib.model.Message> getMessages(io.rong.imlib.model.Conversation.ConversationType type, String targetId) {
        return new java.util.ArrayList<>(messages.getOrDefault(type.getName() + "/" + targetId, java.util.Collections.emptyList()));
    }

    /** The held conversations of the given types, newest first. */
    public static synchronized java.util.List<io.rong.imlib.model.Conversation> getConversations(io.rong.imlib.model.Conversation.ConversationType... types) {
        java.util.List<io.rong.imlib.model.Conversation> list = new java.util.ArrayList<>();
        for (io.rong.imlib.model.Conversation c : conversations) {
            if (java.util.Arrays.asList(types).contains(c.getConversationType())) list.add(c);
        }
        return list;
    }

    public enum ErrorCode {
        UNKNOWN(-1), RC_NET_UNAVAILABLE(30002), CONNECTED_UNAVAILABLE(31011);

        private final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public int getValue() { return code; }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE(-1), CONNECTED(0), CONNECTING(1), DISCONNECTED(2), KICKED_OFFLINE_BY_OTHER_CLIENT(3), TOKEN_INCORRECT(4);

            private final int value;

            ConnectionStatus(int value) {
                this.value = value;
            }

            public int getValue() { return value; }
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(io.rong.imlib.model.Message message, int left);
    }
}
