/*
 * Builds the call-end packet: converid, taskid, description and time go into inherited fields.
 * createMsg4Send sets m to 4020 before calling leaveStreamMedia.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that ends a call, with its length. */
public class RemoteLeaveStreamMedia extends BaseMsg {

    public RemoteLeaveStreamMedia(String converId, String taskId, String description, long chatTime) {
        this.converid = converId;
        // A null taskId becomes "", so the field is never null.
        this.taskid = taskId == null ? "" : taskId;
        this.description = description;
        this.time = chatTime;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteLeaveStreamMedia;
        return super.leaveStreamMedia();
    }
}
