/*
 * Builds the call request: chatType goes into the inherited tasktype field and taskId into taskid.
 * createMsg4Send sets m to 4018 before calling streamMedia.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that asks the agent for a video or voice call. */
public class RemoteStreamMedia extends BaseMsg {

    public RemoteStreamMedia(String converId, String taskId, int chatType, String description) {
        this.converid = converId;
        // A null taskId is replaced by "".
        this.taskid = taskId == null ? "" : taskId;
        this.tasktype = chatType;
        this.description = description;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteStreamMedia;
        return super.streamMedia();
    }
}
