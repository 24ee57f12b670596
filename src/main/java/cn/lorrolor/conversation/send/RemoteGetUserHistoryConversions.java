/*
 * Fills the inherited page, rp and target fields; for example, (2, 20, id) gives page 2 and rp 20.
 * createMsg4Send sets m to 4011 and returns getHistoryMsg output.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that asks for a page of a user's earlier conversations. */
public class RemoteGetUserHistoryConversions extends BaseMsg {

    public RemoteGetUserHistoryConversions(int page, int perPage, String userId) {
        this.page = page;
        this.rp = perPage;
        this.target = userId;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteGetUserHistoryConversions;
        return super.getHistoryMsg();
    }
}
