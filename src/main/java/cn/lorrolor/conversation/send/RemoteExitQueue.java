/*
 * Stores headTo in the inherited headto field; createMsg4Send sets m to 4006 and returns BaseMsg's
 * exitQueue output.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that leaves the queue for an agent. */
public class RemoteExitQueue extends BaseMsg {

    public RemoteExitQueue(int headTo) {
        this.headto = headTo;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteExitQueue;
        return super.exitQueue();
    }
}
