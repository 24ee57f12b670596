/*
 * Carries only converid. createMsg4Send sets m to 4013 and returns what BaseMsg's
 * operatorConversation builds; the code is set at send time, not in the constructor.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that invites the visitor to rate a conversation. */
public class RemoteInviteEvaluationConverstion extends BaseMsg {

    public RemoteInviteEvaluationConverstion(String converId) {
        this.converid = converId;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteInviteEvaluationConverstion;
        return super.operatorConversation();
    }
}
