/*
 * Manages an IM client's connection over either a long-lived MQTT channel or a short HTTP channel,
 * chosen by the config connection type: 0 prefers MQTT and falls back to HTTP, and any other value
 * uses HTTP only. connectIM starts an attempt, and longConnection blocks on the lock for up to 8 s
 * waiting for the handshake callback. Every outcome goes to onConnectResult, which either marks a
 * channel up, starts keepalive and the message router and notifies the listener, or retries and
 * falls back. The flags mqttConnectionSuccess and httpConnectSuccess are shared state: MQTT/HTTP
 * callbacks change them, and the send and keepalive methods read them to pick a channel.
 * disconnectAll(0) sets isUserDisconnect, which makes connection attempts, results and keepalives
 * return early until connectIM clears it.
 */
package cn.lorrolor.network.connect;

import android.text.TextUtils;

import cn.lorrolor.network.connect.http.IMHttpConnection;
import cn.lorrolor.network.connect.http.IMShortConnectionListener;
import cn.lorrolor.network.connect.mqtt.IMLongConnectionListener;
import cn.lorrolor.network.connect.mqtt.IMMqttConnection;
import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.IMMessageRouter;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.message.protocal.NetWorkMessageProbuf;
import cn.lorrolor.network.scheduleTask.KeepaliveTask;
import cn.lorrolor.network.scheduleTask.ReConnectTask;
import cn.lorrolor.network.utils.NConnectionCallback;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 连接的中心类
 * 连接有关的操作 都由该类中实现
 */
public class BaseConnection implements IMShortConnectionListener, IMLongConnectionListener {
    /**
     * http 建立链接
     * http 建立建立连接
     */
    private IMHttpConnection httpConnection;
    /**
     * mqtt 长链接
     * mqtt 的建立链接的实现
     * mqtt 连接资源
     */

    private IMMqttConnection mqttConnection;

    /**
     * 连接的唯一sessionId
     */
    public String sessionId;
    /**
     * 长链接的相关监听
     */
    public IMConnectionListener imConnectionListener;
    /**
     * 长链接相关配置
     */
    private NIMClientConfig config;
    /**
     * 控制发送心跳
     */
    private KeepaliveTask keepaliveTask;

    /**
     * Set true by the handshake callback and by a type-0 success; cleared on any long failure, on
     * a failed long send and whenever a message goes out over HTTP, so later sends and keepalives
     * use HTTP until MQTT succeeds again.
     */
    public boolean  mqttConnectionSuccess = false;//长链接建立状态
    /**
     * Becomes true only in onConnectResult for a type-1 success, which is reached through
     * onShortConnectSuccessed; shortConnection and the senders read it to avoid reconnecting an
     * HTTP channel that is already up.
     */
    public boolean  httpConnectSuccess = false;//短链接建立状态
    /**
     * Values used here: 0 while connecting, 20 after a success, relogin or disconnect, and 11
     * after short retries run out; the 8 s timeout in longConnection reports failure only while
     * this is still 0.
     */
    private int currentStatus = 0;  //当前IM连接状态
    /**
     * Blocks a second connectIM until the running attempt reaches the end of onConnectResult; also
     * lets onIMConnectSuccessed fire for a reconnect result that arrives while connectIM is still
     * in progress.
     */
    private boolean isConnecting; //是否正在建立连接

    /**
     * 消息的处理类,内部封装网络消息和界面消息的装换
     * 消息的处理类 消息的缓存路由器
     */
    private IMMessageRouter imMessageRouter;
    /**
     * 连接的重连任务类
     * 连接断开重连类
     */
    private ReConnectTask reConnectTask;

    /**
     * 连接状态锁
     */
    private final byte[] lock = new byte[0];

    /**
     * All helpers receive this object as their owner or listener, and each MQTT connection built
     * later reuses the same sessionId.
     */
    public BaseConnection(NIMClientConfig config,
                          IMConnectionListener imConnectionListener){
        this.imConnectionListener = imConnectionListener;
        this.config = config;

        httpConnectSuccess   = false;
        mqttConnectionSuccess = false;
        isConnecting         = false;
        currentStatus = 0;
        // The ID is "android" followed by the 32 hex digits of a random UUID with its dashes
        // removed, then the config version appended.
        sessionId = "android"+ UUID.randomUUID().toString()
                .replace("-", "")+config.getVersion();
        imMessageRouter = new IMMessageRouter(config, this);
        httpConnection  = new IMHttpConnection(config, this);
        mqttConnection = new IMMqttConnection(config, sessionId, this);
        reConnectTask = new ReConnectTask(this);
        keepaliveTask = new KeepaliveTask(this);
    }

    private boolean  isUserDisconnect;  //用户是否主动断开连接
    private long connIMStart;

    /**
     * 与服务器建立连接,根据连接方式进行相应判断建立连接
     */
    public void connectIM(){
        // A repeated call is ignored until the current attempt produces a result.
        if(isConnecting)
            return;
        // onConnectResult logs the total connect time measured from this start time.
        connIMStart = System.currentTimeMillis();
        // Cleared both here and in the router so neither one keeps ignoring work left over from an
        // earlier user disconnect.
        isUserDisconnect = false;
        imMessageRouter.setIsUserDisconnect(false);
        isConnecting = true;
        currentStatus = 0;
        if(config.getConnectionType()== 0){
           longConnection(false);
        } else {
           shortConnection();
        }
    }

    /**
     * 开启长链接
     * @param isReconnect  表示是否为重连
     */
    private void longConnection(final boolean isReconnect){
        // The whole handshake runs holding the lock; lock.wait releases it so a callback on
        // another thread can enter synchronized(lock) and notify, and a callback on this same
        // thread can re-enter because Java monitors are reentrant.
        synchronized (lock) {
            if(isUserDisconnect){
                return;
            }

            // Makes success, failure and timeout report at most once between them: failure and
            // timeout claim the flag with compareAndSet, and success sets it unconditionally.
            final AtomicBoolean answered = new AtomicBoolean(false);
            if ( null != mqttConnection) {
                try {
                    NLogger.t("IMCC-连接").i("长连接开始..." + isReconnect);
                    mqttConnection.longHandshakeConnection(new NConnectionCallback() {
                        @Override
                        public void onSuccessed(JSONObject jsonObject) {
                            NLogger.t("IMCC-连接").i("长连接连接成功...");
                            mqttConnectionSuccess = true;
                            answered.set(true);
                            // Wakes longConnection before the full 8 s have passed.
                            synchronized (lock) {
                                lock.notifyAll();
                            }
                            onConnectResult(true,0,isReconnect,jsonObject);
                        }

                        @Override
                        public void onFailed() {
                            NLogger.t("IMCC-连接-长").e("长连接连接失败...");
                            if (!answered.compareAndSet(false, true)) {
                                return;
                            }
                            synchronized (lock) {
                                lock.notifyAll();
                            }
                            onConnectResult(false,0,isReconnect,null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // If the callback already answered synchronously, there is no wait; otherwise it
                // waits up to 8000 ms, returning early on notify.
                if (!answered.get()) {
                    lock.wait(8000L);
                }
                // A timeout counts as failure only if neither channel is up, no result has moved
                // currentStatus off 0, and no callback has already claimed answered.
                if(!mqttConnectionSuccess && currentStatus == 0 && !httpConnectSuccess
                        && answered.compareAndSet(false, true)){
                    NLogger.t("IMCC-连接").i("长连接 8s 无响应... 判定为本次连接失败");
                    onConnectResult(false,0,isReconnect,null);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * IM短连接
     */
    private void shortConnection(){
        synchronized (lock) {
            // Returns early once either channel is up, so the fallback and retry paths do nothing
            // after a connection exists.
            if(null==httpConnection || mqttConnectionSuccess || httpConnectSuccess) {
                return;
            }
            NLogger.t("IMCC-连接").i("短连接开始...");
            JSONObject jsonObject = imMessageRouter.creater.messageToJson(0, null);
            int connectResult = httpConnection.shortConnectIM(jsonObject);
            // Code 2 only logs success; httpConnectSuccess itself changes only when
            // onShortConnectSuccessed runs onConnectResult.
            if(connectResult==2){
                NLogger.t("IMCC-连接-短").i("短连接 连接成功...");
            } else {
                // Any other code enters onConnectResult's short-failure path, which may call back
                // into this method once.
                onConnectResult(false,1,false,null);
            }
        }
    }

    /**
     * Counts long failures so that a first connect gets one fresh MQTT retry before falling back
     * to HTTP.
     */
    private int longConnectTimes;//重连接次数
    /**
     * Counts short failures so that HTTP is retried once before failure is reported.
     */
    private int shortConnectTimes;//重连接次数

    /**
     * 连接结果
     * @param isSuccess  是否成功 连接
     * @param type       建立连接的类型 0 长连接  1 短连接
     * @param isReconnect 是否为重连
     * @param jsonObject 连接成功后的信息
     */
    private void onConnectResult(boolean isSuccess,int type,boolean isReconnect,JSONObject jsonObject){

        // Results that arrive after a user disconnect are discarded.
        if(isUserDisconnect){
            return;
        }
        long connIMEnd = System.currentTimeMillis();
        NLogger.t("请求时间").i("IM 连接总耗时: "+(connIMEnd-connIMStart));
        NLogger.t("IMCC-连接").i("IM连接结果：%s; 连接类型：%s",isSuccess,type);
        if(isSuccess){
            // A long success clears the HTTP flag and the long retry count, and tells the
            // reconnect task it is not needed.
            if(type == 0) {
                mqttConnectionSuccess = true;
                httpConnectSuccess    = false;
                longConnectTimes = 0;
                reConnectTask.updateReConnectStatus(false);
            } else if(1 == type) {
                mqttConnectionSuccess = false;
                httpConnectSuccess    = true;
                // In MQTT-preferred mode an HTTP success is only a fallback, so the reconnect task
                // is told to keep trying to restore the long channel.
                if (config.getConnectionType() == 0) {
                    reConnectTask.updateReConnectStatus(true);
                }
            }
            if (null != jsonObject) {
                // optLong yields 0 when serverTime is absent.
                long serverTime = jsonObject.optLong("serverTime");
                this.imConnectionListener.onServerTime(serverTime);
            }
            // Of the flags in messageSwitch, only typingSwitch is passed to the listener; it is
            // true only for the exact string "on".
            if (jsonObject.has("messageSwitch")) {
                try {
                    JSONObject subJson = jsonObject.getJSONObject("messageSwitch");
                    if (subJson.has("orderSwitch")) {
                        boolean isOrderOn = "on".equals(subJson.optString("orderSwitch"));
                    }
                    if (subJson.has("typingSwitch")) {
                        boolean isTypingOn = "on".equals(subJson.optString("typingSwitch"));
                        this.imConnectionListener.onTypingSwitch(isTypingOn);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A missing versionid gives 0.
            long versionId = jsonObject.optLong("versionid", 0);
            imMessageRouter.setIMConnectSuccessed(versionId);        //IM连接成功,开启消息相关（消息的拉取）
            keepaliveTask.startKeepalive();
            // Setting 20 here also prevents a pending 8 s timeout from reporting a failure.
            currentStatus = 20;
            // Example: a reconnect that ends after connectIM's own attempt has finished updates
            // the state silently, while a first connect always notifies.
            if (!isReconnect||isConnecting) { //重连状态不调用引擎监听
                this.imConnectionListener.onIMConnectSuccessed();
            }
        }else{
            // The 3 s sleep runs on whichever thread delivered the result. First failure of a
            // first connect: the count becomes 1, which is below 2, so reConnect builds a new MQTT
            // client. Second failure: the count reaches 2, is reset, and the code falls back to
            // HTTP. A failed reconnect goes straight to HTTP.
            if(type == 0) {
                disConnectLongConnection();
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                longConnectTimes++;
                if(longConnectTimes<2&&!isReconnect){
                    NLogger.t("IM-连接").i("长连接重试");
                    reConnect();
                } else {
                    longConnectTimes = 0;
                    shortConnection();
                }
            } else if(1 == type){
                try {
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                shortConnectTimes++;
                if(shortConnectTimes<2){
                    shortConnection();
                }else{
                    shortConnectTimes = 0;
                    mqttConnectionSuccess = false;
                    httpConnectSuccess    = false;
                    currentStatus = 11;
                    if(!isReconnect){
                        this.imConnectionListener.onIMConnectFailed();
                    }
                }
            }
        }
        // Also reached after nested retries unwind, which clears the guard so that connectIM can
        // run again.
        isConnecting = false;
    }

    /**
     * 断开长链接
     */
    private void disConnectLongConnection(){
        // The flag is cleared before the MQTT disconnect request, so senders stop choosing MQTT at
        // once; state 3 is written directly on the connection object.
        mqttConnectionSuccess = false;
        mqttConnection.initiativeDisconnect();
        mqttConnection.currentConnectState = 3;
    }

    /**
     * 长连接出现异常
     */
    private void longConnectionException(){
        // Falls back to HTTP only if it is not already up.
        disConnectLongConnection();
        if(!httpConnectSuccess){
            NLogger.t("IMCC-连接").e("长连接有问题,使用短连接");
            shortConnection();
        }
    }

    /**
     * 重试长连接
     */
    public void reTryLongConnection(final boolean isReconnect){
        // Frees the old MQTT object's resources with clearSoure before dropping it, then
        // handshakes on a new one with the same sessionId; if the config is null, it tells the
        // reconnect task to stop.
        disConnectLongConnection();
        if(null!=config) {
            NLogger.t("IMCC-恢复").i("恢复长连接执行中...11111" );
            mqttConnection.clearSoure();
            mqttConnection = null;
            mqttConnection = new IMMqttConnection(config,sessionId,this);
            longConnection(isReconnect);
        }else{
            NLogger.t("IMCC-恢复").i("恢复长连接执行中...参数为空");
            reConnectTask.updateReConnectStatus(false);
        }

    }
    /**
     * Called from the long-failure path, which has already disconnected the old client; it does
     * not call clearSoure on it.
     */
    private void reConnect(){
        if(null!=config) {
            mqttConnection = null;
            mqttConnection = new IMMqttConnection(config,sessionId,this);
            longConnection(false);
        }
    }
    //===============================消息逻辑相关=============================
    /**
     * 使用短连接发送消息
     *
     * @param messageType  消息类型
     *                     1--心跳消息  0--正常消息
     */
    private void sendMessageByShortConnection(int messageType, NIMMessage message){
        if(mqttConnectionSuccess){
            mqttConnectionSuccess = false;
        }
        if(null!=httpConnection){
            JSONObject jsonObject = imMessageRouter.creater.messageToJson(messageType, message);
            String messageId = "";
            if (null == message) {
                // A keepalive has no message, so it gets the current time in milliseconds followed
                // by "android_keepalive" as its ID.
                messageId = System.currentTimeMillis() + "android_keepalive";
            } else {
                messageId = message.getMessageid();
            }
            httpConnection.sendMessage(messageType,messageId,jsonObject);
        }
        // Each HTTP send reports true to the reconnect task, whereas a successful long send and
        // each received message report false.
        reConnectTask.checkLongConnectionAvailable(true);
    }

    /**
     * 短连接情况下发送心跳
     */
    private void sendKeepLiveByShortConnection(){
        sendMessageByShortConnection(1, null);
    }

    @Override
    public void onShortConnectionException() {
    }

    @Override
    public void onShortConnectSuccessed(JSONObject jsonObject) {
        onConnectResult(true,1,false,jsonObject);
    }

    @Override
    public void onSendMessageSuccessed(NIMMessage message) {
        //这是一条短连接正常的消息, 并且是发送成功的消息
        imMessageRouter.receiveMessage(message);
        imMessageRouter.pullMessageTask.setIntervalCount(0);
    }

    @Override
    public void onNeedRelogin(int messageType, String sendID, JSONObject msg) {
        // Both flags are cleared first so that shortConnection does not return early; the failed
        // message is resent only if HTTP is already up when shortConnection returns and sendID is
        // non-empty.
        mqttConnectionSuccess = false;
        httpConnectSuccess = false;
        currentStatus = 20;
        imMessageRouter.destory();

        if(null!=keepaliveTask){
            keepaliveTask.stopKeepalive();
        }
        if(null!=reConnectTask){
            reConnectTask.updateReConnectStatus(false);
        }

        shortConnection();//切换为短连接
        if(httpConnectSuccess){
            if(!TextUtils.isEmpty(sendID))
                httpConnection.sendMessage(messageType, sendID, msg);//重新发送该消息
        }
    }
    // =================NIMClient外部调用接口================


    /**
     * 对外发送消息的方法
     * @param message
     */
    public void sendMessageOuter2Inner(NIMMessage message){

        imMessageRouter.sendMessage(message);
    }

    /**
     * 发送消息
     * @param message
     */
    public void sendMessage(NIMMessage message) {
        // In MQTT mode, HTTP is used without first connecting it; in HTTP-only mode, a down
        // channel is reconnected first, and the message is not sent if it is still down.
        if (config.getConnectionType() == 0) {
            if(mqttConnectionSuccess) {
                NLogger.t("IMCC-消息").i("......长连接发送消息......");
                mqttConnection.publish(message);
            }else{
                // 长链接尚未链接成功或出现问题
                NLogger.t("IMCC-消息").i("......短连接发送消息......");
                sendMessageByShortConnection(message.getType(), message);
            }
        } else {
            if(httpConnectSuccess){
                sendMessageByShortConnection(message.getType(),message);
            } else {
                shortConnection();
                if (httpConnectSuccess) {
                    sendMessageByShortConnection(message.getType(), message);
                }

            }
        }
    }

    /**
     * Same channel choice as sendMessage, except that a sendChannelType other than 0 forces HTTP
     * even when MQTT is up.
     */
    public void sendMessage(NIMMessage message, int sendChannelType) {
        if (config.getConnectionType() == 0) {
            if(mqttConnectionSuccess&&sendChannelType== 0) {
                NLogger.t("IMCC-消息").i("......长连接发送消息......");
                mqttConnection.publish(message);
            }else{
                // 长链接尚未链接成功或出现问题
                NLogger.t("IMCC-消息").i("......短连接发送消息......");
                sendMessageByShortConnection(message.getType(), message);
            }
        } else {
            if(httpConnectSuccess){
                sendMessageByShortConnection(message.getType(),message);
            } else {
                shortConnection();
                if (httpConnectSuccess) {
                    sendMessageByShortConnection(message.getType(), message);
                }
            }
        }
    }

    @Override
    public void onLongConnectionSendMsgFailed(NIMMessage message) {

        //消息发送失败时  调用  短连接的发送模式发送消息
        NLogger.t("IMCC-消息").e("长连接发送消息失败, 尝试短连接发送  消息内容: %s", message.toString());
        // Clearing the flag routes later sends through HTTP; the retry here is skipped after a
        // user disconnect.
        mqttConnectionSuccess = false;

        if (!isUserDisconnect)
            sendMessageByShortConnection(message.getType(), message);
    }

    @Override
    public void onLongConnectionSendMsgSuccessed(NIMMessage message) {
        reConnectTask.checkLongConnectionAvailable(false);
        //长连接发送消息成功由推道 MQTT发送消息成功回调
    }

    @Override
    public void onClientOffline() {
        //长连接下线消息时调用下面的接口
        imConnectionListener.onClientOffline();
    }

    @Override
    public void onUpdataMqttStatus(int mqttStatus) {
        NLogger.t("IMCC-MQTT").i("MQTT 当前状态 : "+(mqttStatus==1?"已连接":"未连接")+
                "  isUserDisconnect: " + isUserDisconnect + "  httpConnectSuccess: " +httpConnectSuccess);

        // Repeated reports of the same status are ignored; lastMqttStatus starts at 0, so the
        // first non-zero report is always handled.
        if (lastMqttStatus == mqttStatus) {
            return;
        }
        lastMqttStatus = mqttStatus;

        // Status 2 means a lost MQTT link unless the user disconnected: fall back to HTTP and tell
        // the reconnect task to try to restore the long channel.
        if (mqttStatus == 2 && !isUserDisconnect) {
            //断开环境
            mqttConnectionSuccess = false;
            longConnectionException();
            reConnectTask.updateReConnectStatus(true);
        }
    }
    private int lastMqttStatus;

    @Override
    public NetWorkMessageProbuf.NetworkMessage createMessage4Send(NIMMessage message) {
        // Returns null when the router or its creater is missing.
        if (null != imMessageRouter && null != imMessageRouter.creater) {
            return imMessageRouter.creater.messageToProbuf(message);
        }
        return null;
    }

    @Override
    public NIMMessage createMessage4Receive(NetWorkMessageProbuf.NetworkMessage message) {
        if (null != imMessageRouter && null != imMessageRouter.creater) {
            return imMessageRouter.creater.probufToMessage(message);
        }
        return null;
    }

    @Override
    public void receiveMessage(NIMMessage message) {
        reConnectTask.checkLongConnectionAvailable(false);
        imMessageRouter.receiveMessage(message);
    }

    /**
     * 发送心跳
     */
    public void sendKalive(){
        // No keepalive is sent after a user disconnect, or when neither channel is up; exceptions
        // are caught and printed.
        if(isUserDisconnect)
            return;
        try {
            if(mqttConnectionSuccess){
                NLogger.t("IMCC-keepalive").i("long connection send keepalive!!!");
                mqttConnection.sendKalive();
            }else if(httpConnectSuccess){
                NLogger.t("IMCC-keepalive").i("short connection send send  kalive ... ");
                sendKeepLiveByShortConnection();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 断开连接
     * @param disconnectType 用户断开连接标识 1 退出响应  0 用户断开链接 -1 释放链接的响应
     */
    public void disconnectAll(int disconnectType) {
        // Type 0 sets isUserDisconnect here and in the router, which blocks later results and
        // keepalives; -1 only logs; 1 skips onDisconnected. Every type then calls onConnectLost,
        // resets the state, stops keepalive and the reconnect task, disconnects MQTT and destroys
        // the router.
        if(0==disconnectType){
            isUserDisconnect = true;
            imMessageRouter.setIsUserDisconnect(true);
            NLogger.t("IMCC-连接").e("用户主动断开连接!!!");
        }else if(-1==disconnectType){
            NLogger.t("IMCC-连接").e("创建新连接前,释放上一次不可用连接!!!");
        }
        // onDisconnected receives the app key and status 20, the same value currentStatus takes
        // next.
        if(1!=disconnectType) imConnectionListener.onDisconnected(config.get_appkey(), 20);
        imConnectionListener.onConnectLost();
        currentStatus = 20;
        mqttConnectionSuccess = false;
        httpConnectSuccess = false;
        if(null!=keepaliveTask){
            keepaliveTask.stopKeepalive();
        }
        if(null!=reConnectTask){
            reConnectTask.updateReConnectStatus(false);
        }

        if(null!=mqttConnection){
            mqttConnection.initiativeDisconnect();//断开网络链接
        }
        if(null!=imMessageRouter){
            imMessageRouter.destory();
        }
        NLogger.t("IMCC-连接").e("用户断开连接成功... ");
    }
}
