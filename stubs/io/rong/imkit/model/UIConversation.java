// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib), not served: the IM cloud cannot be reached.
package io.rong.imkit.model;

import android.text.Spannable;

import io.rong.imlib.model.MessageContent;

public class UIConversation {
    private MessageContent messageContent;
    private Spannable conversationContent;
    private io.rong.imlib.model.Conversation.ConversationType conversationType;
    private String targetId;
    private String title;
    private android.net.Uri iconUrl;

    public UIConversation() {
    }

    /** A conversation's row: its latest message; its title is the target's id until the target user's name is set. */
    public UIConversation(io.rong.imlib.model.Conversation conversation) {
        // getConversationContent stays null until set, while the SDK builds this row summary from
        // the latest message.
        this.messageContent = conversation.getLatestMessage();
        this.conversationType = conversation.getConversationType();
        this.targetId = conversation.getTargetId();
    }

    public io.rong.imlib.model.Conversation.ConversationType getConversationType() { return conversationType; }

    public String getConversationTargetId() { return targetId; }

    public String getUIConversationTitle() { return title != null ? title : targetId; }

    public void setUIConversationTitle(String title) { this.title = title; }

    public android.net.Uri getIconUrl() { return iconUrl; }

    public void setIconUrl(android.net.Uri iconUrl) { this.iconUrl = iconUrl; }

    public MessageContent getMessageContent() { return messageContent; }

    public void setConversationContent(Spannable content) { this.conversationContent = content; }

    public Spannable getConversationContent() { return conversationContent; }
}
