/*
 * Sets converid, and on createMsg4Send sets m to 4005. It shares exitORleaveConversation with
 * RemoteLeaveConversation, so only the code tells them apart.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that ends a conversation. */
public class RemoteExitConversation extends BaseMsg {

    public RemoteExitConversation(String converId) {
        this.converid = converId;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteExitConversation;
        return super.exitORleaveConversation();
    }
}
