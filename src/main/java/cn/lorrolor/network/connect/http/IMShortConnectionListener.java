package cn.lorrolor.network.connect.http;

import cn.lorrolor.network.message.NIMMessage;

import org.json.JSONObject;

/**
 * Callbacks from IMHttpConnection. They run on the thread that made the HTTP call.
 */
public interface IMShortConnectionListener {

    /**
     * Called for transport, parse and non-200 handshake failures alike.
     */
    void onShortConnectionException();

    /**
     * Called only when the handshake content is non-empty JSON.
     */
    void onShortConnectSuccessed(JSONObject contentObj);

    /**
     * Called only for sendType 0 when the server answers code 200.
     */
    void onSendMessageSuccessed(NIMMessage message);

    /**
     * 短连接发送消息时，返回登录失效。
     *
     * @param sendType 0:消息 1:未读消息同步
     * @param msgid    消息id
     * @param param    要发送的参数
     */
    void onNeedRelogin(int sendType, String msgid, JSONObject param);
}
