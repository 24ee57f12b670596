/*
 * Callbacks through which the conversation core hands events up to its user: login, conversation
 * lifecycle, messages, settings, queue, leave-message data, video chat, robot switching, IM status
 * and UI hooks. Most methods take a conversation id first and then the payload as a raw string.
 * Callers pass the payload through and decode it themselves, except onNotifyErrorMsg, which gets a
 * JSONObject, and onLeaveMsgInfo, which gets typed fields.
 */
package cn.lorrolor.manager.io;

import android.view.View;

import cn.lorrolor.conversation.msgutil.LeaveMsgSettingBody;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;

import java.util.List;

import org.json.JSONObject;

/**
 * Description: 会话核心回调接口。
 */
public interface NConverCoreListener {

    /**
     * The callback passed here is how the login result is reported back.
     */
    void loginIM(LorrolorCoreCallback coreListener);

    void onFastQuestion(String data);

    void onConversationList(String id, String data);

    void onConversationCooperate(String id, String data);

    /**
     * 服务响应后调用
     */
    void onConversationCooperateResult(String id, String data);

    void onConversationLeaved();

    void onPredictMessage(String id, String data);

    void onConversationMemberInfo(String id, String data);

    /**
     * 消息发送状态
     */
    void onSendStatus(String id, boolean isSuccessd, long timestamp);

    /**
     * isNewConver tells the receiver whether this information belongs to a newly created
     * conversation.
     */
    void onConversationInformation(String id, String data, boolean isNewConver);

    void setHyper4OpenOtherPage(String url);

    void onReceivePushMessage(String data);

    void onReceiveMsg(String id, String data);

    void onSettingsInfo(String id, String newData, String status, int cmd, int showComfort, String url);

    void onUserHistoryConversations(String id, String data);

    /**
     * 排队客服信息
     */
    void onQueueInformation(String id, String data);

    void onUserInformation(String id, String msg);

    void sendHyperText(String text);

    void setHyperMsg(String data);

    void onGetGroupListResult(String id, String typeid);

    void onGetGroupUsersResult(String id, String typeid);

    void onInviteConversationEvaluation(String id, String msg);

    void onConversationTerminated(String id, String data);

    /**
     * The last argument is a list of LeaveMsgSettingBody entries, not a number.
     */
    void onLeaveMsgInfo(String id, String waiterId, int userId, int count, String histrotyTime, String kfname, List<LeaveMsgSettingBody> predictCount);

    void onSystemMessage(String id, String newData);

    void onChatVideoLeave(String id, String userData, String sessionData);

    void onChatVideoResult(String id, int evalcode, String sessionData);

    void onNotifyChatVideo(String id, int type, String userData);

    void onRobotSwitchResult(String id,String data);

    /**
     * Carries both the new enabled flag and the previous state as an int, so receivers can react
     * to the transition.
     */
    void onIMStatus(boolean isEnable, int oldState);

    void onNotifyErrorMsg(String id,JSONObject data);

    /**
     * Lets the core show or hide a button by index and attach its click handler.
     */
    void setCustomButton(int index, boolean isVisible, View.OnClickListener clickListener);

}
