/*
 * Builds the share-conversation request. The constructor copies its arguments into inherited
 * fields, and createMsg4Send stamps m with the request code and returns what BaseMsg's ntCooperate
 * builds from them.
 */
package cn.lorrolor.conversation.send;

import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.NMsgCode;

/** The packet that asks other agents or groups (the targets) to share a conversation. */
public class NConversationAssociate extends BaseMsg {

    /** One agent or group asked to share the conversation. */
    public static class NCooperateTargets {
        public String targetid;
        public int type;

        public NCooperateTargets(String targetid, int type) {
            this.targetid = targetid;
            this.type = type;
        }

        @Override
        public String toString() {
            // new NCooperateTargets("g1", 2) prints as "g1:2".
            return targetid + ":" + type;
        }
    }

    /**
     * targets is a varargs array stored as given, not copied. Passing no targets gives an empty
     * array, and later changes to the array show up in the next createMsg4Send.
     */
    public NConversationAssociate(String converId, String taskId, String visitorNames, int coopType,
                                  String description, NCooperateTargets... targets) {
        this.converid = converId;
        this.taskid = taskId;
        this.vistorname = visitorNames;
        this.cooptype = coopType;
        this.description = description;
        this.targets_cooperate = targets;
    }

    @Override
    public String createMsg4Send() {
        m = NMsgCode.remoteConversationAssociate;
        return super.ntCooperate();
    }
}
