// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib), not served: the IM cloud cannot be reached.
package io.rong.imkit.model;

import android.text.Spannable;

import io.rong.imlib.model.MessageContent;

public class UIConversation {
    private MessageContent messageContent;
    private Spannable conversationContent;
    private io.rong.imlib.model.Conversation.ConversationType conversationType;
    private String targetId;

    public UIConversation() {
    }

    /** A conversation's row: its latest message; its title is the target's id. */
    public UIConversation(io.rong.imlib.model.Conversation conversation) {
        this.messageContent = conversation.getLatestMessage();
        this.conversationType = conversation.getConversationType();
        this.targetId = conversation.getTargetId();
    }

    public io.rong.imlib.model.Conversation.ConversationType getConversationType() { return conversationType; }

    public String getConversationTargetId() { return targetId; }

    public String getUIConversationTitle() { return targetId; }

    public MessageContent getMessageContent() { return messageContent; }

    public void setConversationContent(Spannable content) { this.conversationContent = content; }

    public Spannable getConversationContent() { return conversationContent; }
}
