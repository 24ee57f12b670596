/*
 * Stores the typed text in the inherited message field; createMsg4Send sets m to 4014 and returns
 * BaseMsg's predictMsg output.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that tells the agent what the visitor is typing. */
public class RemoteOnPredictMessage extends BaseMsg {

    public RemoteOnPredictMessage(String msg) {
        this.message = msg;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteOnPredictMessage;
        return super.predictMsg();
    }
}
