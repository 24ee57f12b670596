/*
 * Uses the same body builder as RemoteExitConversation, exitORleaveConversation. Only m differs,
 * 4004 here against 4005 there, so the code alone separates leaving from exiting.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that leaves a conversation (the chat window closed). */
public class RemoteLeaveConversation extends BaseMsg {

    public RemoteLeaveConversation(String converId) {
        this.converid = converId;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteLeaveConversation;
        return super.exitORleaveConversation();
    }
}
