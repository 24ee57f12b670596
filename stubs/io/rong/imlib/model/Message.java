// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib), not served: the IM cloud cannot be reached.
package io.rong.imlib.model;

public class Message {
    public enum MessageDirection {
        SEND, RECEIVE
    }

    /**
     * Always RECEIVE in this stub; RongCloud's Message records the real direction.
     */
    private MessageDirection messageDirection = MessageDirection.RECEIVE;
    private MessageContent content;

    public MessageDirection getMessageDirection() { return messageDirection; }

    public MessageContent getContent() { return content; }

    public void setContent(MessageContent content) { this.content = content; }
}
