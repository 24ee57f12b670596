/*
 * Sets no fields of its own. createMsg4Send only stamps m with 4009 before calling the same
 * getuserConversation builder that RemoteGetUserConversation uses.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that asks for the visitor's conversations. */
public class RemoteGetUser extends BaseMsg {

    public RemoteGetUser() {
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteGetUser;
        return super.getuserConversation();
    }
}
