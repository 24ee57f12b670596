/*
 * Acts as the process-wide hub of the chat SDK: it tracks whether the IM link and a conversation
 * are usable through two flags, and gates every outgoing request on them. Outgoing requests are
 * built as BaseMsg subclasses and handed to send2IM, which wraps each one in an NIMMessage on a
 * pool thread and publishes it. Messages sent while either flag is false are parked in
 * sendingMsgList and flushed when conversation information arrives. Incoming server JSON enters
 * receiveMessage, is dispatched by its "m" code, updates the flags and the current converId, and
 * is forwarded to the UI listener. Login, initialisation, stored login info in shared preferences,
 * and timer checks for idle conversations make up the rest. Many methods return early when
 * GlobalUtilFactory.getGlobalUtil() is null, so init or init4app has to run first.
 */
package cn.lorrolor.manager;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import cn.lorrolor.account.NtAccountManager;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.conversation.cManager.ConversationInfo;
import cn.lorrolor.conversation.msgutil.BaseMsg;
import cn.lorrolor.conversation.msgutil.MsgUtils;
import cn.lorrolor.conversation.msgutil.NMsgCode;
import cn.lorrolor.conversation.receive.RemoteNotifyConversationInformation;
import cn.lorrolor.conversation.receive.RemoteNotifyConversationList;
import cn.lorrolor.conversation.receive.RemoteNotifyConversationMemberInfo;
import cn.lorrolor.conversation.receive.RemoteNotifyConversationTerminated;
import cn.lorrolor.conversation.receive.RemoteNotifyCooperate;
import cn.lorrolor.conversation.receive.RemoteNotifyCooperateResult;
import cn.lorrolor.conversation.receive.RemoteNotifyGetGroupListResult;
import cn.lorrolor.conversation.receive.RemoteNotifyGetGroupUsersResult;
import cn.lorrolor.conversation.receive.RemoteNotifyInviteConversationEvaluation;
import cn.lorrolor.conversation.receive.RemoteNotifyOnPredictMessage;
import cn.lorrolor.conversation.receive.RemoteNotifyPendingConversation;
import cn.lorrolor.conversation.receive.RemoteNotifyQueueInformation;
import cn.lorrolor.conversation.receive.RemoteNotifyRobotSwitchArtiFail;
import cn.lorrolor.conversation.receive.RemoteNotifySendMessage;
import cn.lorrolor.conversation.receive.RemoteNotifySystemMessage;
import cn.lorrolor.conversation.receive.RemoteNotifyUserHistoryConversations;
import cn.lorrolor.conversation.receive.RemoteNotifyUserInformation;
import cn.lorrolor.conversation.receive.RemoteReceiveSendMessage;
import cn.lorrolor.conversation.restful.NRestfulManager;
import cn.lorrolor.conversation.restful.nearestList.RequestCallback;
import cn.lorrolor.conversation.restful.templateid.TemplateIdInfo;
import cn.lorrolor.conversation.send.NConversationAssociate;
import cn.lorrolor.conversation.send.NConversationAssociateSendResult;
import cn.lorrolor.conversation.send.RemoteCallBackStreamMedia;
import cn.lorrolor.conversation.send.RemoteChangeUserStatus;
import cn.lorrolor.conversation.send.RemoteEnterConversation;
import cn.lorrolor.conversation.send.RemoteEvaluationConversion;
import cn.lorrolor.conversation.send.RemoteExitConversation;
import cn.lorrolor.conversation.send.RemoteExitQueue;
import cn.lorrolor.conversation.send.RemoteGetUser;
import cn.lorrolor.conversation.send.RemoteGetUserConversation;
import cn.lorrolor.conversation.send.RemoteGetUserHistoryConversions;
import cn.lorrolor.conversation.send.RemoteInviteEvaluationConverstion;
import cn.lorrolor.conversation.send.RemoteJoinConversation;
import cn.lorrolor.conversation.send.RemoteLeaveConversation;
import cn.lorrolor.conversation.send.RemoteLeaveStreamMedia;
import cn.lorrolor.conversation.send.RemoteOnPredictMessage;
import cn.lorrolor.conversation.send.RemoteRequestChat;
import cn.lorrolor.conversation.send.RemoteRobotSwitchArtificial;
import cn.lorrolor.conversation.send.RemoteSendMessage;
import cn.lorrolor.conversation.send.RemoteStreamMedia;
import cn.lorrolor.conversation.send.RemoteSummaryConversation;
import cn.lorrolor.dbcenter.NDbManger;
import cn.lorrolor.filecenter.NtUploadFileManager;
import cn.lorrolor.goods.GoodsInfoManager;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.imcloud.NIMManager;
import cn.lorrolor.imfsm.NBusinessConditionQuerier;
import cn.lorrolor.imfsm.NImLifecycleManager;
import cn.lorrolor.imfsm.NImLifecycleStatus;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.manager.inf.outer.LorrolorGetTemplateIdsCallbak;
import cn.lorrolor.manager.io.NANRErrorListener;
import cn.lorrolor.manager.io.NConverCoreListener;
import cn.lorrolor.manager.io.NWaiterListener;
import cn.lorrolor.manager.io.OnImStatusChangeListener;
import cn.lorrolor.manager.io.OnNSDKListener;
import cn.lorrolor.manager.io.OnSendMsgStatusCallback;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.utils.GlobalTimer;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.push.IPushManager;
import cn.lorrolor.push.PushManagerFactory;
import cn.lorrolor.servercenter.NServersManager;
import cn.lorrolor.settings.SettingsManager;
import cn.lorrolor.settings.WaiterSettingManager;
import cn.lorrolor.trailcollector.TrailCollector;
import cn.lorrolor.trailcollector.TrailManager;
import cn.lorrolor.trailcollector.TrailType;
import cn.lorrolor.utils.LifecycleHandler;
import cn.lorrolor.utils.NetworkNotifier;
import cn.lorrolor.utils.LorrolorSPHelper;
import cn.lorrolor.utils.base.GlobalConfig;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.videochat.VideoChatProxy;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 功能实现类
 *
 */
public class SDKCoreManager implements OnImStatusChangeListener, OnNSDKListener, OnSendMsgStatusCallback {

    /**
     * 120000 ms. checkProgressActives compares it with bgCount * 2000, so the background close
     * fires once bgCount reaches 61 (61 * 2000 = 122000 > 120000).
     */
    private static final int activeTimeout = 1000 * 60 * 2; //空闲超时时间
    /**
     * 600000 ms. ConverRunnable leaves a conversation whose last message is more than this far in
     * the past, unless a video chat is starting.
     */
    private final int conversationTimeout = 1000 * 60 * 10; //会话等待响应超时时间
    /**
     * Created lazily by getInstance under a class lock; the private constructor leaves getInstance
     * as the only source.
     */
    private static SDKCoreManager manager;
    /**
     * Set by getTemplateInfoList. The pool task reads it only after the fetch and sort finish, so
     * replacing it or nulling it first changes or suppresses where that result goes.
     */
    private LorrolorGetTemplateIdsCallbak nCallback;
    /**
     * Receives IM status, offline notices and, for client type 1, every raw incoming message
     * before it is parsed.
     */
    private NWaiterListener waiterListener;
    /**
     * Non-null while a ConverRunnable is scheduled. checkCoversationTimeout uses this to avoid a
     * second checker, and the runnable sets it back to null when it unschedules itself.
     */
    private ConverRunnable cRun;
    /**
     * UI callback. While it is null, receiveMessage stops after the code lookup for every code
     * except conversation-terminated.
     */
    private NConverCoreListener callbackListener = null;
    /**
     * predicMsg only schedules the typing preview while this is true.
     */
    public boolean typingSwitch = true;
    /**
     * 正在发送的消息, 包括3005
     */
    private final List<BaseMsg> sendingMsgList = new ArrayList<>();

    /**
     * IM连通状态标志视图
     */
    private boolean imConnectionAvailable = false;
    /**
     * 待客云连通状态标志位
     */
    private boolean isConversationAvailable = false;

    /**
     * One shared instance: each predicMsg call overwrites its text through setMsg, so the text it
     * holds when the timer fires is what is sent.
     */
    private final PredictRunnable predictRun = new PredictRunnable();

    // 是否正在请求客服标志位
    private boolean isRequestchat = false;
    /**
     * Guards against duplicate chat requests. requestChat treats it as stale after 2000 ms. It is
     * also cleared when conversation information arrives, when an enter receipt is replayed, on
     * leaveConversation, and when the network is down.
     */
    private boolean isRequestingChat;
    /**
     * Time of the last request that passed the isRequestingChat guard; it is used for the 2000 ms
     * staleness check.
     */
    private long lastRequestchatTime;
    /**
     * One NConversationManager per platformId, created on demand by getConversationManager.
     */
    private final Map<String, NConversationManager> nConversationManagerMap = new ConcurrentHashMap<>();
    private NANRErrorListener anr = null;
    /**
     * Set when the request-chat message is sent. The conversation-information branch of
     * receiveMessage logs the elapsed time from this value.
     */
    private long start;
    /**
     * Set when a transfer to a human was asked for without a usable conversation.
     * recieveConversationInfo resends the transfer once and clears it.
     */
    private boolean isRobotSwitchArtificial = false;
    /**
     * Consecutive checkProgressActives runs that saw the app in the background; it is reset to 0
     * in the foreground.
     */
    private int bgCount;

    //app的追踪
    private String lastuserid = null;
    private Map<TrailType, TrailCollector[]> unSendTrailMap = new ConcurrentHashMap<>();
    private int lastVistorStatus;
    /**
     * ntid of the previous successful login. A user login with a different ntid clears
     * conversations, disconnects IM and unregisters push for this old ntid.
     */
    private String lastNtId;

    // 标记 app后台转后台
    private boolean backgroundFlag = false;
    /**
     * Static, so the throttle in isAutoLoginTooFrequently holds across all callers.
     */
    private static long sLastAutoLoginTimeMillis;

    /**
     * 重新进入会话的响应
     */
    private final Map<String, String> enterConversationMap = new HashMap<>();

    /**
     * Registering here means onImStatus receives lifecycle changes from the moment the singleton
     * exists.
     */
    private SDKCoreManager() {
        NImLifecycleManager.registerListener(this);
    }

    /**
     * Runs the server lookup on a pool thread; the returned map is discarded here.
     */
    public void updateTime() {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                getServer("更新服务器时间");
            }
        });
    }

    /**
     * Both listeners are told first. On connect the flag is set, PUSH_CHANNEL becomes 1, and a
     * chat request deferred by sendMsg is replayed. On disconnect both availability flags drop,
     * PUSH_CHANNEL becomes 2, and the conversation map is cleared.
     */
    @Override
    public void onImStatus(boolean connect, int lifecyleStatus) {

        if (callbackListener != null) {
            callbackListener.onIMStatus(connect, lifecyleStatus);
        }
        if (waiterListener != null) {
            waiterListener.onIMConnectStatus(connect, lifecyleStatus);
        }

        NLogger.t("IM连接").i("IM连接状态：" + NImLifecycleStatus.Helper.name(lifecyleStatus) + ", isRequestChat: " + isRequestchat);
        if (connect) {
            imConnectionAvailable = true;
            GlobalUtilFactory.PUSH_CHANNEL = 1;

            // sendMsg sets isRequestchat when it found IM down. Clearing it before requestChat
            // means a later reconnect does not repeat the request.
            if (isRequestchat) {
                isRequestchat = false;
                requestChat(8);
            }
        } else {
            imConnectionAvailable = false;
            isConversationAvailable = false;
            // With the map empty, requestChat finds no ConversationInfo to re-enter and falls
            // through to requesting a new conversation.
            getConversationManager().conversationInfoMap.clear();
            GlobalUtilFactory.PUSH_CHANNEL = 2;
        }
    }

    public void initAPP4KF(Application context) {
        LifecycleHandler.getInstance().init(context);
    }

    public void clientOffline() {
        if (waiterListener != null) {
            waiterListener.clientOffline();
        }
    }

    /**
     * Double-checked creation: the unlocked check skips the lock on the common path, and the
     * locked re-check stops two threads from each building an instance.
     */
    public static SDKCoreManager getInstance() {
        if (manager == null) {
            synchronized (SDKCoreManager.class) {
                if (null == manager) {
                    manager = new SDKCoreManager();
                }
            }
        }
        return manager;
    }

    /**
     * 发送消息
     *
     * @param type            消息类型
     * @param msgFormat       消息格式
     * @param subType         消息子类型
     * @param sourceMsg       消息内容
     * @param quickReplyLevel
     */
    public void sendMsg(int type, int msgFormat, int subType, String sourceMsg, int quickReplyLevel, String messageId, String converId, String fromUser, boolean show_status) {

        // Returns at once without GlobalUtil. The message object is built on the caller's thread,
        // but the send-or-queue decision runs later on a pool thread, using the flag values seen
        // at that time.
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (null == globalUtil) return;

        final RemoteSendMessage sendMsg = new RemoteSendMessage(type,
                msgFormat,
                converId,
                subType,
                sourceMsg,
                quickReplyLevel,
                messageId);

        // There are three outcomes. If IM is down, the request is remembered for onImStatus and
        // lifecycle event 1 is raised. If IM is up without a conversation, requestChat(1) runs. In
        // both cases the message is queued by saveUnsendMsg and flushed later by
        // recieveConversationInfo. Only when both flags are true is it sent now.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {

                NLogger.t("发送消息").i("IM连接状态: %s; 待客云状态: %s",
                        imConnectionAvailable, isConversationAvailable);
                if (!imConnectionAvailable) {
                    isRequestchat = true;
                    NImLifecycleManager.newEvent(1);
                }

                if (imConnectionAvailable && !isConversationAvailable) {// 如果待客云不可用
                    NLogger.t("发送消息").i("待客云状态不可用, 准备请求客服");
                    requestChat(1);
                }

                if (imConnectionAvailable && isConversationAvailable) {
                    // 写入数据库
                    final String dbInert = sendMsg.getMsg4DB();
                    // The caller's messageId is kept so the receipt in onSendMsgStatus matches it.
                    // The message is written to the local DB only when fromUser is this account's
                    // ntid and show_status is true.
                    send2IM(sendMsg, messageId);
                    if (!TextUtils.isEmpty(dbInert)) {
                        if (getNtid().equals(fromUser) && show_status) {
                            saveMsg2DB(dbInert);
                        }
                    }
                    // For client type 2, stamping the current conversation's last-message time
                    // resets the idle clock that ConverRunnable checks, and it also starts that
                    // checker if none is running.
                    if (GlobalUtilFactory.clientType == 2 && !TextUtils.isEmpty(globalUtil.converId)) {
                        ConversationInfo conversationInfo = getConversationManager().getConversationInfo(globalUtil.converId);
                        if (conversationInfo != null) {
                            conversationInfo.setLastMsgTime(System.currentTimeMillis());
                            checkCoversationTimeout();
                        }
                    }
                } else {
                    saveUnsendMsg(sendMsg);
                }
            }
        });
    }

    /**
     * 只保存消息
     */
    public void saveMsg(int type, int msgFormat, int subType, String sourceMsg, int quickReplyLevel, String messageId, String converId, String toUser) {

        // Builds the message with toUser and stores only its DB form, off the caller's thread
        // through saveMsg2DB. An empty DB string stores nothing.
        RemoteSendMessage sendMsg = new RemoteSendMessage(type,
                msgFormat,
                converId,
                subType,
                sourceMsg,
                quickReplyLevel,
                messageId,
                toUser);
        // 写入数据库
        final String dbInsert = sendMsg.getMsg4DB();
        if (!TextUtils.isEmpty(dbInsert)) {
            saveMsg2DB(dbInsert);
        }
    }

    /**
     * 只保存消息, 不能发送
     *
     * @param userId    发送消息的用户ID
     * @param converId  发送消息的对话框
     * @param sourceMsg 消息内容
     * @param msgFormat 消息格式
     */
    public void saveMsg(int type, int msgFormat, int subType, String sourceMsg, int quickReplyLevel, String messageId, String converId, String toUser, String userId) {
        // For client type 2, a message is stored only when userId is the current account's user
        // id. Other client types store it unconditionally.
        if (GlobalUtilFactory.clientType == 2) {
            if (getUserId().equals(userId)) {
                saveMsg(type, msgFormat, subType, sourceMsg, quickReplyLevel, messageId, converId, toUser);
            }
        } else {
            saveMsg(type, msgFormat, subType, sourceMsg, quickReplyLevel, messageId, converId, toUser);
        }
    }

    public String uploadFile(String filePath, NtUploadFileManager.FileType fileType) {
        return NtUploadFileManager.getInstance().upLoadFile(filePath, fileType);
    }

    /**
     * Keyed by GlobalUtilFactory.platformId; returns null while that is empty. Callers that chain
     * on the result therefore need platformId set by init or init4app.
     */
    public NConversationManager getConversationManager() {
        String appName = GlobalUtilFactory.platformId;
        if (TextUtils.isEmpty(appName)) {
            return null;
        }
        NConversationManager conversationManager = nConversationManagerMap.get(appName);
        if (conversationManager == null) {
            conversationManager = new NConversationManager();
            nConversationManagerMap.put(appName, conversationManager);
        }
        return conversationManager;
    }

    /**
     * 改变用户在线状态
     *
     * @param userStatus 用户在线状态(0：断开连接;1：上线)
     */
    public void changeUserStatus(int userStatus) {
        NLogger.i("用户改变状态 : " + userStatus);
        // Sent with a fresh message id; the doc comment gives 0 for disconnect and 1 for online.
        send2IM(new RemoteChangeUserStatus(userStatus));
    }

    /**
     * 退出会话
     *
     * @param converId 会话ID
     */
    public void exitConversation(String converId) {
        // Clearing the flag before sending makes repeated calls send only one exit until the
        // conversation becomes available again.
        if (isConversationAvailable) {
            isConversationAvailable = false;
            send2IM(new RemoteExitConversation(converId));
        }
    }

    /**
     * 退出排队
     */
    public void exitQueue(int headTo) {

        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (null == globalUtil) return;

        NLogger.t("发送消息").i("用户退出排队,templateid: " + globalUtil.templateId
                + "   headto = " + headTo);
        // The request goes out whether or not IM or a conversation is available; the template id
        // is read only for the log.
        send2IM(new RemoteExitQueue(headTo));
    }

    /**
     * 发送转人工
     *
     * @param converId   converId
     * @param visiterid  visiterid
     * @param tmplateids tmplateids
     */
    public void sendRobotSwitchArtificial(String converId, String visiterid, String tmplateids) {

        NLogger.t("发送消息-转人工").i("发送转人工请求converId：%s；访客Id：%s；templateId：%s",
                converId, visiterid, tmplateids);

        // When deferred, the later resend in recieveConversationInfo uses globalUtil.converId,
        // getNtid() and globalUtil.templateId, not the visitor id and template ids passed here.
        if (!isConversationAvailable || TextUtils.isEmpty(converId)) {
            /* 如果会话不可用或converId为空, 需要先请求客服, 再继续转人工逻辑 */
            isRobotSwitchArtificial = true;
            requestChat(2);
        } else {
            send2IM(new RemoteRobotSwitchArtificial(converId, visiterid, tmplateids));
        }
    }

    /**
     * 结束会话
     *
     * @param converId 会话ID
     */
    public void leaveConversation(String converId) {
        // Clearing isRequestingChat first lets the next requestChat proceed at once. Client type 1
        // just sends the leave. Other types leave each conversation once through the
        // vistor_hasleave flag, stamp the leave time, and reset the current conversation when it
        // is the one left.
        isRequestingChat = false;
        if (!TextUtils.isEmpty(converId)) {
            if (GlobalUtilFactory.clientType == 1) {
                send2IM(new RemoteLeaveConversation(converId));
            } else {
                if (getConversationManager().getConversationInfo(converId).isVistor_hasleave()) {
                    return;
                }
                getConversationManager().getConversationInfo(converId).setVistor_hasleave(true);
                NLogger.t("离开会话").i("离开会话converId: %s", converId);
                send2IM(new RemoteLeaveConversation(converId));
                if (getConversationManager().conversationInfoMap.containsKey(converId)) {
                    ConversationInfo info = getConversationManager().conversationInfoMap.get(converId);
                    if (info != null) {
                        // requestChat compares this time with now. Left at time t, a request at t
                        // + 120000 re-enters the old conversation, while one at t + 200000 exceeds
                        // 180000 ms and asks for a new one.
                        info.setLeaveConversationTime(System.currentTimeMillis());
                    }
                }

                final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                if (null == globalUtil) return;
                /*当前会话id置空*/
                if (!TextUtils.isEmpty(converId)) {
                    if (converId.equals(globalUtil.converId)) {
                        globalUtil.converId = null;
                        // 待客云不可用
                        isConversationAvailable = false;
                        if (callbackListener != null) {
                            callbackListener.onConversationLeaved();
                        }
                    }
                }
            }
        }
    }

    /**
     * 加入会话
     *
     * @param converId 会话ID
     */
    public void joinConversation(String converId, int joinType) {
        NLogger.t("加入会话").i("加入会话请求的converId: %s；joinType：%s" , converId, joinType);
        // Without both flags the join is dropped silently, with nothing queued.
        if (imConnectionAvailable && isConversationAvailable) {
            send2IM(new RemoteJoinConversation(converId, joinType));
        }
    }

    /**
     * 进入会话3005
     *
     * @param converId 会话ID
     * @param position 会话中广告对话位置
     */
    private String enterConversation(String converId, int position) {
        // position is only logged. vistor_hasleave is reset so that a later leaveConversation
        // sends its leave again. The id gets an "enter" suffix, which onSendMsgStatus looks for to
        // replay the stored conversation information.
        NLogger.t("加入会话").i("加入会话请求的position: %s", position+"  converId = "+ converId);
        /**
         * 进入会话时，说明人工会话还未断开，设置是否离开会话的标识统一改为false，表明这条会话并未离开
         */
        getConversationManager().getConversationInfo(converId).setVistor_hasleave(false);
        RemoteEnterConversation enterConversation = new RemoteEnterConversation(converId);
        String msgId = MsgUtils.getMsgId() + "enter";
        send2IM(enterConversation, msgId);
        return msgId;
    }

    /**
     * 开启视频/音频聊天
     *
     * @param converId    会话ID
     * @param chattype    1:音频聊天(2:视频聊天)
     * @param description 视频聊天主题
     */
    public void remoteStreamMedia(String converId, int chattype, String description) {

        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (null == globalUtil) return;

        // A new videoTaskId is derived from chattype and stored on GlobalUtil, so later answer and
        // leave messages carry the same id. Lifecycle event 9 fires only when the request is
        // actually sent.
        if (imConnectionAvailable && isConversationAvailable) {
            globalUtil.videoTaskId = globalUtil.getVideoTaskId(chattype);
            send2IM(new RemoteStreamMedia(converId, globalUtil.videoTaskId, chattype, description));
            NImLifecycleManager.newEvent(9);
        }
    }

    /**
     * 回复视频请求
     *
     * @param converId    会话ID
     * @param operation   1：接收，2：拒绝
     * @param description 视频聊天主题
     */
    public void remoteCallBackStreamMedia(String converId, int operation, String description) {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (null == globalUtil) return;

        // Reuses the task id stored by remoteStreamMedia or by an incoming stream-media notice.
        // Event 10 is skipped only when operation is 2, which the doc marks as a refusal.
        send2IM(new RemoteCallBackStreamMedia(converId, globalUtil.videoTaskId, operation, description));
        if (operation != 2) {
            NImLifecycleManager.newEvent(10);
        }
    }

    /**
     * 关闭音视频会话
     *
     * @param converId    会话ID
     * @param description 描述
     * @param chattime    视频聊天时间
     */
    public void remoteLeaveStreamMedia(String converId, String description, long chattime) {

        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (null == globalUtil) return;

        // Sent whatever the flags are, with the stored task id, and event 10 follows
        // unconditionally.
        send2IM(new RemoteLeaveStreamMedia(converId, globalUtil.videoTaskId, description, chattime));
        NImLifecycleManager.newEvent(10);
    }

    /**
     * 发送预知内容
     *
     * @param consultInput 输入框的内容
     */
    public void predicMsg(String consultInput) {
        if (imConnectionAvailable
                && isConversationAvailable
                && typingSwitch) {
            predictRun.setMsg(consultInput);
            // The preview is sent 3000 ms later by predictRun, which removes itself after sending.
            GlobalTimer.addRunable(predictRun, 3000);
        }
    }

    /**
     * 获取用户信息
     */
    public void getUser() {
        send2IM(new RemoteGetUser());
    }

    /**
     * 获取用户的会话列表
     */
    public void getUserConversation(String userId) {
        send2IM(new RemoteGetUserConversation(userId));
    }

    /**
     * 获取用户的历史会话
     *
     * @param page    page
     * @param perPage perPage
     * @param userId  userId
     */
    public void getUserHistoryConversions(int page, int perPage, String userId) {
        send2IM(new RemoteGetUserHistoryConversions(page, perPage, userId));
    }

    /**
     * Fetches the chat window settings on a pool thread; the result stays inside
     * WaiterSettingManager.
     */
    public void getWaiterWindowFunction(final String appkey) {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                /**
                 * 获取客服配置项
                 */
                WaiterSettingManager.getInstance().getChatWindowSettings(appkey);
            }
        });
    }

    /**
     * 接收服务器端消息
     *
     * @param mark    站点id
     * @param message 消息json数据
     */
    public void receiveMessage(String mark, String message) {

        NLogger.t("core层接收到的消息").i("下行消息 siteid: " + mark);
        NLogger.t("core层接收到的消息").i("下行消息 content: " + message);

        // Without GlobalUtil nothing is forwarded, not even to the waiter listener.
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) return;

        // Client type 1 gets the raw text before parsing, so it receives messages that later fail
        // to parse.
        if (GlobalUtilFactory.clientType == 1) {
            // 回调
            if (waiterListener != null) {
                waiterListener.onReceiveMsg(message);
            }
        }

        try {
            JSONObject object = new JSONObject(message);
            // A missing top-level "m" gives -1, which reaches the final else branch where the code
            // is read from "head" instead.
            int sNumber = object.optInt("m", -1);

            // Without a UI callback, only a termination message is parsed, so that its state
            // changes still apply.
            if (null == this.callbackListener && sNumber != NMsgCode.remoteNotifyConversationTerminated) return;

            // Parsed message content goes to the UI first. Messages with sys 1, 2 or 5 stop there.
            // The rest are stored in the DB on this thread and restart the idle check.
            if (sNumber == NMsgCode.remoteNotifySendMessage) {
                RemoteNotifySendMessage receiveMessage = new RemoteNotifySendMessage(object, false);
                String sendMessageJson = receiveMessage.parseSendMessageJson();

                if (TextUtils.isEmpty(sendMessageJson)) {
                    return;
                }

                if (null != this.callbackListener) {
                    this.callbackListener.onReceiveMsg(mark, sendMessageJson);
                }

                // 1：视频/音频聊天返回信息  2：机器人切人工返回信息
                if (receiveMessage.sys == 1
                        || receiveMessage.sys == 2
                        || receiveMessage.sys == 5) {
                    return;
                }

                // 存消息
                if (NDbManger.getInstance().getNDBHelper() != null) {
                    NDbManger.getInstance().getNDBHelper().saveMsg(sendMessageJson);
                }
                checkCoversationTimeout();
            } else if (sNumber == NMsgCode.remoteNotifyConversationInformation) {
                long endTime = System.currentTimeMillis();
                NLogger.t("请求时间").i("网络获取到5001消息的时间（从requestchat开始）：" + (endTime - start));

                // The conversation information is handed to recieveConversationInfo with the
                // business-status flag true. The replay path in onSendMsgStatus passes false.
                NBusinessConditionQuerier.updateChatStatus(true);

                RemoteNotifyConversationInformation askSuccess = new RemoteNotifyConversationInformation(object);
                String str_ConverInformation = askSuccess.parseConversationInformationJson();
                NLogger.t("发送消息").i("请求客服,下行了会话信息 5001，str=" + str_ConverInformation);

                recieveConversationInfo(mark, str_ConverInformation, true);
            } else if (sNumber == NMsgCode.remoteNotifyConversationList) {
                RemoteNotifyConversationList notifyConversationList = new RemoteNotifyConversationList(object);
                String conversationListJson = notifyConversationList.parseConversationListJson();
                if (null != this.callbackListener) {
                    callbackListener.onConversationList(mark, conversationListJson);
                }
            } else if (sNumber == NMsgCode.remoteNotifyConversationMemberInfo) {
                RemoteNotifyConversationMemberInfo memberInfo = new RemoteNotifyConversationMemberInfo(object);
                String memberJson = memberInfo.parseConversationMemberInfoJson();
                if (this.callbackListener != null) {
                    // For client type 2, member type 1 or 3 sets availability to chatstatus == 1.
                    // When that is false the conversation is removed, and if it is the current
                    // one, converId is cleared and the UI is told. Type 2 with a status other than
                    // 1 only clears availability. For client type 1, only type 1 matters.
                    this.callbackListener.onConversationMemberInfo(mark, memberJson);

                    // getJSONObject throws when "body" or "member" is missing. The outer catch
                    // then ends processing after the UI has already received the member info.
                    JSONObject body = new JSONObject(memberJson).getJSONObject("body");
                    final String converid = body.optString("converid", "");
                    String currentconverId = GlobalUtilFactory.getGlobalUtil().converId;
                    //解释member的内容
                    JSONObject memberjson = body.getJSONObject("member");
                    int status = memberjson.optInt("chatstatus");
                    int type = memberjson.optInt("type");
                    //客户端ID（1：PC,2:手机）
                    if (GlobalUtilFactory.clientType == 2) {
                        if (type == 1 || type == 3) { // 客服离开会话1， 3： 主动邀请评价
                            isConversationAvailable = (status == 1);
                            if (!isConversationAvailable) {
                                getConversationManager().removeCovnersationByConverId(converid);
                                if (converid != null && converid.length() != 0) {
                                    if (converid.equals(currentconverId)) {
                                        GlobalUtilFactory.getGlobalUtil().converId = null;
                                        if (null != callbackListener) {
                                            callbackListener.onConversationLeaved();
                                        }
                                    }
                                }
                            }
                        } else if (type == 2) {
                            if (status != 1) {
                                if (GlobalUtilFactory.clientType == 2) {
                                    isConversationAvailable = false;
                                }
                            }
                        }
                        //（1：PC）
                    } else if (GlobalUtilFactory.clientType == 1) {
                        if (type == 1) {
                            isConversationAvailable = (status == 1) ? true : false;
                        }
                    }

                }
            } else if (sNumber == NMsgCode.remoteNotifyConversationTerminated) {
                //会话终止
                RemoteNotifyConversationTerminated notifyConversation = new RemoteNotifyConversationTerminated(
                        object);
                // This branch also runs without a UI listener, so availability and converId are
                // always reset on termination. The nested try means a bad body skips only the
                // removal of the conversation.
                String terminated = notifyConversation.parseConversationTerminatedParse();

                if (this.callbackListener != null) {
                    this.callbackListener.onConversationTerminated(mark, terminated);
                    this.callbackListener.onConversationLeaved();
                }
                //终止会话，待客云结束
                isConversationAvailable = false;
                GlobalUtilFactory.getGlobalUtil().converId = null;
                try {
                    JSONObject terminatedJson = new JSONObject(terminated);
                    final String converid = terminatedJson.getJSONObject("body").optString("converid", "");
                    getConversationManager().removeCovnersationByConverId(converid);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else if (sNumber == NMsgCode.remoteNotifyOnPredictMessage) {//预知消息
                RemoteNotifyOnPredictMessage notifyPredicMessage = new RemoteNotifyOnPredictMessage(
                        object);
                String predic = notifyPredicMessage.parsePredictMessageJson();
                if (this.callbackListener != null) {
                    this.callbackListener.onPredictMessage(mark, predic);
                }
            } else if (sNumber == NMsgCode.remoteNotifyQueueInformation) {//下发排队人数
                RemoteNotifyQueueInformation queueInf = new RemoteNotifyQueueInformation(object);
                String queueJson = queueInf.parseQueueInformationJson();
                if (this.callbackListener != null) {
                    this.callbackListener.onQueueInformation(mark, queueJson);
                }
            } else if (sNumber == NMsgCode.remoteNotifyUserInformation) { //下发用户信息
                RemoteNotifyUserInformation userInformation = new RemoteNotifyUserInformation(object);
                String userInfor = userInformation.parseUserInformationJson();
                if (this.callbackListener != null) {
                    // For client type 2, a missing type counts as 1 and a missing status as -1.
                    // Any status other than 1 makes the conversation unavailable and clears
                    // converId.
                    this.callbackListener.onUserInformation(mark, userInfor);

                    JSONObject jsonObject = new JSONObject(userInfor);
                    JSONObject bodyObj = jsonObject.getJSONObject("body");
                    int status = bodyObj.optInt("status", -1);
                    int type = bodyObj.optInt("type", 1);
                    if (GlobalUtilFactory.clientType == 2) {  //如果用户断开连接或离线，待客云不可用,并且清除当前会话ConverId
                        if (type == 1) {
                            isConversationAvailable = (status == 1) ? true : false;
                            if (!isConversationAvailable) {
                                GlobalUtilFactory.getGlobalUtil().converId = null;
                            }
                        }
                    }


                }
            } else if (sNumber == NMsgCode.remoteNotifyInviteConversationEvaluation) {//邀请评价下行
                RemoteNotifyInviteConversationEvaluation queueInf = new RemoteNotifyInviteConversationEvaluation(
                        object);
                String queueJson = queueInf.parseQueueInformationJson();
                if (this.callbackListener != null) {
                    this.callbackListener.onInviteConversationEvaluation(mark, queueJson);
                }
            } else if (sNumber == NMsgCode.remoteNotifySystemMessage) { //系统下行
                RemoteNotifySystemMessage queueInf = new RemoteNotifySystemMessage(object);
                String queueJson = queueInf.parseSystemInformationJson();
                if (this.callbackListener != null) {
                    this.callbackListener.onSystemMessage(mark, queueJson);
                }
            } else if (sNumber == NMsgCode.remoteNotifyUserHistoryConversations) {//获取用户历史会话列表
                RemoteNotifyUserHistoryConversations historyConversations = new RemoteNotifyUserHistoryConversations(object);
                String historyjson = historyConversations.parseJson();
                if (this.callbackListener != null) {
                    this.callbackListener.onUserHistoryConversations(mark, historyjson);
                }
            } else if (sNumber == NMsgCode.remoteNotifyGetGroupListResult) { //企业组下发
                RemoteNotifyGetGroupListResult getGroup = new RemoteNotifyGetGroupListResult(object);
                String groupjson = getGroup.parseJson();
                if (this.callbackListener != null) {
                    this.callbackListener.onGetGroupListResult(mark, groupjson);
                }
            } else if (sNumber == NMsgCode.remoteNotifyGetGroupUsersResult) { //获取组成员下行
                RemoteNotifyGetGroupUsersResult getGroupUersResult = new RemoteNotifyGetGroupUsersResult(object);
                String getGroupUsers = getGroupUersResult.parseJson();
                if (this.callbackListener != null) {
                    this.callbackListener.onGetGroupUsersResult(mark, getGroupUsers);
                }
            } else if (sNumber == NMsgCode.remoteNotifyCooperate) { //会话协同下行
                RemoteNotifyCooperate cooperate = new RemoteNotifyCooperate(object);
                String cooperateJson = cooperate.parseJson();
                if (this.callbackListener != null) {
                    this.callbackListener.onConversationCooperate(mark, cooperateJson);
                }
            } else if (sNumber == NMsgCode.remoteNotifyCooperateResult) {//会话协同结果下行
                RemoteNotifyCooperateResult coopertateResult = new RemoteNotifyCooperateResult(object);
                String coopertateResultJson = coopertateResult.parseJson();
                if (this.callbackListener != null) {
                    this.callbackListener.onConversationCooperateResult(mark, coopertateResultJson);
                }
            } else if (sNumber == NMsgCode.remoteNotifyPendingConversation) { // 会话待办通知
                RemoteNotifyPendingConversation pendingConvert = new RemoteNotifyPendingConversation(object);
                String pendJson = pendingConvert.parseJson();
                if (this.callbackListener != null) {
                    // Pending-conversation notices go through the same
                    // onConversationCooperateResult callback as cooperate results, so the listener
                    // has to tell them apart by content.
                    this.callbackListener.onConversationCooperateResult(mark, pendJson);
                }
            } else if (sNumber == NMsgCode.remoteNotifyRobotSwitchArtiFail) {
                //机器人切人工失败
                RemoteNotifyRobotSwitchArtiFail robotSwitchArtiFail = new RemoteNotifyRobotSwitchArtiFail(object);
                String robotSwithStr = robotSwitchArtiFail.parseJson();
                if (this.callbackListener != null) {
                    this.callbackListener.onRobotSwitchResult(mark, robotSwithStr);
                }
            } else if (sNumber == NMsgCode.remoteNotifyStreamMedia) {
                //开启视频/音频聊天
                JSONObject body = object.getJSONObject("body");
                String description = body.optString("description");
                int chattype = body.optInt("tasktype");
                //视频聊天的ID
                GlobalUtilFactory.getGlobalUtil().videoTaskId = body.optString("taskid");
                NImLifecycleManager.newEvent(9);
                if (this.callbackListener != null) {
                    this.callbackListener.onNotifyChatVideo(mark, chattype, description);
                }
            } else if (sNumber == NMsgCode.remoteNotifyCallBackStreamMedia) {
                //	回复视频/音频聊天请求
                JSONObject body = object.getJSONObject("body");
                String description = body.optString("description");
                /*视频聊天的ID*/
                GlobalUtilFactory.getGlobalUtil().videoTaskId = body.optString("taskid");
                int operation = body.optInt("operation");
                // As in remoteCallBackStreamMedia, event 10 is skipped only when operation is 2.
                if (operation != 2) {
                    NImLifecycleManager.newEvent(10);
                }
                if (this.callbackListener != null) {
                    this.callbackListener.onChatVideoResult(mark, operation, description);
                }
            } else if (sNumber == NMsgCode.remoteNotifyLeaveStreamMedia) {
                //	关闭音视频会话
                JSONObject body = object.getJSONObject("body");
                String description = body.optString("description");
                String userid = body.optString("userid");
                /*视频聊天的ID*/
                GlobalUtilFactory.getGlobalUtil().videoTaskId = body.optString("taskid");
                body.optInt("operation");
                if (this.callbackListener != null) {
                    this.callbackListener.onChatVideoLeave(mark, userid, description);
                }
            } else if (sNumber == 5050) {
                JSONObject body = object.getJSONObject("body");
                // This code's body object goes to the UI as it is, not as a parsed string.
                if (this.callbackListener != null)
                    this.callbackListener.onNotifyErrorMsg(mark, body);
            } else {
                // Fallback for messages without a recognised top-level code. It needs a "head"
                // object and acts only when head.m is remoteSendMessage, parsing "body" with
                // RemoteReceiveSendMessage.
                JSONObject jsonObject = new JSONObject(message);
                if (!jsonObject.has("head")) {
                    return;
                }
                JSONObject headObject = jsonObject.optJSONObject("head");
                int code = headObject.optInt("m");
                if (code == NMsgCode.remoteSendMessage) {
                    JSONObject bodyObject = jsonObject.optJSONObject("body");
                    RemoteReceiveSendMessage receiveSendMessage = new RemoteReceiveSendMessage();
                    String sendMessageJson = receiveSendMessage.parseSendMessageJson(bodyObject);
                    if (null != this.callbackListener) {
                        this.callbackListener.onReceiveMsg(mark, sendMessageJson);
                    }
                }
            }
        } catch (Exception e) {
            // JSON errors and exceptions thrown by listener callbacks all end here; they are
            // printed and the message is dropped.
            e.printStackTrace();
        }
    }

    /**
     * Called from the conversation-information branch of receiveMessage and from onSendMsgStatus
     * when an enter receipt replays saved information. It notifies the UI, clears
     * isRequestingChat, flushes queued messages, resends a deferred transfer, and then sets
     * availability only if the chat window is open.
     */
    private void recieveConversationInfo(String mark, String str_ConverInformation, boolean channgBusinessStatus) {
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (null == globalUtil) return;
        if (null != callbackListener) {
            callbackListener.onConversationInformation(mark,
                    str_ConverInformation,
                    channgBusinessStatus);
        }
        isRequestingChat = false;


        // Only client type 2 tracks idle conversations, so only that type starts the timeout
        // checker here.
        if (GlobalUtilFactory.clientType == 2) {
            checkCoversationTimeout();
        }

        /* 如果之前有发送失败的消息,将发送失败的消息发送出去 */
        synchronized (sendingMsgList) {
        // The flush runs only while isConversationAvailable is still false, which is before the
        // chatWindowOpen check at the end of this method.
        if (sendingMsgList.size() != 0 && !isConversationAvailable) {

            for (BaseMsg msg : sendingMsgList) {
                if (TextUtils.isEmpty(msg.converid)) {
                    // Each queued message gets the current converId if it had none and a fresh
                    // creation time. It is then stored and sent with its own messageid, so
                    // receipts still match.
                    msg.converid = globalUtil.converId;
                }
                msg.createat = MsgUtils.getMsgTime();

                saveMsg2DB(msg.getMsg4DB());
                send2IM(msg, msg.messageid);
            }

            // Iteration and clear hold the list's lock, which saveUnsendMsg also holds when it
            // adds from pool threads.
            sendingMsgList.clear();

        }
        }

        NLogger.i("会话超时断开以后, 如果发送的是转人工,需要重新发送 " + isRobotSwitchArtificial);
        // The deferred transfer is sent once with the conversation just obtained, and the flag is
        // cleared so later conversation information does not resend it.
        if (isRobotSwitchArtificial) {
            isRobotSwitchArtificial = false;
            send2IM(new RemoteRobotSwitchArtificial(globalUtil.converId,
                    getNtid(),
                    globalUtil.templateId));
        }
        // When the chat window is closed the flag stays false, so the next sendMsg queues its
        // message and calls requestChat again.
        if (getConversationManager().chatWindowOpen) {
            isConversationAvailable = true;
        }
    }

    public void setNSDKCoreListener(NConverCoreListener callbackListener) {
        NLogger.i("设置UI的callback: %s", callbackListener == null ? null : callbackListener.getClass().getName());
        // A null argument is ignored here; removeListener is the way to detach the UI.
        if (null != callbackListener) {
            this.callbackListener = callbackListener;
        } else {
            NLogger.i("设置UI的callback为空");
        }
    }

    /**
     * Null arguments or a failed GlobalUtilFactory.init report a failure code to the callback and
     * return 10009. Otherwise 10008 is returned at once and the rest runs on a pool thread.
     */
    @Override
    public int init(Application context, final GlobalConfig config, final LorrolorCoreCallback result) {
        try {
            if (null == context || null == config) {
                if (result != null) {
                    result.failed(10003);
                }
                return 10009;
            }

            GlobalUtilFactory.appStatus = 1;
            GlobalUtilFactory.appContext = context;
            LifecycleHandler.getInstance().init(context);
            if (!GlobalUtilFactory.init(config)) {
                if (result != null) {
                    result.failed(10002);
                }
                return 10009;
            }

            // Resetting isInit means the next NIMManager.init call does not see a previous
            // initialisation as done.
            NIMManager.getInstance().isInit = false;

            NtAccountManager.getInstance().clearDisSiteidInfo();
            // 添加网络监听
            NetworkNotifier.add(NImLifecycleManager.NET_LISTENER);
            GlobalUtilFactory.isInitSDK = true;

            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {

                    SettingsManager.getInstance().initSettingsInfo();

                    final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                    if (null == globalUtil) return;

                    // 保存配置文件
                    GlobalUtilFactory.clientType = 2;
                    new LorrolorSPHelper(GlobalUtilFactory.appContext, "initsdk").putString("initsdk", config.toJsonString());
                    globalUtil.createFileDirs(globalUtil.picdir, globalUtil.picthumbdir, globalUtil.audiodir, globalUtil.filedir, globalUtil.videodir);
                    JSONObject name = getLoginUserInfo(GlobalUtilFactory.platformId);
                    if (null != name) {
                        NLogger.t("sdk初始化").i("获取已存账号信息 : %s", name);
                        String userName = name.optString("uname");
                        String userId = name.optString("userId");

                        Map<String, String> sid = getServer("sdk初始化");
                        if (null == sid || sid.size() <= 0) {
                            if (null != result) {
                                result.failed(10005);
                            }
                        }

                        // login is itself asynchronous, so successed() reaches the callback once
                        // the login task has been queued, not once it has finished.
                        login(userId, userName, result, false);
                        if (null != result) {
                            result.successed();
                        }
                    } else {
                        if (null != result) {
                            result.successed();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10008;
    }

    /**
     * 间接解决 自动登录无限循环问题
     */
    private synchronized static boolean isAutoLoginTooFrequently() {
        // Calls within 100 ms of the last accepted one are refused without moving the timestamp.
        // For example, accepted at 1000, refused at 1050, accepted at 1101. synchronized static
        // makes the check-and-set atomic across threads.
        long currentTimeMillis = System.currentTimeMillis();
        long temp = currentTimeMillis - sLastAutoLoginTimeMillis;
        if (temp > 100) {
            sLastAutoLoginTimeMillis = currentTimeMillis;
            return false;
        }
        return true;
    }

    public void autoLoginIM(int champBitmap) {
        if (isAutoLoginTooFrequently()) {
            return;
        }
        // champBitmap is only logged. Nothing happens without GlobalUtil or network.
        NLogger.t("自动登录").i("autoLoginIM,location:" + champBitmap);
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) return;
        if (!globalUtil.checkNetState()) return;
        if (GlobalUtilFactory.clientType == 2) {
            String userId = getUserId();
            String userName = getUserName();
            NLogger.t("自动登录").i("autoLoginIM 内存 获取,uname: %s; userId: %s ", userName, userId);
            // If the account manager has no user id, the stored login info supplies name, id and
            // ulevel. Without stored info the account is marked logged out, so login below runs
            // with whatever in-memory values there are.
            if (TextUtils.isEmpty(userId)) {
                JSONObject loginUserInfo = getLoginUserInfo(GlobalUtilFactory.platformId);
                if (null != loginUserInfo) {
                    userName = loginUserInfo.optString("uname");
                    userId = loginUserInfo.optString("userId");
                    globalUtil.ulevel = loginUserInfo.optInt("ulevel");
                    NLogger.t("自动登录").i("autoLoginIM,uname: %s; userId: %s ", userName, userId);
                } else {
                    NtAccountManager.getInstance().saveLoginStatu(false);
                    NLogger.t("自动登录").i("autoLoginIM,获取本地用户信息失败  登录游客");
                }
            }
            // login runs only when the account is not already marked logged in. It is the non-user
            // variant with no callback.
            if (!NtAccountManager.getInstance().getLoginStatu()) {
                NLogger.t("自动登录").i("AutoLogin 进行登录 login()");
                login(userId, userName, null, false);
            }

            // On the main thread, NIMManager.init is moved to a pool thread; other threads call it
            // directly.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                NtThreadPools.getInstance().getThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        NIMManager.getInstance().init();
                    }
                });
            } else {
                NIMManager.getInstance().init();
            }

            NLogger.t("自动登录").i("AutoLogin 连接了 IM");
        } else {
            // Types other than 2 only reconnect IM, with no account handling.
            NIMManager.getInstance().init();
        }
    }

    public boolean checkAPPAlive() {
        return LifecycleHandler.getInstance().isApplicationInForeground();
    }

    /**
     * Configures client type 1 with platformId equal to the config's siteId. Directories, server
     * lookup and user source run on a pool thread only if the network is up. initSuccess is set
     * true immediately, before that task runs.
     */
    public void init4app(final Context context, final GlobalConfig config) {
        if (null == context || null == config) return;
        if (!GlobalUtilFactory.init(config)) return;
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (null == globalUtil) return;
        GlobalUtilFactory.appContext = context.getApplicationContext();
        GlobalUtilFactory.siteId = config.siteId;
        GlobalUtilFactory.platformId = config.siteId;
        globalUtil.serverHeader = config.serverHeader;
        GlobalUtilFactory.clientType = 1;

        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {

                globalUtil.createFileDirs(globalUtil.picdir, globalUtil.picthumbdir,
                        globalUtil.audiodir, globalUtil.filedir, globalUtil.videodir);
                // 先网络访问获取服务器地址信息
                if (globalUtil.checkNetState()) {
                    // 获取全局K V对 配置信息
                    Map<String, String> sid = getServer("APP初始化");
                    if (sid == null || sid.size() == 0) {
                        return;
                    }
                    NtAccountManager.getInstance().getUsersource();
                }
            }
        });
        globalUtil.initSuccess = true;
    }

    @Override
    public int destroyNSDK() {
        NLogger.t("销毁").i("用户调用 destroyNSDK！");
        // Disconnects IM and tears down the account, trail and server singletons. The return value
        // is always 0.
        NIMManager.getInstance().disconnectXNIMCC();
        NtAccountManager.getInstance().destroyInstance();
        TrailManager.getInstance().destroyInstance();
        NServersManager.getInstance().destroyInstatnce();
        return 0;
    }

    public void destroyIMCC() {
        // logout raises the same lifecycle event on its pool thread.
        NImLifecycleManager.newEvent(12);
    }

    @Override
    public void removeListener() {
        NLogger.t("销毁").i("移除UI层的callback");
        if (null != callbackListener) {
            callbackListener = null;
        }
    }


    @Override
    public int login(String userId, String uname, int ulevel, LorrolorCoreCallback loginResult) {
        // ulevel is stored on GlobalUtil before the async login, which later saves it with the
        // login info. The user-login variant runs, so an ntid change from lastNtId triggers
        // cleanup.
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil != null) {
            globalUtil.ulevel = ulevel;
        }
        return login(userId, uname, loginResult, true);
    }

    /**
     * 登录
     * 1.创建数据库
     * 2.获取ntid,token
     * 3.判断帐号NTID是否为空，token是否不是machineId
     * 4.如果是走正常流程, 更新推送的信息
     *
     * @param userId      用户id，可以为null，如果为null则为游客
     * @param loginResult 回调
     * @param isUserLogin 是否为用户登录，用于区分第三方登录和游客
     */
    public int login(String userId, String uname, final LorrolorCoreCallback loginResult, final boolean isUserLogin) {

        // converId is reset and network is checked on the caller's thread, where being offline
        // returns 10006. Everything else runs on a pool thread, and 20005 is returned at once.
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (null == globalUtil) return 10004;
        globalUtil.converId = "";

        if (!globalUtil.checkNetState()) {
            if (loginResult != null) {
                loginResult.failed(10006);
            }
            return 10006;
        }
        final String userid = (userId == null ? "" : userId);
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {

                isConversationAvailable = false;
                long lastTime = System.currentTimeMillis();


                // With a callback, an initAcc failure reports 20003, marks the account logged out
                // and ends the task.
                if (!NtAccountManager.getInstance().initAcc(userid, uname)) {
                    if (loginResult != null) {
                        loginResult.failed(20003);
                        NtAccountManager.getInstance().saveLoginStatu(false);
                        return;
                    }
                }

                // Database key: ntid when account synchronisation is on, or when it is off with
                // account mode 0. userId when it is off with any other mode.
                if (!NtAccountManager.getInstance().getAcountSynchronization()) {
                    if (NtAccountManager.getInstance().getAccountMode() == 0) {
                        createDB(getNtid());
                    } else {
                        createDB(getUserId());
                    }
                } else {
                    createDB(getNtid());
                }
                final String ntid = NtAccountManager.getInstance().getNtid();
                final String token = NtAccountManager.getInstance().getToken();
                // These two checks only report through the callback; the task goes on to the
                // validity test below.
                if (TextUtils.isEmpty(token)) {
                    if (loginResult != null)
                        loginResult.failed(30002);
                } if(TextUtils.isEmpty(ntid)){
                    if (loginResult != null)
                        loginResult.failed(30001);
                }
                // The first login for a user id sends a login trail. Logging in again with the
                // same id reports 10007 to a callback and marks the account logged out, yet the
                // task still continues.
                if (!userid.equals(lastuserid)) {
                    sendDefaultTrail("登录账号"+userid);
                    //非重复登录
                    lastuserid = userid;
                }else{
                    //重复登录
                    if(loginResult != null){
                        loginResult.failed(10007);
                        NtAccountManager.getInstance().saveLoginStatu(false);
                    }
                }
                //帐号req请求正常返回
                if (null != ntid && !TextUtils.isEmpty(ntid)
                        && null != token && !TextUtils.isEmpty(token)
                        && !token.equals(globalUtil.getMachineId())) {

                    getUserId();
                    //判断token是否加密，如果开启加密则创建加密数据库
                    String encription = getInstance().getConfig(GlobalUtilFactory.platformId + "encryption", "0", "sdkParamData");
                    if (Integer.parseInt(encription) != 0) {
                        createDB(ntid);
                    }
                    IPushManager pushManager = PushManagerFactory.getInstance();
                    if (pushManager != null) {
                        pushManager.registerPush(GlobalUtilFactory.appContext);
                    }
                    // Only user logins compare with lastNtId. A different ntid clears conversation
                    // info and disconnects IM. With push enabled, push is unregistered for the old
                    // ntid, reported, and the foreground state is renotified.
                    if (isUserLogin) {
                        if (!TextUtils.isEmpty(lastNtId)) {
                            if (!lastNtId.equals(ntid)) {
                                getConversationManager().clearConversationInfo();
                                NIMManager.getInstance().disconnectXNIMCC();
                            }
                        }

                        // 解绑push
                        if (pushManager != null) {
                            if (!TextUtils.isEmpty(lastNtId)
                                    && !ntid.equals(lastNtId)) {
                                if (GlobalUtilFactory.pushEnable) {
                                    pushManager.unRegisterPush(lastNtId, GlobalUtilFactory.platformId);
                                    // 推送上报
                                    pushManager.reportPushInfo(1);
                                    LifecycleHandler.getInstance().notifyForeBackAlter();
                                }
                            }
                        }
                    }
                    globalUtil.initSuccess = true;

                    // Stores user id, name, ulevel and an empty token under "ntloginuserinfo".
                    // This is what init and autoLoginIM read back through getLoginUserInfo.
                    saveLoginUserInfo(GlobalUtilFactory.platformId, userid, uname, globalUtil.ulevel);

                    NtAccountManager.getInstance().saveLoginStatu(true);
                    if (loginResult != null) {
                        loginResult.successed();
                    }
                    //登录置空时，设置状态为false
                    if (TextUtils.isEmpty(userid) && TextUtils.isEmpty(uname)) {
                        if (loginResult == null) {
                            NtAccountManager.getInstance().saveLoginStatu(false);
                        }
                    }
                    lastNtId = ntid;
                } else {
                    // With a callback, an invalid account reports 30001 for an empty ntid or 30002
                    // for a missing or machine-id token, marks it logged out and stops. Without a
                    // callback only initSuccess is cleared.
                    if (loginResult != null) {
                        if (TextUtils.isEmpty(ntid)) {
                            loginResult.failed(30001);
                            //帐号失败
                            NtAccountManager.getInstance().saveLoginStatu(false);
                            return;
                        }
                        if (TextUtils.isEmpty(token) || token.equals(globalUtil.getMachineId())) {
                            loginResult.failed(30002);
                            //帐号失败
                            NtAccountManager.getInstance().saveLoginStatu(false);
                            return;
                        }
                    }
                    globalUtil.initSuccess = false;
                }
                long time = System.currentTimeMillis() - lastTime;
                NLogger.i("登录操作耗时耗时: " + time);
            }
        });
        return 20005;
    }

    /**
     * 清除上个账号的会话信息
     */
    private void clearLastUserConversation() {
        /**
         * 登陆不同账号， 清除之前的会话信息
         */
        Map<String, ConversationInfo> conversationInfoMap = getConversationManager().conversationInfoMap;
        // Ends by clearing both the current manager's conversation map and the per-platform
        // manager map, so the next getConversationManager builds a fresh manager.
        NLogger.t("登录").i("清除上一一个账号的会话信息 存在会话个数: " + conversationInfoMap.size());
        if (conversationInfoMap.size() != 0) {
            for (Map.Entry<String, ConversationInfo> entry : conversationInfoMap.entrySet()) {
                String converId = entry.getValue().getConverid();
                if (TextUtils.isEmpty(converId)) {
                    leaveConversation(converId);
                }
            }
            conversationInfoMap.clear();
        }
        nConversationManagerMap.clear();
    }

    /**
     * 发送默认轨迹
     *
     * @param title 标题
     */
    public void sendDefaultTrail(String title) {
        NLogger.t("轨迹").i("发送默认轨迹: %s", title);
        // Needs a title and an ntid. The trail is a level-1 page named after this class, sent with
        // TrailType.none.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(getNtid())) {
            return;
        }
        TrailCollector trailCollector = new TrailCollector();
        trailCollector.title = title;
        trailCollector.pagelevel = "1";
        trailCollector.pageid = this.getClass().getSimpleName();
        startAction(TrailType.none, trailCollector);
    }

    /**
     * 登录
     * 1.判断网络
     * 2.isConversationAvailable = false;
     * 3.创建本地数据库
     * 4.初始化IM
     *
     * @param uid 第三方账号ID
     */
    public void login4app(String uid, String uname, String token) {
        // Account info is saved even when the network is down. Only after that does an offline
        // check return. uid also serves as the database key when the pool task creates the DB and
        // starts IM.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(uname))
            return;
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (null == globalUtil) return;
        try {
            JSONObject object = new JSONObject();
            object.put("siteId", GlobalUtilFactory.siteId);
            object.put("ntid", uid);
            object.put("token", token);
            object.put("uname", uname);
            NtAccountManager.getInstance().setUserInfo4KF(uid, uname, token);
            NtAccountManager.getInstance().saveAPPAccountInfo4KF(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!globalUtil.checkNetState()) return;
        isConversationAvailable = false;
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                createDB(uid);
                NIMManager.getInstance().init();
            }
        });
    }

    @Override
    public int logout() {

        // Returns -3 without GlobalUtil, 1 when offline, and 0 once the pool task is queued. For
        // client type 2 the task logs in again as an empty guest with no callback, which leaves
        // the account marked logged out.
        NLogger.t("登录").i("用户调用 logout！");
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (null == globalUtil) return -3;

        if (!globalUtil.checkNetState()) {
            return 1;
        }

        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            public void run() {

                NImLifecycleManager.newEvent(12);
                isConversationAvailable = false;
                imConnectionAvailable = false;
                if (GlobalUtilFactory.clientType == 2) {
                    login("", "", null, true);
                }
            }
        });
        return 0;
    }

    /**
     * 开启服务
     */
    @Override
    public int startChat() {
        // A chat is requested only when the conversation manager's autoconnect is 1. The return
        // value is 0 either way.
        if (getConversationManager().autoconnect == 1) {
            NLogger.t("请求客服").i("请求客服 444444");
            requestChat(3);
        }
        return 0;
    }

    public String getGoodInfo(String goodsId) {
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        // Returns "" without GlobalUtil or network; otherwise the result is whatever
        // GoodsInfoManager returns.
        if (null == globalUtil) return "";
        if (!globalUtil.checkNetState()) {
            return "";
        }
        return GoodsInfoManager.getInstance().getGoodsInfo(goodsId);
    }


    /**
     * 数据统计接口
     *
     * @param trailType 动作的类型
     * @param paras     参数对象
     */
    @Override
    public int startAction(TrailType trailType, TrailCollector... paras) {
        NLogger.t("轨迹").i("trailType: %s; trailCollectors: %s", trailType, Arrays.toString(paras));
        // Hands the trail to TrailManager and always returns 0.
        TrailManager.getInstance().upLoadTrail(trailType, paras);
        return 0;
    }

    @Override
    public void setAccountMode(int accountMode) {
        NtAccountManager.getInstance().setAccountMode(accountMode);
    }

    @Override
    public void setAcountSynchronization(boolean haveAcountSystem) {
        NtAccountManager.getInstance().setAcountSynchronization(haveAcountSystem);
    }

    @Override
    public void onSendMsgStatus(String msgid, boolean sendRes, long converTime) {
        NLogger.t("消息回执").i("发送消息回执msgId: %s", msgid);
        // Receipts whose id contains "enter" come from enterConversation. If requestChat stored
        // conversation information under that id, it is replayed as if it had just arrived, and
        // the chat is marked active. These receipts never reach onSendStatus.
        if (msgid.contains("enter")) {
            if (enterConversationMap.containsKey(msgid)) {
                recieveConversationInfo(GlobalUtilFactory.siteId, enterConversationMap.get(msgid), false);
                NBusinessConditionQuerier.updateChatStatus(true);
                isRequestingChat = false;
                NLogger.t("发送消息").i("请求客服,返回上一次会话信息");
            }
        } else {
            if (this.callbackListener != null) {
                this.callbackListener.onSendStatus(msgid, sendRes, converTime);
            }
        }
        if (msgid.contains("leave")) {
        }
    }

    public void updateMsgStatus(final String msgId, final int status, final long time) {
        try {
            // Any failure, including a missing DB helper, is caught and printed, so the status
            // update is lost without an error reaching the caller.
            NDbManger.getInstance().getNDBHelper().upDateMsg(msgId, status, time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getChatWinSettings(final String appkey) {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                // The UI callback is read when the task runs, so a listener set or removed in
                // between is what receives the settings.
                SettingsManager.getInstance().getChatWindowSettings(appkey, callbackListener);
            }
        });
    }

    /**
     * 发表评价
     *
     * @param converId    会话ID
     * @param solve       是否解决
     * @param description 评价内容
     * @param response    预知评价以问答提交
     */
    public void sendEvaluation(String converId, int solve, String description, RemoteEvaluationConversion.NtEvaluation... response) {
        // Sent whatever the availability flags are, with a fresh message id.
        send2IM(new RemoteEvaluationConversion(converId, solve, description, response));
    }

    public void sendSummary(String converid, RemoteSummaryConversation.NtSummary... summaries) {
        NLogger.t("发送消息").i("converid: " + converid + "; summary: " + Arrays.toString(summaries));
        send2IM(new RemoteSummaryConversation(converid, summaries));
    }

    /**
     * 会话协同结果
     *
     * @param converId    会话ID
     * @param operation   操作（0：同意，1：拒绝，2：结束会话，3：拒绝且结束会话）
     * @param taskId      协同任务ID
     * @param coopType    协同类型（0：协助，1：邀请）
     * @param description 描述
     */
    public void sendConversationAssociateResult(String converId, int operation, String taskId, int coopType, String description) {

        NLogger.t("发送消息").i("converid: "+converId
                + "; opetation: " + operation
                + "; taskid: " + taskId
                + "; cooptype: " + coopType
                + "; description: " + description);

        // Builds the same NConversationAssociateSendResult as sendConversationCooperateResult;
        // only the log tag differs.
        send2IM(new NConversationAssociateSendResult(converId, operation, taskId, coopType, description));
    }

    /**
     * 会话协同
     *
     * @param converId     会话ID
     * @param taskId       协同任务ID
     * @param visitorNames 即将离开该会话的访客名称
     * @param coopType     协同类型（0：协助，1：邀请）
     * @param description  协助原因
     * @param targets      可能进行协同的目标
     */
    public void sendConversationAssociate(String converId, String taskId, String visitorNames, int coopType, String description, NConversationAssociate.NCooperateTargets... targets) {

        NLogger.t("发送消息-协同会话").i("converid: " + converId
                + "; taskid: " + taskId
                + "; vistorname: " + visitorNames
                + "; cooptype: " + coopType
                + "; description: " + description
                + "; targets: " + Arrays.toString(targets));

        send2IM(new NConversationAssociate(converId, taskId, visitorNames, coopType, description, targets));
    }

    public void sendLeaveMsg(final String leaveinfos) {
        NLogger.t("发送消息-留言").json(leaveinfos);
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                // Sends the leave-message payload on a pool thread through SettingsManager; the
                // result is not reported back here.
                SettingsManager.getInstance().sendLeaveMsg(leaveinfos);
            }
        });
    }


    public void getFastQuestion(final String templateid, final String etype) {

        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                String fastQuestion = SettingsManager.getInstance().getFastQuestion(templateid, etype);
                // An empty result is not delivered, and nothing is delivered without a UI
                // listener.
                if (!TextUtils.isEmpty(fastQuestion)) {
                    if (callbackListener != null) {
                        callbackListener.onFastQuestion(fastQuestion);
                    }
                }
            }
        });
    }

    /**
     * 通过siteid userid 获取对应会话列表
     *
     * @param webkey     key
     * @param openUserId userid
     * @return 会话列表
     */
    public JSONArray getCoversationListByUserid(String webkey, String openUserId) {
        // Delegates to NRestfulManager on the caller's thread; getHistoryFromNetByTemplateid
        // relies on this list.
        return NRestfulManager.getInstance().getCoversationListByUserid(webkey, openUserId);
    }

    /**
     * 通过converid 获取对应历史消息
     *
     * @param siteId 站点id
     * @return 消息列表
     */
    public List<String> getHistoryMsgByConverId(String siteId,
                                                String converId,
                                                int page,
                                                int per_page,
                                                int sort) {

        return NRestfulManager.getInstance().getHistoryMsgByConverId(siteId, converId, page, per_page, sort);
    }

    /**
     * 添加监听器，监听处理客户业务状态，接赠送消息等
     *
     * @param listener 监听器
     */
    public void setWaiterListener(NWaiterListener listener) {
        this.waiterListener = listener;
    }

    /**
     * 移除对应操作客户业务状态的监听器
     */
    public void removerWaiterListener() {
        if (this.waiterListener != null) {
            this.waiterListener = null;
        }
    }

    /**
     * 发送邀请评价
     *
     * @param converId 会话ID (给谁发, 就传客户的会话ID)
     */
    public void sendInviteEvaluationConverstion(String converId) {
        send2IM(new RemoteInviteEvaluationConverstion(converId));
    }

    /**
     * 会话协同结果
     */
    public void sendConversationCooperateResult(String converid, int operation, String taskid, int coopType, String description) {

        NLogger.t("协同请求").i("converid: " + converid
                + "; opetation: " + operation
                + "; taskid: " + taskid
                + "; cooptype: " + coopType
                + "; description: " + description);

        send2IM(new NConversationAssociateSendResult(converid, operation, taskid, coopType, description));
    }

    /**
     * 获取模板信息列表, 按模板名称排序后回调
     */
    public void getTemplateInfoList(LorrolorGetTemplateIdsCallbak callback) {
        try {
            // A null argument only clears the stored callback, which also keeps a fetch still in
            // progress from delivering its result.
            if (null == callback) {
                if (nCallback != null) {
                    nCallback = null;
                }
            } else {
                nCallback = callback;
                NtThreadPools.getInstance().getThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        List<TemplateIdInfo> templateInfoList = NRestfulManager.getInstance().getTemplateInfoList();
                        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                        if (null == globalUtil) return;
                        // Names are ordered with a Collator for Locale.CHINA, so Chinese names
                        // sort by that locale's collation rules rather than by code point.
                        Collator collator = Collator.getInstance(Locale.CHINA);
                        if (null != templateInfoList) {
                            Collections.sort(templateInfoList, new Comparator<TemplateIdInfo>() {
                                @Override
                                public int compare(TemplateIdInfo o1, TemplateIdInfo o2) {
                                    return collator.compare(o1.templatename, o2.templatename);
                                }
                            });
                            // The callback is read again after sorting, so a callback registered
                            // meanwhile receives this list. A null list delivers nothing.
                            if (null != nCallback) {
                                nCallback.onGetTemplateIdInfos(templateInfoList);
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNANRErrorListener(NANRErrorListener anr) {
        this.anr = anr;
    }

    public void handleANR() {
        // Calls the listener directly, so setNANRErrorListener has to come first.
        this.anr.handleAnrError();
    }

    public void getHyperMediaParams() {
    }

    public void getPendingConversationList(int page, int perPage) {
    }

    private void createDB(String ntid) {

        // The same DB manager method serves every key choice made in login and login4app.
        NDbManger.getInstance().createDb(ntid);
    }

    private void saveMsg2DB(final String dbInsert) {
        // The helper is checked on the caller's thread. The write happens later on a pool thread,
        // so a save reported to the caller may not be stored yet.
        if (NDbManger.getInstance().getNDBHelper() != null) {
            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {
                    NDbManger.getInstance().getNDBHelper().saveMsg(dbInsert);
                }
            });
        }
    }

    /**
     * 进程是否存活、是否后台
     */
    private void checkProgressActives() {
        // Each time the timer task runs, it counts background time. Once the app has been in the
        // background more than 120000 ms, it leaves all conversations (client type 2) or reports
        // offline status (client type 1), then disconnects IM.
        if (GlobalUtilFactory.getGlobalUtil() == null) {
            return;
        }
        GlobalTimer.addRunable(new Runnable() {
            @Override
            public void run() {

                boolean closeSocketInBackGround;

                // app在后台
                if (!checkAPPAlive()) {

                    // 如果app在后台超过两分钟, 就关闭Socket
                    if (bgCount * 2000 > activeTimeout && !backgroundFlag) {
                        if (GlobalUtilFactory.clientType == 2) {
                            // An exception while leaving one conversation stops the loop, but the
                            // map is still cleared afterwards.
                            for (Map.Entry<String, ConversationInfo> map : getConversationManager().conversationInfoMap.entrySet()) {
                                try {
                                    leaveConversation(map.getValue().getConverid());
                                } catch (Exception e) {
                                    break;
                                }
                            }
                            getConversationManager().conversationInfoMap.clear();
                        } else if (GlobalUtilFactory.clientType == 1) {
                            changeUserStatus(0);
                        }
                        NIMManager.getInstance().disconnectXNIMCC();
                        backgroundFlag = true;
                        NLogger.t("后台逻辑").i("120秒进入后台,关闭连接！");
                    } else {
                        if (bgCount * 2000 <= activeTimeout) { //如果没超过120秒后台时长 bgCount 等于120秒除心跳的时间判断
                            bgCount++;
                            backgroundFlag = false;
                        }
                    }

                } else { //前台
                    bgCount = 0;
                    if (GlobalUtilFactory.clientType == 2) {
                        // For client type 2, backgroundFlag is cleared only if the chat window is
                        // open and autoconnect is 1. Otherwise it stays true until the next
                        // background run resets it.
                        closeSocketInBackGround = backgroundFlag
                                && getConversationManager().chatWindowOpen
                                && getConversationManager().autoconnect == 1;
                    } else {
                        closeSocketInBackGround = backgroundFlag;
                    }

                    if (closeSocketInBackGround) {
                        backgroundFlag = false;
                    }
                }

                //push
                IPushManager pushManager = PushManagerFactory.getInstance();
                if (imConnectionAvailable) {
                    if (GlobalUtilFactory.checkPushEnable()) {
                        if (pushManager != null && GlobalUtilFactory.isStopPush) {
                        }
                    }
                } else {
                    if (!GlobalUtilFactory.checkPushEnable()) {
                        return;
                    }
                    if (null != PushManagerFactory.getInstance()
                            && GlobalUtilFactory.isStopPush) {
                        checkAPPAlive();
                    }
                }
            }
        }, 2000);
    }


    public JSONObject getLoginUserInfo(String platformId) {
        // Returns null for an empty platformId, a missing entry, or text that does not parse as
        // JSON.
        if (!TextUtils.isEmpty(platformId)) {
            String sysinfo = SDKCoreManager.getInstance().getConfig(platformId, "", "ntloginuserinfo");
            if (!TextUtils.isEmpty(sysinfo)) {
                try {
                    return new JSONObject(sysinfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /* 保存登录用户名和ID */
    private void saveLoginUserInfo(String platformId, String userId,
                                   String uname, int ulevel) {
        saveLoginUserInfo(platformId, userId, uname, ulevel, "");
    }

    public void setLoginFlag(boolean flag) {
        try {
            // Merges the "login" key into the existing JSON, keeping any user fields already
            // stored.
            String sysinfo = SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.platformId, "", "ntloginuserinfo");
            JSONObject loginInfo;
            if (!TextUtils.isEmpty(sysinfo)) {
                loginInfo = new JSONObject(sysinfo);
            } else {
                loginInfo = new JSONObject();
            }
            loginInfo.put("login", flag);
            SDKCoreManager.getInstance().saveConfig(GlobalUtilFactory.platformId, loginInfo.toString(), "ntloginuserinfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean getLoginFlag() {
        // Missing or unparsable stored info counts as logged out.
        String sysinfo = SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.platformId, "", "ntloginuserinfo");
        if (TextUtils.isEmpty(sysinfo)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(sysinfo);
            return jsonObject.optBoolean("login", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /* 保存登录用户名和ID */
    private void saveLoginUserInfo(String platformId, String userId,
                                   String uname, int ulevel, String token) {
        // Existing keys such as "login" survive. userId, uname, ulevel and token are overwritten
        // on each call.
        try {
            String sysinfo = SDKCoreManager.getInstance().getConfig(platformId, "", "ntloginuserinfo");
            JSONObject loginInfo;
            if (!TextUtils.isEmpty(sysinfo)) {
                loginInfo = new JSONObject(sysinfo);
            } else {
                loginInfo = new JSONObject();
            }
            loginInfo.put("userId", userId);
            loginInfo.put("uname", uname);
            loginInfo.put("ulevel", ulevel);
            loginInfo.put("token", token);
            SDKCoreManager.getInstance().saveConfig(platformId, loginInfo.toString(), "ntloginuserinfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void checkCoversationTimeout() {
        NLogger.i("启动检查会话超时线程");
        // A scheduled checker is never duplicated. Calls while one exists only log.
        if (cRun != null) {
            return;
        }
        cRun = new ConverRunnable();
        GlobalTimer.addRunable(cRun, 2000);
    }

    /**
     * 构造发往IM的api消息
     */
    private NIMMessage getDocMsg(BaseMsg entity, String msgid) {
        // Every request goes to platformId + ":NDolphin" with fixed type and subtype. The current
        // converId wins over the message's own converid, so a queued message is addressed to
        // whichever conversation is current when it is sent. A null result makes send2IM drop the
        // message.
        try {
            GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
            if (null == globalUtil) return null;
            NIMMessage sendData = new NIMMessage();
            sendData.setSubType(11);
            sendData.setType(6);
            sendData.setFromUser("");
            sendData.setToUser(GlobalUtilFactory.platformId + ":NDolphin");
            sendData.setMessageid(msgid);

            if (!TextUtils.isEmpty(globalUtil.converId)) {
                sendData.setToConversation(globalUtil.converId);
            } else {
                sendData.setToConversation(entity.converid);
            }
            sendData.setContentString(entity.createMsg4Send());
            return sendData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void saveUnsendMsg(BaseMsg sendMsg) {
        // A message whose messageid is already queued is ignored, so retrying the same send does
        // not queue it twice. The list lock is shared with the flush in recieveConversationInfo.
        NLogger.t("数据库存消息").i("IM或者待客云不能用,保存消息 = " + sendMsg.messageid);
        /* chat状态没返回时, 存入消息 */
        synchronized (sendingMsgList) {
        if (sendingMsgList.size() != 0) {
            for (BaseMsg msg : sendingMsgList) {
                if (msg.messageid.equals(sendMsg.messageid)) {
                    return;
                }
            }
        }
        sendingMsgList.add(sendMsg);
        }
    }

    /**
     * 请求客服: 存在未超时的可用会话时重新进入该会话, 否则请求新会话
     *
     * @param location 调用位置, 用于日志
     */
    private void requestChat(int location) {

        // Offline, the in-flight flag is cleared and nothing is sent. A flag older than 2000 ms is
        // treated as stale. For example, a request at t = 0 blocks another at t = 1500, but one at
        // t = 2500 proceeds.
        final GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (null == globalUtil) return;

        if (!globalUtil.checkNetState()) {
            isRequestingChat = false;
            return;
        }

        long now = System.currentTimeMillis();
        if (now - lastRequestchatTime > 2000) {
            isRequestingChat = false;
        }

        NLogger.t("发送消息").i("请求客服,是否有正在请求客服 " + isRequestingChat);

        if (!isRequestingChat) {
            isRequestingChat = true;
            lastRequestchatTime = now;
            try {

                // For the current templateId, a known conversation with stored information that
                // was left 180000 ms ago or less is re-entered. Any other case, including an
                // exception, requests a new conversation.
                String converid = getConversationManager().conversationIsExistByTemplateId(globalUtil.templateId);
                if (!TextUtils.isEmpty(converid)) {
                    ConversationInfo info = getConversationManager().conversationInfoMap.get(converid);
                    if (info != null && !TextUtils.isEmpty(info.getConversationInfo())) {

                        boolean isOverTime = (now - info.getLeaveConversationTime()) > 180000;
                        if (!isOverTime) { //不超时
                            NLogger.t("发送消息").i("请求客服,存在可用会话,"
                                    + "并且会话未超时,直接发送3005");
                            String converId = enterConversation(converid, 1);
                            // The enter message id maps to the saved information, which
                            // onSendMsgStatus replays when that id's receipt arrives.
                            enterConversationMap.put(converId, info.getConversationInfo());
                            return;
                        }
                    }
                }
                requestConversationInfo(location);
            } catch (Exception e) {
                requestConversationInfo(location);
            }
        }
    }

    private void requestConversationInfo(int location) {
        NLogger.t("发送消息").i(", 会话不存在,发送3003");
        NLogger.t("请求客服").i("请求客服requestChat，location：%s", location);
        // Stamps start so the arrival of conversation information can be timed.
        start = System.currentTimeMillis();
        send2IM(new RemoteRequestChat());
    }

    /**
     * 发送api消息
     */
    private void send2IM(BaseMsg entity) {

        // Each call gets a fresh id, so only callers of the two-argument form can match receipts
        // to their own ids.
        send2IM(entity, MsgUtils.getMsgId());
    }

    private void send2IM(final BaseMsg entity, final String messageId) {

        // Wrapping and publishing run on a pool thread; nothing is sent once GlobalUtil is gone.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                if (GlobalUtilFactory.getGlobalUtil() == null) {
                    return;
                }
                NIMMessage nData = getDocMsg(entity, messageId);
                if (nData != null) {
                    NLogger.t("发送消息").i("发送消息的内容：%s", nData);
                    NIMManager.getInstance().publishMessage(nData);
                }
            }
        });
    }

    public String getToken() {
        return NtAccountManager.getInstance().getToken();
    }

    public String getNtid() {
        return NtAccountManager.getInstance().getNtid();
    }

    public String getUserId() {
        return NtAccountManager.getInstance().getUserId();
    }

    public String getUserName() {
        return NtAccountManager.getInstance().getUserName();
    }

    public void setHyperMsg(String converId) {
        if (null != callbackListener) {
            callbackListener.setHyperMsg(converId);
        }
    }

    public void setHyper4OpenOtherPage(String url) {
        if (null != callbackListener) {
            callbackListener.setHyper4OpenOtherPage(url);
        }
    }

    public void sendHyperText(String text) {
        if (null != callbackListener) {
            callbackListener.sendHyperText(text);
        }
    }

    public int getLoginType() {
        return NtAccountManager.getInstance().getLogintype();
    }

    public boolean isImConnectionAvailable() {
        return imConnectionAvailable;
    }

    public void saveConfig(String key, Object value, String name) {
        // Only String, Integer and Boolean values are stored. null or any other type is ignored
        // without notice.
        if (null == value) {
            return;
        }
        LorrolorSPHelper prefs = new LorrolorSPHelper(GlobalUtilFactory.appContext, name);
        if (value instanceof String) {
            prefs.putString(key, value.toString());
        } else if (value instanceof Integer) {
            prefs.putInt(key, (int) value);
        } else if (value instanceof Boolean) {
            prefs.putBoolean(key, (boolean) value);
        }
    }

    public <T> T getConfig(String key, Object defaultValue, String name) {

        // The stored type is chosen from the default value's type; any other default, null
        // included, returns null. The cast is unchecked, so T has to match that type.
        LorrolorSPHelper prefs = new LorrolorSPHelper(GlobalUtilFactory.appContext, name);
        if (defaultValue instanceof String) {
            return (T) prefs.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return (T) Integer.valueOf(prefs.getInt(key, (int) defaultValue));
        } else if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(prefs.getBoolean(key, (boolean) defaultValue));
        }
        return null;
    }

    public IPushManager getPushmanagerFactory() {
        return PushManagerFactory.getInstance();
    }

    public Map<String, String> getServer(String tag) {
        return NServersManager.getInstance().getServer(tag);
    }

    /**
     * 设置当前的会话状态为false
     */
    public void disableConversation() {
        // Only the flag changes; the current converId and conversation map stay as they are.
        isConversationAvailable = false;
    }

    public void onRecievePushMsg(String pushContent) {
        // Empty push content is ignored, and so is any content while no UI listener is set.
        if (TextUtils.isEmpty(pushContent)) {
            return;
        }
        if (null != callbackListener) {
            callbackListener.onReceivePushMessage(pushContent);
        }
    }

    public void getNearestCustomers(final int per_page, final int page,
                                    final RequestCallback callback) {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            public void run() {
                // The callback is handed to NRestfulManager, which reports the result on the pool
                // thread.
                NRestfulManager.getInstance().getNearestCustomers(per_page, page, callback);
            }
        });
    }

    public int getHistoryFromNetByTemplateid(String templateid) {
        return getHistoryFromNetByTemplateid(templateid, null);
    }

    public int getHistoryFromNetByTemplateid(String templateid, String toUser) {
        // Returns 0 when history sync is off, the template id is empty, GlobalUtil is missing, no
        // conversation list exists, or any error occurs. In the error case a partial count is
        // discarded.
        if (!GlobalUtilFactory.isSyncHistoryMsg) {
            return 0;
        }
        if (TextUtils.isEmpty(templateid)) {
            return 0;
        }
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) {
            return 0;
        }
        List<String> historyMsgList = new ArrayList<>();
        String platf = GlobalUtilFactory.siteId;
        String userId = "";
        // Client type 1 uses globalUtil.toUser, which a non-empty toUser argument overrides.
        // Client type 2 uses the account's ntid.
        if (GlobalUtilFactory.clientType == 1) { //客服端
            userId = globalUtil.toUser;
            if (!TextUtils.isEmpty(toUser)) {
                userId = toUser;
            }
        } else if (GlobalUtilFactory.clientType == 2) {
            userId = SDKCoreManager.getInstance().getNtid();
        }

        try {
            JSONArray array ;
            array = SDKCoreManager.getInstance().getCoversationListByUserid(platf, userId);
            if (null == array || array.length() == 0) {
                return 0;
            }

            int len = array.length();
            for (int i = 0; i < len; i++) {
                String converid = array.getString(i);
                // A conversation counts when its id contains the template id. Pages of 30 are
                // fetched until one is short; for example, 65 messages come as 30, 30 and 5 over
                // three requests. Only the total is returned.
                if (converid.contains(templateid)) {
                    // 获取消息   获取当前会话的消息记录
                    int page = 1;
                    int per_page = 30;
                    int sort = 0;
                    List<String> list;
                    boolean fig;
                    do {
                        list = NRestfulManager.getInstance().getHistoryMsgByConverid(GlobalUtilFactory.siteId, converid, page, per_page, sort);
                        historyMsgList.addAll(list);
                        fig = list.size() == per_page;
                        page++;
                    } while (fig);
                }
            }
        } catch (Exception e) {
            return 0;
        }
        return historyMsgList.size();
    }

    public String getLastMsgContent(String id) {
        return NDbManger.getInstance().getNDBHelper().selectMsg4KF(id);
    }

    public void registerPush(String appkey, String uid, int choice) {
        IPushManager pushManager = PushManagerFactory.getInstance();
        if (pushManager != null) {
            pushManager.registerPush(GlobalUtilFactory.appContext, appkey, uid, choice);
        }
    }

    /**
     * Each run leaves conversations whose last message is more than 600000 ms old while no video
     * chat is starting. For example, a last message at t is left on a run after t + 600000.
     * Entries with an empty converid are just removed. The checker unschedules itself and clears
     * cRun when the map is empty or IM is down.
     */
    private class ConverRunnable implements Runnable {

        @Override
        public void run() {
            long now = System.currentTimeMillis();
            for (Map.Entry<String, ConversationInfo> infoEntry : getConversationManager().conversationInfoMap.entrySet()) {

                // A last-message time of 0 means none was recorded, and such a conversation never
                // times out here.
                long lastSendTime = infoEntry.getValue().getLastMsgTime();
                // 如果是最后一条消息之后大于设定的超时时间，就关闭会话
                if (lastSendTime != 0
                        && (now - lastSendTime) > conversationTimeout
                        && !VideoChatProxy.getInstance().isStarting()) {

                    if (TextUtils.isEmpty(infoEntry.getValue().getConverid())) {
                        try {
                            getConversationManager().conversationInfoMap.remove(infoEntry.getKey());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        NLogger.w("会话 Converid 为 null 移除!");
                        continue;
                    }

                    leaveConversation(infoEntry.getValue().getConverid());
                    getConversationManager().conversationInfoMap.remove(infoEntry.getValue().getConverid());
                    NLogger.w("检查会话已过期 !");
                }
            }
            if (getConversationManager().conversationInfoMap.size() == 0) {
                GlobalTimer.removeRunable(this);
                cRun = null;
            }
            if (!imConnectionAvailable) {
                GlobalTimer.removeRunable(this);
                cRun = null;
            }
        }
    }

    private class PredictRunnable implements Runnable {
        private String msg;

        private void setMsg(String msg) {
            this.msg = msg;
        }

        @Override
        public void run() {
            // Sends the latest text with a "pre"-suffixed id, then removes itself from the timer,
            // so each predicMsg produces one send.
            RemoteOnPredictMessage onPrediction = new RemoteOnPredictMessage(msg);
            send2IM(onPrediction, MsgUtils.getMsgId() + "pre");
            GlobalTimer.removeRunable(predictRun);
        }
    }
}
