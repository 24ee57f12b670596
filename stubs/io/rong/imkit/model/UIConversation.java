// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib), not served: the IM cloud cannot be reached.
package io.rong.imkit.model;

import android.text.Spannable;

import io.rong.imlib.model.MessageContent;

public class UIConversation {
    private MessageContent messageContent;
    private Spannable conversationContent;

    public UIConversation() {
    }

    /** A conversation's row: its latest message. */
    public UIConversation(io.rong.imlib.model.Conversation conversation) {
        this.messageContent = conversation.getLatestMessage();
    }

    public MessageContent getMessageContent() { return messageContent; }

    public void setConversationContent(Spannable content) { this.conversationContent = content; }

    public Spannable getConversationContent() { return conversationContent; }
}
