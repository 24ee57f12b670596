/*
 * Callback the long connection relies on for conversion in both directions, NIMMessage to and from
 * the protobuf NetworkMessage, and for reporting received messages, send outcomes, going offline
 * and status codes.
 */
package cn.lorrolor.network.connect.mqtt;

import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.message.protocal.NetWorkMessageProbuf;

/** What the long (MQTT) connection reports, and the message conversion it asks for. */
public interface IMLongConnectionListener {

    NetWorkMessageProbuf.NetworkMessage createMessage4Send(NIMMessage message);

    NIMMessage createMessage4Receive(NetWorkMessageProbuf.NetworkMessage message);

    void receiveMessage(NIMMessage message);

    void onLongConnectionSendMsgSuccessed(NIMMessage message);

    void onLongConnectionSendMsgFailed(NIMMessage message);

    void onClientOffline();

    void onUpdataMqttStatus(int mqttStatus);
}
