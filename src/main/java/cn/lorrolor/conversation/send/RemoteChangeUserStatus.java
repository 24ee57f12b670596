/*
 * The constructor sets the inherited status_user; createMsg4Send then stamps m with 4008 and
 * returns BaseMsg's changeUserStatus result.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that sets the visitor's status (1 online). */
public class RemoteChangeUserStatus extends BaseMsg {

    public RemoteChangeUserStatus(int userStatus) {
        status_user = userStatus;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteChangeUserStatus;
        return super.changeUserStatus();
    }
}
