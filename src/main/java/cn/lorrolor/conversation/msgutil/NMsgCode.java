/*
 * Holds the integer codes that go into each packet's m field. Send classes set m from a 40xx
 * constant before building their text, and incoming packets carry one of the 50xx or 6201 values.
 * There are only constants, with no state or logic, so changing a value changes what is sent or
 * matched.
 */
package cn.lorrolor.conversation.msgutil;

/**
 * The "m" codes of the chat protocol's packets: 40xx go from the visitor to the server; 50xx and
 * 6201 (system message) come from the server (5050 is an error notice).
 */
public class NMsgCode {
    /**
     * Requests run from 4001 to 4022 in order, with no gaps.
     */
    public static final int remoteRequestChat = 4001;
    public static final int remoteSendMessage = 4002;
    public static final int remoteEnterConversation = 4003;
    public static final int remoteLeaveConversation = 4004;
    public static final int remoteExitConversation = 4005;
    public static final int remoteExitQueue = 4006;
    public static final int remoteJoinConversation = 4007;
    public static final int remoteChangeUserStatus = 4008;
    public static final int remoteGetUser = 4009;
    public static final int remoteGetUserConversation = 4010;
    public static final int remoteGetUserHistoryConversions = 4011;
    public static final int remoteEvaluationConversion = 4012;
    public static final int remoteInviteEvaluationConverstion = 4013;
    public static final int remoteOnPredictMessage = 4014;
    public static final int remoteSummaryConversation = 4015;
    public static final int remoteGetPendingConversation = 4016;
    public static final int remoteRobotSwitchArtificial = 4017;
    public static final int remoteStreamMedia = 4018;
    public static final int remoteCallBackStreamMedia = 4019;
    public static final int remoteLeaveStreamMedia = 4020;
    public static final int remoteConversationAssociate = 4021;
    public static final int remoteConversationAssociateResult = 4022;
    /**
     * Notice codes are not listed in numeric order (5003 comes before 5002). Several share their
     * last two digits with the request of the same name: 4011 and 5011, 4016 and 5016, and 4018 to
     * 4020 with 5018 to 5020. Others do not: 4013 pairs by name with 5031, and 4017 with 5026.
     */
    public static final int remoteNotifyConversationInformation = 5001;
    public static final int remoteNotifySendMessage = 5003;
    public static final int remoteNotifyConversationList = 5002;
    public static final int remoteNotifyConversationMemberInfo = 5006;
    public static final int remoteNotifyConversationTerminated = 5007;
    public static final int remoteNotifyOnPredictMessage = 5004;
    public static final int remoteNotifyQueueInformation = 5010;
    public static final int remoteNotifyUserInformation = 5008;
    public static final int remoteNotifyInviteConversationEvaluation = 5031;
    /**
     * 6201 is the only code outside the 40xx and 50xx ranges.
     */
    public static final int remoteNotifySystemMessage = 6201;
    public static final int remoteNotifyUserHistoryConversations = 5011;
    public static final int remoteNotifyGetGroupListResult = 5012;
    public static final int remoteNotifyGetGroupUsersResult = 5013;
    public static final int remoteNotifyCooperate = 5014;
    public static final int remoteNotifyCooperateResult = 5015;
    public static final int remoteNotifyPendingConversation = 5016;
    public static final int remoteNotifyRobotSwitchArtiFail = 5026;
    public static final int remoteNotifyStreamMedia = 5018;
    public static final int remoteNotifyCallBackStreamMedia = 5019;
    public static final int remoteNotifyLeaveStreamMedia = 5020;
}
