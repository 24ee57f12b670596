/*
 * Stores the user id in the inherited target field. createMsg4Send sets m to 4010 and returns
 * getuserConversation output, the builder RemoteGetUser also uses.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that asks for a user's conversations. */
public class RemoteGetUserConversation extends BaseMsg {

    public RemoteGetUserConversation(String userId) {
        this.target = userId;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteGetUserConversation;
        return super.getuserConversation();
    }
}
