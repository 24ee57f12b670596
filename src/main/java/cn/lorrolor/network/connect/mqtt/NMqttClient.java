/*
 * Wraps a Paho asynchronous MQTT client for one site and relays its events to an NMqttListener.
 * initMqttClient builds the connection options, an optional CA-based socket factory, file
 * persistence in the JVM temp directory and a disconnected-publish buffer, then starts
 * mqttConnect. The other methods need the client it creates. Two flags hold the connection state:
 * isMqttConnecting stops overlapping connect calls, and isMqttConnected gates publish and
 * subscribe. isMqttConnected is set by connectComplete and cleared by connectionLost or a
 * successful disconnect. Status changes reach the listener through updataMqttStatus.
 */
package cn.lorrolor.network.connect.mqtt;

import android.text.TextUtils;

import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.util.Arrays;

import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 具体的实现mqtt的操作
 */
class NMqttClient implements MqttCallbackExtended {
    /**
     * Created by initMqttClient. It stays null if the URL or client id is empty or if creation
     * throws, and disconnect returns early in that case.
     */
    private MqttAsyncClient client;
    //Mqtt的连接配置选项
    private MqttConnectOptions conOpt;
    // true为连接状态，反之false
    private boolean isMqttConnected = false;
    /**
     * True while a connect request is outstanding, so a second mqttConnect call returns without
     * acting.
     */
    private boolean isMqttConnecting = false;
    private String tcpUrl;
    private String clientId;
    private NMqttListener nMqttListener;
    private String siteid;
    /**
     * When non-empty, passed to CAManager.checkCA to build the socket factory used for the
     * connection.
     */
    private String ca;

    public NMqttClient(String tcpUrl, String clientId, NMqttListener nMqttListener, String siteid, String ca) {
        this.nMqttListener = nMqttListener;
        this.clientId = clientId;
        this.tcpUrl = tcpUrl;
        this.siteid = siteid;
        this.ca = ca;
    }

    public String getSiteid() {
        return siteid;
    }

    boolean isConnected() {
        return isMqttConnected;
    }

    void setNMqttListener(NMqttListener nMqttListener) {
        this.nMqttListener = nMqttListener;
    }

    /**
     * 创建及配置mqtt客户端
     */
    void initMqttClient() {

        try {
            // Both values are needed to build the client. When either is empty, no options or
            // client are created and no connect is attempted.
            if (TextUtils.isEmpty(tcpUrl) || TextUtils.isEmpty(clientId)) {
                return;
            }
            NLogger.t("IMCC-MQTT").i("tcp : "+tcpUrl + "  clientId : "+clientId );
            // 初始化MQTT选项
            conOpt = new MqttConnectOptions();
            // In Paho, version 4 selects MQTT 3.1.1 with no fallback to 3.1.
            conOpt.setMqttVersion(4);
            conOpt.setUserName("ntguest");
            conOpt.setPassword("xiaoneng123".toCharArray());
            // With a clean session the broker keeps no subscriptions between connections, so
            // topics must be subscribed again after each connect.
            conOpt.setCleanSession(true);

            //设置会话心跳时间
            conOpt.setKeepAliveInterval(10);

            //设置是否自动重连
            conOpt.setAutomaticReconnect(false);
            //设置超时时间
            conOpt.setConnectionTimeout(60);

            //这边要配置ca证书
            if (!TextUtils.isEmpty(ca)) {
                //开启安全模式
                conOpt.setSocketFactory(CAManager.checkCA(ca));
            }

            // File persistence holds in-flight QoS 1 and 2 messages under the JVM temp directory.
            String tmpDir = System.getProperty("java.io.tmpdir");
            MqttDefaultFilePersistence dataStore = new MqttDefaultFilePersistence(tmpDir);

            //根据url名称 和ClientId名称以及数据存储路径创建MQTT-Client
            client = new MqttAsyncClient(tcpUrl, clientId, dataStore);
            //设置具体操作的回调
            client.setCallback(this);
            // Sets up Paho's offline buffer for up to 5000 messages. However, publish calls
            // client.publish only while isMqttConnected is true.
            org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions options = new org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions();
            options.setBufferEnabled(true);
            options.setBufferSize(5 * 1000);
            client.setBufferOpts(options);
            //这边进行真正的MQTT connect
            mqttConnect();
        } catch (Exception e) {
            // Failures while building the options, the socket factory or the client are only
            // printed; no listener callback reports them.
            e.printStackTrace();
        }

    }

    @Override
    public void connectionLost(Throwable throwable) {
        // Automatic reconnect is off, so the connection stays down until mqttConnect is called
        // again.
        isMqttConnected = false;
        updataMqttStatus(isMqttConnected);
        NLogger.t("IMCC-MQTT").i("mqtt失去连接");
    }

    /**
     * 消息发送完成调用的方法
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken e) {
        NLogger.t("IMCC-MQTT").i("mqtt 发送完成");
    }

    /**
     * 收到消息调用的方法
     */
    @Override
    public void messageArrived(String topic, MqttMessage message) {
        // Called before logging and without a null check, so a listener must be set by this point.
        // updataMqttStatus, by contrast, does check for null.
        nMqttListener.messageArrived(topic, message);
        NLogger.t("IMCC-MQTT").i("mqtt接收到消息");
    }

    /**
     * mqtt Connection完成调用的方法
     */
    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        NLogger.t("IMCC-MQTT").i("mqtt连接完成end end end");
        // isMqttConnected becomes true only here, not in mqttConnect's onSuccess, so publish and
        // subscribe are enabled from this callback on.
        isMqttConnected = true;
        nMqttListener.mqttConnectSuccessed();
        updataMqttStatus(isMqttConnected);
    }

    /*
     * 建立mqtt连接
     */
    public void mqttConnect() {
        // Stops overlapping connect attempts; the flag is cleared in the onSuccess and
        // onFailure callbacks below, or when connect throws at once.
        if (isMqttConnecting) {
            return;
        }
        isMqttConnecting = true;
        IMqttActionListener actionListener = new IMqttActionListener() {

            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                isMqttConnecting = false;
                NLogger.t("IMCC-MQTT").i("mqtt连接成功");
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                NLogger.t("IMCC-MQTT").i("mqtt连接失败");
                isMqttConnecting = false;
                // This path reports the failure only through mqttConnectFailed; updataMqttStatus
                // is not called.
                nMqttListener.mqttConnectFailed(throwable);
            }
        };

        try {
            //MQTT的connect连接
            client.connect(conOpt, null, actionListener);
        } catch (Exception e) {
            // A synchronous throw, such as from a null client, clears the flag so a later call can
            // retry, and reports the link as down.
            isMqttConnecting = false;
            updataMqttStatus(false);
            e.printStackTrace();
        }
    }

    /**
     * Sends only when isMqttConnected is true; otherwise neither success nor failure is reported
     * for msg. The result arrives asynchronously, and the listener gets topicName and msg back so
     * the caller can match it.
     */
    public void publish(final String topicName, int qos, byte[] pushMessage, final NIMMessage msg) {
        NLogger.t("IMCC-MQTT").i("长连接...发送消息 topic: %s", topicName);
        NLogger.t("IMCC-MQTT").i("mqtt连接发送消息");
        MqttMessage message = new MqttMessage(pushMessage);
        message.setQos(qos);
        // Not retained, so the broker keeps no copy for later subscribers.
        message.setRetained(false);
        IMqttActionListener actionListeners = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                NLogger.t("IMCC-MQTT").i("mqtt连接发送消息  成功");
                nMqttListener.onSendMsgSuccessed(topicName, msg);
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                NLogger.t("IMCC-MQTT").i("mqtt连接发送消息  失败");
                nMqttListener.onSendMsgFailed(topicName, msg);
            }
        };
        if (isMqttConnected) {
            try {
                client.publish(topicName, message, null, actionListeners);
            } catch (MqttException exception) {
                NLogger.t("IMCC-MQTT").i("mqtt连接发送消息  失败" + exception.getMessage());
                // A send that throws here is reported through onSendMsgFailed and as a status
                // change.
                nMqttListener.onSendMsgFailed(topicName, msg);
                updataMqttStatus(false);

            }
        }
    }

    /**
     * 订阅方法
     *
     * @param topics
     */
    public void subscribe(final String[] topics) {
        NLogger.t("IMCC-MQTT").i("mqtt 订阅");

        try {
            IMqttActionListener actionListeners = new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {
                    NLogger.t("IMCC-MQTT").i("mqtt 订阅  成功");
                    NLogger.t("IMCC-MQTT").i("订阅topics: %s", Arrays.asList(topics).toString());
                    /**订阅成功后callback*/
                    nMqttListener.mqttSubscribeSuccessed();
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                    NLogger.t("IMCC-MQTT").i("mqtt 订阅  失败");
                    nMqttListener.mqttSubscribeFailed(throwable);
                }
            };

            try {
                if (isMqttConnected) {
                    // Paho needs one QoS per topic, so topics must hold exactly two entries. Any
                    // other length throws into the catch below, which clears resources and reports
                    // the link as down.
                    int[] qos = {1, 1};
                    //参数说明：主题数组、服务质量数组、操作上下文、操作回调
                    client.subscribe(topics, qos, "Subscribe context", actionListeners);
                }
            } catch (Exception e) {
                // isMqttConnected itself is left unchanged here, even though the listener is told
                // the link is down.
                nMqttListener.clearSoure();
                updataMqttStatus(false);
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * *
     * 断开连接
     */
    public void disconnect() {
        NLogger.t("IMCC-MQTT").i("mqtt 发送断开");
        IMqttActionListener actionListeners = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                NLogger.t("IMCC-MQTT").i("mqtt 断开成功");
                nMqttListener.mqttDisConnectSuccessed();
                // Only a completed disconnect clears the connected flag; a failed one leaves it
                // set.
                isMqttConnected = false;
                updataMqttStatus(false);
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                NLogger.t("IMCC-MQTT").i("mqtt 断开失败");
                nMqttListener.mqttDisConnectFailed();
            }
        };
        try {
            // client可能尚未创建
            if(client == null){
                return;
            }
            client.disconnect("Disconnect context", actionListeners);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 反订阅方法
     *
     * @param topics
     */
    public void unsubscribe(final String[] topics) {
        NLogger.t("IMCC-MQTT").i("mqtt 反订阅");
        IMqttActionListener actionListeners = new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                NLogger.t("IMCC-MQTT").i("mqtt 反订阅 成功");
                nMqttListener.mqttUnsubscribeSuccessed();
                // A successful unsubscribe is reported to the listener as the link going down,
                // although this method does not close the connection.
                updataMqttStatus(false);
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable throwable) {
                NLogger.t("IMCC-MQTT").i("mqtt 反订阅 失败");
                nMqttListener.mqttUnsubscribeFailed();
            }
        };
        try {
            client.unsubscribe(topics, "unSubscrib context",
                    actionListeners);
        } catch (MqttException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Every status change reaches the listener through here, and a null listener makes the call do
     * nothing.
     */
    private void updataMqttStatus(boolean isAlive) {
        if (null != nMqttListener) {
            nMqttListener.updataMqttStatus(isAlive);
        }
    }

}
