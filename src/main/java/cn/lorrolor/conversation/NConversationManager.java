package cn.lorrolor.conversation;

import android.text.TextUtils;

import cn.lorrolor.conversation.cManager.ConversationInfo;
import cn.lorrolor.conversation.cManager.WaiterInfo;
import cn.lorrolor.conversation.msgutil.LeaveMsgSettingBody;
import cn.lorrolor.settings.EvaluateInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-session state and settings for the chat. It is Serializable, so renaming or retyping fields
 * changes the stored form that serialVersionUID guards.
 */
public class NConversationManager implements Serializable {
    private static final long serialVersionUID = 9029265721178841898L;
    public List<LeaveMsgSettingBody> leaveMsgSettingList;
    public int autoconnect;
    public int leaveuseable;
    public String toUser;
    public long sdkdisconnecttime;
    /**
     * 聊天窗口是否打开标记
     */
    public boolean chatWindowOpen;
    /**
     * 会话是否与咨询者建立
     */
    private boolean isOpenedChatWindow;
    /**
     * 如果isOpenedChatWindow为flase所收到的未读消息条数
     */
    public int unReadMsgNum;
    public String newMsgId;
    public Long newMsgTime;
    /**
     * 是否开始录制语音标记
     */
    public volatile boolean isTouchVoice;

    /**
     * target对应requestId的MAP，如果没有targetId默认为templateId
     */
    private Map<String, String> targetId2RequestIdMap = new HashMap<>();
    /**
     * 会话信息表
     */
    public Map<String, ConversationInfo> conversationInfoMap = new ConcurrentHashMap<>();

    public void setChatWindowStatus(boolean isOpenedChatWindow) {
        this.isOpenedChatWindow = isOpenedChatWindow;
    }

    public boolean getChatWindowStatus() {
        return this.isOpenedChatWindow;
    }

    /**
     * An empty or null targetId is stored under the fixed key "templateId". The getter applies the
     * same fallback, so both must keep using the same literal.
     */
    public void putTargetId2RequestIdMap(String targetId, String requestId) {
        if (TextUtils.isEmpty(targetId)) {
            targetId = "templateId";
        }
        targetId2RequestIdMap.put(targetId, requestId);
    }

    public String getTargetId2RequestIdMap(String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            targetId = "templateId";
        }
        return targetId2RequestIdMap.get(targetId);
    }
    /**
     * 根据converId获取templateId
     *
     * @return
     */
    public String getTemplateIdByConverId(String converId) {

        String templateId = "";
        if (TextUtils.isEmpty(converId)) {
            return templateId;
        }
        // Drops the last underscore and everything after it, e.g. "abc_def_9" gives "abc_def". A
        // non-empty id without any underscore makes substring(0, -1) throw.
        return converId.substring(0, converId.lastIndexOf("_"));
    }

    /**
     * 获取会话
     *
     * @param converId
     * @return
     */
    public ConversationInfo getConversationInfo(String converId) {

        // Get-or-create: this never returns null, and looking up an unknown converId adds an empty
        // entry. A null converId throws, since ConcurrentHashMap rejects null keys.
        ConversationInfo info = conversationInfoMap.get(converId);
        if (info == null) {
            info = new ConversationInfo();
            conversationInfoMap.put(converId, info);
        }
        return info;
    }

    /**
     * 清除将disconnect的converId会话相关信息
     *
     * @param converId
     */
    public void removeCovnersationByConverId(String converId) {

        if (TextUtils.isEmpty(converId)) {
            return;
        }

        if (conversationInfoMap.containsKey(converId)) {
            conversationInfoMap.remove(converId);
        }
    }

    /**
     * 清除将disconnect的requestid对应的会话相关信息
     *
     * @param requestId
     */
    public void removeConversationByRequetId(String requestId) {

        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        String converId = null;

        // Only the first conversation whose requestId matches is removed. If none matches,
        // converId stays null and the removal call returns early.
        Iterator<Entry<String, ConversationInfo>> it = conversationInfoMap.entrySet().iterator();
        while (it.hasNext()) {
            Entry<String, ConversationInfo> entry = it.next();
            // 获取会话对应的requestId
            String key = entry.getValue().getRequestID();
            if (!TextUtils.isEmpty(key) && key.equals(requestId)) {
                converId = entry.getKey();
                break;
            }
        }
        removeCovnersationByConverId(converId);
    }

    /**
     * 清除将disconnect的templateId对应的会话相关信息
     *
     * @param templateId
     */
    public void removeConversationByTemplateId(String templateId) {

        if (TextUtils.isEmpty(templateId)) {
            return;
        }

        String converId = null;
        // As with requestId, only the first matching entry is removed; any later duplicates stay.
        Iterator<Entry<String, ConversationInfo>> it = conversationInfoMap.entrySet().iterator();
        while (it.hasNext()) {
            Entry<String, ConversationInfo> entry = it.next();
            // 获取会话对应的templateId
            String key = entry.getValue().getTemplateid();
            if (!TextUtils.isEmpty(key) && key.equals(templateId)) {
                converId = entry.getKey();
                break;
            }
        }
        removeCovnersationByConverId(converId);
    }

    /**
     * 清除所有的会话信息
     */
    public void clearConversationInfo() {
        if (conversationInfoMap.size() != 0) {
            conversationInfoMap.clear();
        }
    }
    /**
     * 设置新的未读消息msgid和消息时间
     *
     * @param newMsgId
     * @param newMsgTime
     */
    public void setUnReadNewMsg(String newMsgId, Long newMsgTime) {
        this.newMsgId = newMsgId;
        this.newMsgTime = newMsgTime;
    }

    /**
     * 查询当前templateId 是否有进行中会话
     *
     * @param templateId
     * @return
     */
    public String conversationIsExistByTemplateId(String templateId) {

        String converId = "";

        // The map field is public and not final, so it can be null here.
        if (conversationInfoMap == null) {
            return converId;
        }

        Iterator<Entry<String, ConversationInfo>> it = conversationInfoMap.entrySet().iterator();
        while (it.hasNext()) {
            Entry<String, ConversationInfo> entry = it.next();
            // 会话的converId
            converId = entry.getKey();

            // This is a substring match anywhere in the key, not a prefix match. An empty
            // templateId matches any key, and a null one throws. With several matches, which one
            // is returned depends on the map's iteration order.
            if (converId.contains(templateId)) {
                return converId;
            }
        }

        return "";
    }
    public boolean isAvailableLeavemsg = true;
    public int leaveMsgPlan = 0;
    public String leaveMsgURL = "";
    public int enable_evaluate = 1;
    public int enable_picture = 1;
    public int enable_face = 1;
    public int enable_voiceInfo = 1;
    public int enable_smallVideo = 1;
    public int common_problems = 1;
    public int enable_staffservice = 1;
    public int enable_voice_recognition = 1;
    public int voice_recognition_position = 1;
    public int enable_input_guide = 1;
    public int isNotice;
    public String templateid;
    public String noticeContent;
    public String settingicon = null;
    public String kfid = null;
    public String kfname = null;
    public int kefustatus = -1;
    public String sellerId;
    public String siteId;
    public String enterpriseLogo;
    public String enterpriseName;
    /**
     * 相机功能开关
     */
    public boolean isOpenCamera = true;
    /**
     * 后置摄像头开关
     */
    public boolean isReversalCamra = true;
    /**
     * 录音功能开关
     */
    public boolean isOpenMicrophone = true;

    //会话评价数据集合{"name":"评价名称","score":"评价得分","id":"评价id"}
    public ArrayList<EvaluateInfo> evaluateInfos = null;

    public String templateName = "";
    public String waiterIconUrl = "";
    public String waiterSignature = "";
    public String waiterId = "";
    public String waitername = "";

    public int waiterType = 1;
    public String goodsId;
    public List<WaiterInfo> waiterList = new ArrayList<>();
    //是否排队中
    public volatile boolean isQueuing = false;
}
