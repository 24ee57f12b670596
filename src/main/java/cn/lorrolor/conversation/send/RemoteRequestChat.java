/*
 * Takes no arguments. createMsg4Send sets m to 4001 and returns BaseMsg's requestChatMsg text,
 * built from whatever the inherited fields hold.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that asks the server for an agent for the current conversation. */
public class RemoteRequestChat extends BaseMsg {

    public RemoteRequestChat() {
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteRequestChat;
        return super.requestChatMsg();
    }
}
