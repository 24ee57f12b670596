/*
 * Converts between NIMMessage and the protobuf NetworkMessage, and builds JSON payloads for three
 * message types. messageToProbuf fills a type-specific sub-message from the config, the session id
 * and the router's maximum message version, then copies the common header fields; for handshake,
 * keep-alive and disconnect it first writes a fresh messageid and fromUser back into the caller's
 * message. probufToMessage copies the header and then the sub-message for types 5, 6 and 8.
 * messageToJson wraps a message in an envelope carrying userid, siteid and sessionid.
 */
package cn.lorrolor.network.message;

import android.text.TextUtils;

import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.protocal.NetWorkMessageProbuf;
import cn.lorrolor.network.utils.NLogger.NLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageCreater {
    /**
     * Captured once at construction and written into every handshake, keep-alive, disconnect and
     * JSON envelope.
     */
    private String sessionId;
    /**
     * Used only to read the current maximum message version when building keep-alive and
     * disconnect messages.
     */
    private IMMessageRouter imMessageRouter;
    private NIMClientConfig config;

    public MessageCreater(IMMessageRouter imMessageRouter, String sessionId, NIMClientConfig configs) {
        this.config = configs;
        this.imMessageRouter = imMessageRouter;
        this.sessionId = sessionId;
    }

    /**
     * Changes the passed message before reading it back into the header, so the header carries the
     * generated messageid and fromUser. A type outside 0, 1, 2, 5 and 6 gets only the header
     * fields.
     */
    public NetWorkMessageProbuf.NetworkMessage messageToProbuf(NIMMessage message) {
        NetWorkMessageProbuf.NetworkMessage.Builder builderMessage = NetWorkMessageProbuf.NetworkMessage.newBuilder();
        // 判断消息的类型
        switch (message.getType()) {
            // 握手消息
            case 0: {
                NetWorkMessageProbuf.NetworkMessage.HandshakeMessage.Builder myMessage = NetWorkMessageProbuf.NetworkMessage.HandshakeMessage.newBuilder();
                // A null or zero-length token falls back to the user id; for example, a null token
                // with user id "u1" sends token "u1".
                String token = config.get_token();
                if (TextUtils.isEmpty(token)) {
                    token = config.get_userId();
                }
                // The id is the current time in milliseconds as a decimal string.
                message.setMessageid(String.valueOf(System.currentTimeMillis()));
                message.setFromUser(config.get_userId());
                // The device string is the hand-built JSON from Device.toString. Protobuf string
                // setters reject null, so appkey, ip and user id must be non-null here.
                myMessage.setDevice(config.get_device().toString())
                        .setAppkey(config.get_appkey())
                        .setToken(token)
                        .setSessionid(sessionId)
                        .setIp(config.getIp())
                        .setUserid(config.get_userId());
                builderMessage.setHandshakeMessage(myMessage);
            }
            break;

            // 心跳消息
            case 1: {
                NetWorkMessageProbuf.NetworkMessage.KeepAliveMessage.Builder myMessage = NetWorkMessageProbuf.NetworkMessage.KeepAliveMessage.newBuilder();
                message.setMessageid(String.valueOf(System.currentTimeMillis()));
                message.setFromUser(config.get_userId());
                // lastversion is the pull task's local maximum at build time, read through the
                // router.
                myMessage.setSessionid(sessionId)
                        .setLastversion(imMessageRouter.getMaxMsgVersion());
                builderMessage.setKeepaliveMessage(myMessage);
            }
            break;

            // 断开连接消息
            case 2: {
                NetWorkMessageProbuf.NetworkMessage.DisconnectMessage.Builder myMessage = NetWorkMessageProbuf.NetworkMessage.DisconnectMessage.newBuilder();
                message.setMessageid(String.valueOf(System.currentTimeMillis()));
                message.setFromUser(config.get_userId());
                // The disconnect content field carries the appkey.
                myMessage.setSessionid(sessionId)
                        .setContent(config.get_appkey())
                        .setVersionid(imMessageRouter.getMaxMsgVersion());
                builderMessage.setDisconnectMessage(myMessage);
            }

            break;

            // 用户订单
            case 5: {
                NetWorkMessageProbuf.NetworkMessage.OrderMessage.Builder myMessage = NetWorkMessageProbuf.NetworkMessage.OrderMessage.newBuilder();
                // Types 5 and 6 keep the caller's messageid instead of generating one.
                message.setFromUser(config.get_userId());
                // targetid and content must be non-null, as protobuf setters reject null; expire
                // is whatever the message holds when this runs.
                myMessage.setType(message.getSubType())
                        .setTargetid(message.getTargetid())
                        .setExpire(message.getExpire())
                        .setVersionid(message.getVersionid())
                        .setValidtime(message.getValidtime())
                        .setContent(message.getContent());
                builderMessage.setOrderMessage(myMessage);
            }
            break;

            // 文字消息
            case 6: {
                NetWorkMessageProbuf.NetworkMessage.DocumentMessage.Builder myMessage = NetWorkMessageProbuf.NetworkMessage.DocumentMessage.newBuilder();
                message.setFromUser(config.get_userId());
                // contentString must be non-null for the same reason.
                myMessage.setContentString(message.getContentString())
                        .setType(message.getSubType())
                        .setVersionid(message.getVersionid());
                builderMessage.setDocumentMessage(myMessage);
            }
            break;

            default:
                break;
        }
        // messageid and fromUser are set unconditionally, so both must be non-null by now; for a
        // type outside the cases above, fromUser is whatever the caller set.
        builderMessage.setMessageid(message.getMessageid());
        builderMessage.setFromUser(message.getFromUser());
        builderMessage.setType(message.getType());
        // toUser and the two conversation fields are optional and are skipped when null.
        if (message.getToUser() != null) {
            builderMessage.setToUser(message.getToUser());
        }
        if (message.getFromConversation() != null) {
            builderMessage.setFromConversation(message.getFromConversation());
        }
        if (message.getToConversation() != null) {
            builderMessage.setToConversation(message.getToConversation());
        }

        NLogger.t("IMCC-消息").i("创建发送消息pb : %s ", builderMessage.toString());
        return builderMessage.build();
    }

    /**
     * Only the sub-message matching the header type is read; other types leave the content fields
     * at their defaults. Protobuf getters return default values rather than null, so header
     * strings are never null here.
     */
    public NIMMessage probufToMessage(NetWorkMessageProbuf.NetworkMessage networkMessage) {
        NIMMessage message = new NIMMessage();
        message.setMessageid(networkMessage.getMessageid());
        message.setFromUser(networkMessage.getFromUser());
        message.setToUser(networkMessage.getToUser());
        message.setFromConversation(networkMessage.getFromConversation());
        message.setToConversation(networkMessage.getToConversation());
        message.setType(networkMessage.getType());
        switch (networkMessage.getType()) {

            // 客户端订单
            case 5: {
                NetWorkMessageProbuf.NetworkMessage.OrderMessage orderMessage = networkMessage.getOrderMessage();
                message.setVersionid(orderMessage.getVersionid());
                message.setContent(orderMessage.getContent());
                message.setExpire(orderMessage.getExpire());
                message.setTargetid(orderMessage.getTargetid());
                message.setSubType(orderMessage.getType());
                message.setValidtime(orderMessage.getValidtime());
                // Order messages get a messageid built from their version, replacing the header id
                // copied above; for example, version 42 gives "42android".
                message.setMessageid(orderMessage.getVersionid() + "android");
                // If reading the receive time throws, serverMsgTime stays 0 and the rest of the
                // message is kept.
                try {
                    message.setServerMsgTime(orderMessage.getReviceMsgTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;

            // 文本消息
            case 6: {
                NetWorkMessageProbuf.NetworkMessage.DocumentMessage documentMessage = networkMessage.getDocumentMessage();
                message.setContentString(documentMessage.getContentString());
                message.setSubType(documentMessage.getType());
                message.setVersionid(documentMessage.getVersionid());
            }
            break;
            // 全局订单 和 用户订单 返回结果
            case 8: {
                // Result messages carry only a subtype and content; versionid stays 0, so the
                // router's version check skips them.
                NetWorkMessageProbuf.NetworkMessage.ResultMessage resultMessage = networkMessage.getResultMessage();
                message.setSubType(resultMessage.getType());
                message.setContent(resultMessage.getContent());
            }
            break;

            default:
                break;
        }
        return message;
    }


    /**
     * 封装Json发送消息
     */
    public JSONObject messageToJson(int messageType, NIMMessage message) {
        JSONObject sendMsgs = new JSONObject();
        try {
            sendMsgs.put("userid", config.get_userId());
            sendMsgs.put("siteid", config.get_appkey());
            sendMsgs.put("sessionid", sessionId);
            switch (messageType) {
                case 6:
                    try {
                        // The text payload is a one-element array; if a put inside fails, whatever
                        // messageJson holds so far is still appended.
                        JSONArray messages = new JSONArray();
                        JSONObject messageJson = new JSONObject();
                        JSONObject documentObj = new JSONObject();
                        try {
                            // fromUser comes from the config rather than the message, and sendTime
                            // is the build time.
                            messageJson.put("messageid", message.getMessageid());
                            messageJson.put("type", message.getType());
                            messageJson.put("sendTime", System.currentTimeMillis());
                            messageJson.put("sendStatus", 1);
                            messageJson.put("fromUser", config.get_userId());
                            messageJson.put("toUser", message.getToUser());
                            documentObj.put("versionid", message.getVersionid());
                            documentObj.put("contentString", message.getContentString());
                            documentObj.put("type", message.getSubType());
                            messageJson.put("documentMessage", documentObj);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        messages.put(messageJson);
                        sendMsgs.put("message", messages);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 0:
                    try {
                        // The handshake puts a single object under "message" rather than an array,
                        // with its own time-plus-"android" messageid and sendTime 0.
                        JSONObject object = new JSONObject();
                        object.put("fromUser", config.get_userId());
                        object.put("messageid", System.currentTimeMillis() + "android");
                        object.put("sendStatus", 1);
                        object.put("type", 0);
                        object.put("sendTime", 0);
                        JSONObject handshakeMessage = new JSONObject();
                        // ip is always empty here, unlike the protobuf handshake, which sends
                        // config.getIp().
                        handshakeMessage.put("ip", "");
                        handshakeMessage.put("appkey", config.get_appkey());
                        handshakeMessage.put("sessionid", sessionId);
                        handshakeMessage.put("device", config.get_device().toString());
                        handshakeMessage.put("userid", config.get_userId());
                        // The token is sent as it is, without the user-id fallback that
                        // messageToProbuf applies.
                        handshakeMessage.put("token", config.get_token());
                        object.put("handshakeMessage", handshakeMessage);
                        sendMsgs.put("message", object);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    // Keep-alive has no inner try, so a JSONException here skips to the outer
                    // handler and "message" is never set.
                    JSONObject object = new JSONObject();
                    object.put("fromUser", config.get_userId());
                    object.put("type", 1);
                    object.put("messageid", System.currentTimeMillis() + "android");
                    JSONArray array = new JSONArray();
                    JSONObject keepAliveMessage = new JSONObject();
                    keepAliveMessage.put("sessionid", sessionId);
                    // Same lastversion source as the protobuf keep-alive.
                    keepAliveMessage.put("lastversion", imMessageRouter.getMaxMsgVersion());
                    object.put("keepAliveMessage", keepAliveMessage);
                    array.put(object);
                    sendMsgs.put("message", array);
                    break;

                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NLogger.t("IMCC-消息").i("创建发送消息json  : %s ", sendMsgs.toString());
        return sendMsgs;
    }
}
