package cn.lorrolor.network.connect.mqtt;

import cn.lorrolor.network.message.NIMMessage;

import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 描述:网络层状态监听类
 */
interface NMqttListener {

    //mqtt连接状态变化的回调
    void updataMqttStatus(boolean isMQttStatus);

    /**Mqtt***/

    //订阅出现异常时清理资源的回调
    void clearSoure();

    //收到订阅消息的回调
    void  messageArrived(String topic, MqttMessage message);

    //连接上mqtt之后收到的回调
    void  mqttConnectSuccessed();
    //连接上mqtt失败的回调
    void  mqttConnectFailed(Throwable e);

    //成功订阅了服务器推送消息topic的回调
    void mqttSubscribeSuccessed();
    //失败订阅了服务器推送消息topic的回调
    void mqttSubscribeFailed(Throwable e);

    //断开连接成功的回调
    void  mqttDisConnectSuccessed();
    //断开连接失败的回调
    void  mqttDisConnectFailed();

    //发送消息回调 成功
    void onSendMsgSuccessed(String topicName, NIMMessage msg);

    //发送消息回调 失败
    void onSendMsgFailed(String topicName, NIMMessage msg);

    //发送反订阅消息成功的回调
    void mqttUnsubscribeSuccessed();
    //发送反订阅消息失败的回调
    void mqttUnsubscribeFailed();
}
