/*
 * Builds the reply to a call request. createMsg4Send sets m to 4019 and returns BaseMsg's
 * callBackStreamMedia output, built from the fields set here.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that answers the agent's call request (operation: accept, refuse). */
public class RemoteCallBackStreamMedia extends BaseMsg {

    public RemoteCallBackStreamMedia(String converId, String taskId, int operation, String description) {
        this.converid = converId;
        // A null taskId is stored as "", so the builder never gets null here.
        this.taskid = taskId == null ? "" : taskId;
        this.operation = operation;
        this.description = description;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteCallBackStreamMedia;
        return super.callBackStreamMedia();
    }
}
