/*
 * Receipt callback giving the sent message's id, whether sending succeeded and a conversation time
 * value.
 */
package cn.lorrolor.manager.io;

/** The server's receipt of a sent message. */
public interface OnSendMsgStatusCallback {

    void onSendMsgStatus(String msgid, boolean sendRes, long converTime);
}
