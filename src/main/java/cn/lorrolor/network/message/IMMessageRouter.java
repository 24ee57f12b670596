/*
 * Coordinates message traffic for one connection. sendMessage hands outgoing messages to NSender,
 * while sendMsg writes a message to the connection, records it in sendingMsgMap and schedules a
 * timed status check that resends and finally reports failure. receiveMessage hands incoming
 * messages to NReceiver, while receive resolves pending sends on type 5 acknowledgements, forwards
 * type 6 messages to the listener and feeds version numbers to PullMessageTask.
 * setIMConnectSuccessed must be called after authentication to start both workers and the pull
 * task. isUserDisconnect blocks further sending, and destory stops the pull task and the checker
 * and clears pending sends.
 */
package cn.lorrolor.network.message;

import android.text.TextUtils;

import cn.lorrolor.network.connect.BaseConnection;
import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.scheduleTask.PullMessageTask;
import cn.lorrolor.network.utils.GlobalTimer;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IMMessageRouter {

    public MessageCreater creater;          // 将消息与protobuf/json格式互相转换
    private NSender nSender;                // 发送消息的工具类
    private NReceiver nReceiver;            // 接收消息的工具类

    public PullMessageTask pullMessageTask; // 执行拉消息相关动作的类

    /**
     * Keyed by messageid; entries are added in sendMsg and removed on acknowledgement, on the 60 s
     * timeout or by stopCheckMsgStatusRun. ConcurrentHashMap lets the timer loop remove entries
     * while it iterates and other threads add or remove.
     */
    private Map<String, NIMMessage> sendingMsgMap = new ConcurrentHashMap<>();  //发送的消息
    // 当前会话的基本信息(IP, 端口号, 底层连接的类型)
    // 以及连接的状态, 包括onOpen, onClose, onError, onMessage
    private BaseConnection baseConnection;

    //检查发送消息状态的线程
    private CheckSendMsgStatusRunnable checkSendMsgStatusRunnable;
    /**
     * While true, sendMessage and sendMsg drop messages, no new check is scheduled, and the next
     * checker run stops itself and clears the pending map.
     */
    private boolean isUserDisconnect;

    /**
     * 构造函数, 创建相关的对象
     *
     * @param baseConnection 当前会话
     */
    public IMMessageRouter(NIMClientConfig config, BaseConnection baseConnection) {
        this.baseConnection = baseConnection;
        // The session id is read once here and handed to the creator and the pull task, so a later
        // change to baseConnection.sessionId is not seen by them.
        String sessionId = baseConnection.sessionId;
        this.creater = new MessageCreater(this, sessionId, config);
        this.nSender = new NSender(this);
        this.nReceiver = new NReceiver(this);
        this.pullMessageTask = new PullMessageTask(config, sessionId, baseConnection, this);
    }

    /**
     * socket 认证后(即可以进行正常的消息传递后)调用，设置发送和接收工具，并把最大推送版本号提交到拉取任务中去
     * 作用：
     * 1. 启动message发送工具
     * 2. 启动message接收工具
     *
     * @param pushVersion 最大的TASK的版本号
     */
    public void setIMConnectSuccessed(long pushVersion) {
        // Order: both workers start first, then the pull task gets the push version, then
        // startPushMsg starts it.
        this.nSender.start();
        this.nReceiver.start();
        pullMessageTask.updatePushVersion(pushVersion);
        // 连接成功后，立即调用同步的任务
        startPushMsg();
    }

    /**
     * 收消息，存入消息队列，等待开始接收消息
     * 作用：
     * 1. 接收消息, 加入到缓存池
     *
     * @param message Base 消息解析对象
     */
    public void receiveMessage(NIMMessage message) {
        NLogger.t("IMCC-消息").i("接收消息, 加入缓存池, 消息内容: %s ", message.toString());
        // Only hands the message to NReceiver; nothing is dispatched here.
        nReceiver.receiveMessageAsync(message);
    }

    /**
     * 作用：
     * 1. 更新拉去线程活跃时间
     * 2. 若为订单,通知发送结果; 若为文本消息,转发给外部监听
     * 3. 检查消息版本号
     *
     * @param message 接收到的消息
     */
    protected void receive(NIMMessage message) {
        // 更新本地时间戳
        pullMessageTask.updateLastMsgTime(System.currentTimeMillis());
        NLogger.t("IMCC-消息").i("接收消息,消息内容: %s", message.toString());
        // Type 5 acts as an acknowledgement: its targetid names the pending message and its server
        // time goes to the listener. Type 6 goes to the external listener; any other type only
        // refreshes the activity time and the version.
        if (message.getType() == 5) {
            sendMessageResult(message.getTargetid(), message.getServerMsgTime());
        } else if (message.getType() == 6) {
            baseConnection.imConnectionListener.onReceiveMessage2out(message);
        }
        // Runs for every message type, after dispatch.
        checkMessageVession(message);
    }

    //判断发送消息是否如发送结果，并通知发送结果
    private void sendMessageResult(String messageID, long serverMsgTime) {
        // An empty id or one no longer pending is ignored, so a second acknowledgement for the
        // same id fires no callback.
        if (TextUtils.isEmpty(messageID)) {
            return;
        }
        if (!sendingMsgMap.containsKey(messageID)) {
            return;
        }
        NLogger.t("IMCC-消息").i("发送消息结果: true ,  messageID: %s", messageID);
        // get can return null if another thread removed the entry after containsKey, so the lookup
        // for the log line is wrapped.
        try {
            NLogger.t("IMCC-消息").i("发送消息结果: true ,  messageContent: %s", sendingMsgMap.get(messageID).getContentString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendingMsgMap.remove(messageID);
        baseConnection.imConnectionListener.onSendMessageResult(messageID, true, serverMsgTime);
    }

    /**
     * 检查消息的版本号，把消息版本号提交到拉取任务中
     *
     * @param message 接收到的消息
     */
    private void checkMessageVession(NIMMessage message) {
        long messageVession = message.getVersionid();
        // 版本号有效且处于保持连接状态
        if (messageVession != 0 && message.getConnectionType() == 1) {
            pullMessageTask.updateVersionFromRevieveMsg(messageVession);
        }
    }

    /**
     * @return 本地最大消息版本号
     */
    long getMaxMsgVersion() {
        // MessageCreater reads this for the keep-alive lastversion and the disconnect versionid.
        return pullMessageTask.getLocalMaxVersion();
    }

    public void setIsUserDisconnect(boolean isUserDisconnect) {
        this.isUserDisconnect = isUserDisconnect;
    }

    //发送消息，存入发送缓存池
    public void sendMessage(NIMMessage message) {
        // Logged even when the message is then dropped, since the log comes before the check.
        NLogger.t("IMCC-消息").i("发送消息, 加入缓存池, 消息内容: %s ", message.toString());
        if (isUserDisconnect) {
            return;
        }
        nSender.sendMessageAsync(message);
    }

    //发送消息工具，实时发送消息
    void sendMsg(NIMMessage message) {
        if (message == null) {
            return;
        }
        if (isUserDisconnect) {
            return;
        }
        // Stamps the send time into expire; CheckSendMsgStatusRunnable measures elapsed time from
        // this value.
        message.setExpire(System.currentTimeMillis());
        baseConnection.sendMessage(message);
        // Recorded after the write, keyed by messageid; a repeated id replaces the earlier entry,
        // and a null id makes ConcurrentHashMap.put throw NullPointerException.
        sendingMsgMap.put(message.getMessageid(), message);
        checkSendMsgStatusTask();
    }

    //定时检查发出去的消息状态，直到60s没收到返回，则提示消息发送失败
    private void checkSendMsgStatusTask() {
        if (isUserDisconnect) {
            return;
        }
        // One runnable is reused while it exists and is registered with GlobalTimer using a 3000
        // ms value on every send.
        if (checkSendMsgStatusRunnable == null) {
            checkSendMsgStatusRunnable = new CheckSendMsgStatusRunnable();
        }
        GlobalTimer.addRunable(checkSendMsgStatusRunnable, 3000L);
    }

    private void stopCheckMsgStatusRun() {
        // Acts only when a checker exists; clearing the map drops pending sends without reporting
        // a failure for any of them.
        if (checkSendMsgStatusRunnable != null) {
            GlobalTimer.removeRunable(checkSendMsgStatusRunnable);
            checkSendMsgStatusRunnable = null;
            sendingMsgMap.clear();
        }
    }

    public void destory() {
        // Stops the pull task first, then the checker, which also empties the pending map.
        if (pullMessageTask != null) {
            pullMessageTask.stopPushTask();
        }
        stopCheckMsgStatusRun();
    }

    private void startPushMsg() {
        pullMessageTask.startPushTask();
    }

    // 检查已发出消息的响应情况，超时未响应则重发，超过60秒则通知发送失败
    private class CheckSendMsgStatusRunnable implements Runnable {

        @Override
        public void run() {
            // A user disconnect ends checking at the next run instead of waiting for all pending
            // sends to resolve.
            if (isUserDisconnect) {
                stopCheckMsgStatusRun();
                return;
            }

            if (sendingMsgMap.size() != 0) {

                for (Map.Entry<String, NIMMessage> entry :
                        sendingMsgMap.entrySet()) {
                    // Elapsed time counts from the first send, because resends below do not update
                    // expire.
                    long expire = entry.getValue().getExpire();
                    long time = System.currentTimeMillis() - expire;
                    // Example: a message stamped at 0 and checked at 7 s is resent with
                    // sendMessage(msg, 0), at 12 s with the one-argument sendMessage, and at 61 s
                    // it is reported to the listener as failed with server time 0 and removed.
                    if (time >= 5000 && time < 10000) {
                        NLogger.t("IMCC-消息检查").i("发送消息, 5秒无响应");
                        baseConnection.sendMessage(entry.getValue(), 0);
                    } else if (time >= 10000 && time < 20000) {
                        NLogger.t("IMCC-消息检查").i("发送消息, 十秒无响应", 1);
                        baseConnection.sendMessage(entry.getValue());
                    } else if (time >= 20000 && time < 30000) {
                        NLogger.t("IMCC-消息检查").i("发送消息, 二十秒无响应", 0);
                        baseConnection.sendMessage(entry.getValue());
                    } else if (time >= 30000 && time < 40000) {
                        NLogger.t("IMCC-消息检查").i("发送消息, 三十秒无响应", 1);
                        baseConnection.sendMessage(entry.getValue());
                    } else if (time >= 40000 && time < 50000) {
                        NLogger.t("IMCC-消息检查").i("发送消息, 四十秒无响应", 0);
                        baseConnection.sendMessage(entry.getValue());
                    } else if (time >= 50000 && time < 60000) {
                        NLogger.t("IMCC-消息检查").i("发送消息, 四十秒无响应", 1);
                        baseConnection.sendMessage(entry.getValue());
                    } else if (time >= 60000) {
                        baseConnection.imConnectionListener.onSendMessageResult(entry.getKey(), false, 0);
                        NLogger.t("IMCC-消息检查").i("发送消息结果: false ,  messageID: %s", entry.getKey());
                        // Removing during the loop is allowed on ConcurrentHashMap's entry set and
                        // throws no ConcurrentModificationException.
                        sendingMsgMap.remove(entry.getKey());
                    }

                }
            } else {
                // With nothing pending the checker unregisters and nulls itself, so the next
                // sendMsg creates a fresh one.
                GlobalTimer.removeRunable(checkSendMsgStatusRunnable);
                checkSendMsgStatusRunnable = null;
            }

        }
    }
}
