/*
 * Carries only a conversation id. createMsg4Send assigns m the value 4003 and returns BaseMsg's
 * enterConversation text; m is set on each call, not at construction.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that enters a conversation again (the chat window opened). */
public class RemoteEnterConversation extends BaseMsg {

    public RemoteEnterConversation(String converId) {
        this.converid = converId;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteEnterConversation;
        return super.enterConversation();
    }
}
