/*
 * Runs the MQTT long connection of the IM client as a small state machine: public calls and client
 * callbacks push one-byte orders onto orderQueue, and one worker thread, started from the
 * constructor, takes them in turn in run and performs connect, subscribe, handshake publish,
 * logout publish, unsubscribe or disconnect. Connecting is chained through NMqttListener
 * callbacks: connect success queues subscribe, subscribe success queues the handshake, and a type
 * 8 reply with result type 61 on the receive topic finishes through the NConnectionCallback passed
 * to longHandshakeConnection. A result type 62 or a failed handshake queues unsubscribe, and
 * either unsubscribe outcome then queues disconnect. NMqttClient instances are shared across
 * instances through a static map keyed by broker URL. Ordinary sends and their results go through
 * the IMLongConnectionListener.
 */
package cn.lorrolor.network.connect.mqtt;

import android.text.TextUtils;

import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.message.protocal.NetWorkMessageProbuf;
import cn.lorrolor.network.utils.NConnectionCallback;
import cn.lorrolor.network.utils.NLogger.NLogger;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

public class IMMqttConnection implements Runnable, NMqttListener {

    /**
     * Order codes carried in orderQueue; run dispatches on them and records the last one taken in
     * currentConnectState.
     */
    private static final byte ORDER_CONNECT = 0;
    private static final byte ORDER_CONNECT_SUBSCRIBE = 1;
    private static final byte ORDER_CONNECT_PUBLISH = 2;
    public static final byte ORDER_DISCONNECT = 3;
    private static final byte ORDER_DISCONNECT_UNSUBSCRIBE = 4;
    private static final byte ORDER_DISCONNECT_PUBLISH = 5;

    //管理 mqtt 的 HashMap
    private static Map<String, NMqttClient> nMqttClientMap = new HashMap<String, NMqttClient>();

    //mqtt的连接url
    private String tcpUrl;
    //mqtt的连接clientId
    private String clientId;
    // 站点ID
    private String siteid;

    // 握手消息尾
    private String handshakeTopic;
    // 上行
    private String publishMessageTopic;
    // 下行
    private String receiveMessageTopic;
    // 订阅广播消息用,更换siteid,需要重新订阅这个消息tag
    private String mqttBaseTopic;

    /**
     * Set on subscribe success and cleared on subscribe failure and in nimDisconnectUnsubscribe;
     * createMqtt combines it with the siteid check to skip resubscribing on an already connected
     * shared client.
     */
    private boolean hasSubscribed;

    /**
     * Maps the receive topic to the appkey so incoming messages can be tagged with their siteid;
     * the constructor puts its only entry.
     */
    private Map<String, String> topic2siteid = new ConcurrentHashMap<String, String>();

    //nMqttClient
    private NMqttClient nMqttClient;
    /**
     * Set by longHandshakeConnection; the connect, subscribe, handshake and disconnect failure
     * paths call it, so longHandshakeConnection must run before those paths are reached.
     */
    private NConnectionCallback nCallback;

    private IMLongConnectionListener imLongConnectionListener;

    /**
     * Held by run for the whole life of its loop.
     */
    private final byte[] runLock = new byte[0];

    private LinkedBlockingQueue<Byte> orderQueue;
    // 依次执行 orderQueue 中命令的线程
    private Thread mqttThread;

    private String ca;

    // 当前执行的命令
    public byte currentConnectState;

    private long mqttConnetStart;
    private long mqttConnectEnd;
    private long mqttSubStart;
    private long mqttSubEnd;
    private long IMHandStart;
    private long IMHandEnd;

    private boolean mqttStatus;// mqtt连接状态，true 为已连接，false 为断开

    public IMMqttConnection(NIMClientConfig config, String pullType, IMLongConnectionListener imLongConnectionListener) {

        this.imLongConnectionListener = imLongConnectionListener;

        try {

            String tempTcpUrl = config.get_mqtt_brokerUrl();
            String clientId = config.get_mqtt_clientId();
            // A missing broker URL or clientId only prints a stack trace; construction goes on
            // with the empty values.
            if (TextUtils.isEmpty(tempTcpUrl) || TextUtils.isEmpty(clientId)) {
                try {
                    throw new Exception("params are null");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.tcpUrl = tempTcpUrl;

            this.clientId = clientId;

            this.siteid = config.get_appkey();

            // Example: appkey "a", userId "u" and pullType "p" give handshake s/im/a/route/u/p,
            // publish s/im/a/message/u/p, receive c/im/a/message/u/p and base c/im/a/message/u.
            this.handshakeTopic = "s/im/" + siteid + "/route/" + config.get_userId() + "/" + pullType;
            this.publishMessageTopic = "s/im/" + siteid + "/message/" + config.get_userId() + "/" + pullType;
            this.receiveMessageTopic = "c/im/" + siteid + "/message/" + config.get_userId() + "/" + pullType;
            this.mqttBaseTopic = "c/im/" + siteid + "/message/" + config.get_userId();


            // Stays ORDER_DISCONNECT until the worker takes its first order.
            this.currentConnectState = ORDER_DISCONNECT;

            this.topic2siteid.put(this.receiveMessageTopic, config.get_appkey());

            NLogger.t("IMCC-连接").i("初始化, url: %s,  clientID: %s", this.tcpUrl, this.clientId);

            this.ca = config.getCa();

        } catch (Exception e) {
            e.printStackTrace();
        }

        this.orderQueue = new LinkedBlockingQueue<Byte>();
        // 创建好后,开始
        this.mqttThread = new Thread(this);

        this.start();
    }

    //开始线程（消息池）
    private void start() {
        // A second call would make Thread.start throw; the exception is caught and printed, and
        // the queue is still cleared.
        orderQueue.clear();
        try{
            mqttThread.start();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 创建客户端
     */
    private void createMqtt() {
        // On the reuse path the shared client gets this instance as its listener so that its
        // callbacks land here. If the client is not connected, it is reconnected and subscribe is
        // queued at once; otherwise subscribe is skipped only when this instance has already
        // subscribed and the client's siteid matches.
        nMqttClient = nMqttClientMap.get(this.tcpUrl);
        //NMqttClient不为空
        if (nMqttClient != null) {
            //判断客户端是不是这个用户的(判断siteid)
            boolean hasLogin = nMqttClient.getSiteid().equals(this.siteid);
            //修改连接处理的回调
            nMqttClient.setNMqttListener(this);
            //如果当前mqtt连接已断开 (the shared client's own state: this new connection has seen none of its callbacks)
            if (!nMqttClient.isConnected()) {
                //连接mqtt
                nMqttClient.mqttConnect();
                //传入连接的消息
                receiveOrder(ORDER_CONNECT_SUBSCRIBE);
            } else {//mqtt已连接
                //如果订阅了tag,同时是同一个网站ID
                if (hasSubscribed && hasLogin) {
                    //发送握手消息
                    receiveOrder(ORDER_CONNECT_PUBLISH);
                } else {
                    //订阅tag
                    receiveOrder(ORDER_CONNECT_SUBSCRIBE);
                }
            }
            NLogger.t("IMCC-连接").i("mqtt 已存在");

        } else {

            NLogger.t("IMCC-连接").i("创建mqtt");

            // On the new path the client is stored by tcpUrl after initMqttClient, and progress
            // then waits on mqttConnectSuccessed to queue subscribe.
            nMqttClient = new NMqttClient(this.tcpUrl, this.clientId, this, this.siteid, this.ca);
            nMqttClient.initMqttClient();
            nMqttClientMap.put(this.tcpUrl, nMqttClient);
        }
    }

    @Override
    public void run() {

        synchronized (runLock) {

            // orderQueue is never set to null in this class, so the loop keeps blocking on take
            // for the next order; an interrupt is printed and the loop continues.
            while (orderQueue != null) {
                try {

                    byte order = orderQueue.take();

                    NLogger.t("IMCC-连接").i("长连接当前状态: %s", order);
                    //当前执行的命令，先记录。
                    currentConnectState = order;
                    // 根据命令，执行操作
                    switch (order) {
                        case ORDER_CONNECT:
                            mqttConnetStart = System.currentTimeMillis();
                            this.createMqtt();
                            break;
                        case ORDER_CONNECT_SUBSCRIBE:
                            // Each stage stamps the end of the previous stage and the start of its
                            // own, so the logged durations chain connect, subscribe and handshake.
                            mqttSubStart = mqttConnectEnd = System.currentTimeMillis();
                            NLogger.t("请求时间").i("mqtt 连接耗时: " + (mqttConnectEnd - mqttConnetStart));
                            this.nimSubscribe();
                            break;
                        case ORDER_CONNECT_PUBLISH:
                            IMHandStart = mqttSubEnd = System.currentTimeMillis();
                            NLogger.t("请求时间").i("mqtt 订阅耗时: " + (mqttSubEnd - mqttSubStart));
                            // Waits 200 ms before the handshake publish; the handshake timing log
                            // in messageArrived subtracts this delay.
                            Thread.sleep(200);

                            nimConnectPublish();
                            break;
                        case ORDER_DISCONNECT:
                            nimDisconnect();
                            break;
                        case ORDER_DISCONNECT_UNSUBSCRIBE:
                            nimDisconnectUnsubscribe();
                            break;
                        case ORDER_DISCONNECT_PUBLISH:
                            nimDisconnectPublish();
                            break;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void receiveOrder(byte order) {
        if (orderQueue != null) {
            try {
                NLogger.t("IMCC-连接").i("待执行的消息池: " + orderQueue.size());
                //当消息池不含有当前的执行请求的时候，进入消息池
                if (!orderQueue.contains(order)) {
                    //列队中放入这个命令
                    orderQueue.put(order);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void longHandshakeConnection(NConnectionCallback callback) {

        // Stores the callback that every later handshake success or failure report goes to, then
        // starts the chain with ORDER_CONNECT.
        nCallback = callback;

        this.receiveOrder(ORDER_CONNECT);

    }

    /**
     * 长链接  订阅
     */
    private void nimSubscribe() {
        // Subscribes to both the per-pullType receive topic and the base topic; success arrives
        // through mqttSubscribeSuccessed.
        nMqttClient.subscribe(new String[]{receiveMessageTopic, mqttBaseTopic});
    }

    /**
     * 长链接  发送 握手消息
     */
    private void nimConnectPublish() {

        // The listener converts this type 0 message to protobuf. The publish outcome returns to
        // updateMessage under handshakeTopic, but the handshake is reported as successful only
        // when a result type 61 arrives in messageArrived.
        NIMMessage message = new NIMMessage();
        message.setType(0);

        NetWorkMessageProbuf.NetworkMessage networkMessage = imLongConnectionListener.createMessage4Send(message);

        NLogger.t("IMCC-连接").i("长连接...握手消息: %s", networkMessage.toString());
        NLogger.t("IMCC-连接").i("长连接...握手消息 topic: %s", handshakeTopic);
        try {
            nMqttClient.publish(handshakeTopic, 1, networkMessage.toByteArray(), message);
        } catch (Exception e) {
            nCallback.onFailed();
        }
    }

    /**
     * 长链接  后台kalive
     */
    // mqtt发送平台心跳
    public void sendKalive() {

        NIMMessage message = new NIMMessage();
        message.setType(1);
        // Uses the current time as the message id; the delivery outcome reaches the listener's
        // send callbacks because the topic is not handshakeTopic.
        message.setMessageid(String.valueOf(System.currentTimeMillis()));
        NetWorkMessageProbuf.NetworkMessage networkMessage = imLongConnectionListener.createMessage4Send(message);
        try {
            nMqttClient.publish(publishMessageTopic, 1, networkMessage.toByteArray(), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {

        if (TextUtils.isEmpty(topic)) {
            return;
        }

        // Messages on mqttBaseTopic are subscribed to but dropped here, because only
        // receiveMessageTopic is handled.
        if (!topic.equals(receiveMessageTopic)) {
            return;
        }

        try {
            //解析信息
            NetWorkMessageProbuf.NetworkMessage networkMessage = NetWorkMessageProbuf.NetworkMessage.parseFrom(message.getPayload());

            //消息类别判断
            switch (networkMessage.getType()) {
                case 5:
                case 6:
                    // 接收消息

                    NIMMessage nimMessage = imLongConnectionListener.createMessage4Receive(networkMessage);
                    nimMessage.setSiteid(this.topic2siteid.get(topic));
                    nimMessage.setConnectionType(1);
                    imLongConnectionListener.receiveMessage(nimMessage);
                    break;
                case 8:

                    // For type 8 the inner result type picks the action; other result types are
                    // ignored.
                    switch (networkMessage.getResultMessage().getType()) {
                        case 63:

                            NLogger.t("IMCC-连接").i("长连接发送 kalive成功");
                            break;

                        // 踢出，或者异地登录
                        case 65:

                            imLongConnectionListener.onClientOffline();
                            break;

                        case 61:

                            // A failed handshake calls onFailed and queues unsubscribe, which in
                            // turn leads to disconnect.
                            if (!networkMessage.getResultMessage().getResult()) {
                                nCallback.onFailed();

                                NLogger.t("IMCC-连接").e("长连接发送 握手消息失败");

                                // 客户端向服务端发出断开命令
                                receiveOrder(ORDER_DISCONNECT_UNSUBSCRIBE);
                                return;
                            }

                            IMHandEnd = System.currentTimeMillis();
                            // 减去发送握手前等待的 200ms
                            NLogger.t("请求时间").i("IM 握手消息耗时: " + (IMHandEnd - IMHandStart - 200));

                            String mqttSubResult = null;
                            try {
                                mqttSubResult = networkMessage.getResultMessage().getContent();
                                NLogger.t("IMCC-连接").i("长连接发送 握手消息成功, result: %s", mqttSubResult);
                                // An empty or unparsable content returns without calling
                                // nCallback, so the caller gets neither success nor failure.
                                if (TextUtils.isEmpty(mqttSubResult)) {
                                    return;
                                }

                                // 调用成功回调
                                JSONObject jsonObject = new JSONObject(mqttSubResult);
                                nCallback.onSuccessed(jsonObject);

                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }

                            break;
                        case 62:
                            // 断开回调

                            // 客户端向服务端发出断开命令
                            receiveOrder(ORDER_DISCONNECT_UNSUBSCRIBE);

                            NLogger.t("IMCC-连接").e("长连接回调 断开成功");
                    }

                    break;
                default:
                    break;
            }

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息
     *
     * @param nimMessage 发送的消息
     */
    public void publish(NIMMessage nimMessage) {

        // Converts the message through the listener and publishes it at QoS 1 on
        // publishMessageTopic; the outcome comes back through onSendMsgSuccessed or
        // onSendMsgFailed.
        NetWorkMessageProbuf.NetworkMessage networkMessage = imLongConnectionListener.createMessage4Send(nimMessage);
        this.publish(publishMessageTopic, 1, networkMessage.toByteArray(), nimMessage);
    }

    private void publish(String topic, int qos, byte[] payload, NIMMessage userContext) {
        // Attaches the shared client, or creates it, when none is set yet; createMqtt may also
        // queue connect orders as a side effect.
        if (nMqttClient == null) {
            createMqtt();
        }
        nMqttClient.publish(topic, qos, payload, userContext);
    }

    /***************************************************** NMqttListener *****************************************************/

    @Override
    public void mqttSubscribeSuccessed() {
        // 订阅成功才继续进行
        hasSubscribed = true;
        // Queues the handshake only after the subscription is confirmed.
        receiveOrder(ORDER_CONNECT_PUBLISH);

    }

    @Override
    public void mqttSubscribeFailed(Throwable throwable) {
        hasSubscribed = false;
        nCallback.onFailed();
    }

    @Override
    public void mqttConnectSuccessed() {
        receiveOrder(ORDER_CONNECT_SUBSCRIBE);
    }

    @Override
    public void mqttConnectFailed(Throwable throwable) {

        // 初始化创建失败，也算是建立失败。
        nCallback.onFailed();
    }

    @Override
    public void mqttDisConnectSuccessed() {
    }

    @Override
    public void mqttDisConnectFailed() {
        nCallback.onFailed();
    }

    @Override
    public void mqttUnsubscribeSuccessed() {

        receiveOrder(ORDER_DISCONNECT);
    }

    @Override
    public void mqttUnsubscribeFailed() {

        receiveOrder(ORDER_DISCONNECT);
    }

    @Override
    public void onSendMsgSuccessed(String topic, NIMMessage nimMessage) {

        this.updateMessage(topic, true, nimMessage);
    }

    @Override
    public void onSendMsgFailed(String topic, NIMMessage nimMessage) {

        this.updateMessage(topic, false, nimMessage);
    }

    @Override
    public void updataMqttStatus(boolean mqttStatus) {
        this.mqttStatus = mqttStatus;

        // Maps connected to 1 and disconnected to 2 for the listener.
        int status = 0;
        if (mqttStatus) {
            status = 1;
        } else {
            status = 2;
        }

        imLongConnectionListener.onUpdataMqttStatus(status);

    }

    private void updateMessage(String topic, boolean isSuccessed, NIMMessage message) {

        //mqtt method 封装通知给网络层
        if (topic.equals(this.handshakeTopic)) {
            // 握手消息
            if (isSuccessed) {

                NLogger.t("IMCC-连接").i("长连接...握手消息: mqtt 发送成功");
            } else {

                nCallback.onFailed();
            }
        } else {
            if (isSuccessed) {
                imLongConnectionListener.onLongConnectionSendMsgSuccessed(message);
            } else {
                imLongConnectionListener.onLongConnectionSendMsgFailed(message);
            }
        }
    }

    @Override
    public void clearSoure() {
        // Clears the shared map for every instance; the clients themselves are not disconnected
        // here.
        if (nMqttClientMap.size() != 0) {
            nMqttClientMap.clear();
        }
    }

    // 客户端断开连接
    public void initiativeDisconnect() {
        // 发送断开消息
        receiveOrder(ORDER_DISCONNECT_PUBLISH);
    }

    private void nimDisconnectPublish() {
        try {
            // Publishes a type 2 message on publishMessageTopic; nothing here queues unsubscribe,
            // which happens when a result type 62 arrives.
            NIMMessage logutMessage = new NIMMessage();
            logutMessage.setType(2);
            NetWorkMessageProbuf.NetworkMessage logoutNetworkMessage = imLongConnectionListener.createMessage4Send(logutMessage);
            nMqttClient.publish(publishMessageTopic, 1, logoutNetworkMessage.toByteArray(), logutMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void nimDisconnectUnsubscribe() {
        // Resets hasSubscribed first so that a later createMqtt on a connected client subscribes
        // again.
        hasSubscribed = false;
        nMqttClient.unsubscribe(new String[]{receiveMessageTopic, mqttBaseTopic});
    }

    private void nimDisconnect() {
        // Also empties the shared map, so the next createMqtt builds a new client.
        nMqttClient.disconnect();
        nMqttClientMap.clear();
    }
}
