package cn.lorrolor.network.connect;

import cn.lorrolor.network.message.NIMMessage;

/**
 * 推道 IM 的连接监听回调
 */
public interface IMConnectionListener {

    /**长连接断开*/
    public void onConnectLost();

    /**IM连接建立成功*/
    public void onIMConnectSuccessed();

    /**断开监听
     * @param appkey
     * @param status
     */
    public void onDisconnected(String appkey, int status);
    /**
     * 建连失败
     */
    public void onIMConnectFailed();


    /**被踢下线
     */
    public void onClientOffline();

    /**用户发送消息的回调方法
     * @param tag
     * @param iSSendSuccess
     * @param sendMessageTime
     */
    public void onSendMessageResult(String tag, boolean iSSendSuccess, long sendMessageTime);

    /**当收到消息时的回调
     * @param message
     */
    public void onReceiveMessage2out(NIMMessage message);

    /**输入状态开关的回调
     * @param typingSwitch
     */
    public void onTypingSwitch(boolean typingSwitch);

    /**
     * 服务器回传的时间
     * @param serverTime
     */
    public void onServerTime(long serverTime);
}
