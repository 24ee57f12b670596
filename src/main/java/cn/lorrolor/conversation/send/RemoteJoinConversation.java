/*
 * Stores converid and the join type in inherited fields. createMsg4Send sets m to 4007 and returns
 * BaseMsg's joinConversation output built from them.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that joins a conversation. */
public class RemoteJoinConversation extends BaseMsg {

    public RemoteJoinConversation(String converId, int joinType) {
        this.converid = converId;
        this.joinConversationType = joinType;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteJoinConversation;
        return super.joinConversation();
    }
}
