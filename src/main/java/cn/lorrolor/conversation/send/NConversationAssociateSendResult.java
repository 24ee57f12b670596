/*
 * Builds the reply to a share request. The constructor fills inherited fields, and createMsg4Send
 * sets m to 4022 and returns the output of BaseMsg's ntCooperateResult.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that answers a request to share a conversation. */
public class NConversationAssociateSendResult extends BaseMsg {

    public NConversationAssociateSendResult(String converId, int operation, String taskId, int coopType, String description) {
        this.converid = converId;
        // operation goes into operation_cooperate, not into the operation field that the call
        // replies use.
        this.operation_cooperate = operation;
        this.taskid = taskId;
        this.cooptype = coopType;
        this.description = description;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteConversationAssociateResult;
        return super.ntCooperateResult();
    }
}
