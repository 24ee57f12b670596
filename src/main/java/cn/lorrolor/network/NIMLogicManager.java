/*
 * Connects a BaseConnection to an NIMCallback. The public methods pass commands down to the
 * connection, and the listener methods pass connection events up to the callback, often as
 * login-status codes. enableConnection is shared state: it becomes true on a successful connect
 * and false on a failed connect or a lost connection. initManager must come first, because it
 * creates the connection and stores the config and callback that later calls rely on.
 */
package cn.lorrolor.network;

import cn.lorrolor.network.connect.BaseConnection;
import cn.lorrolor.network.connect.IMConnectionListener;
import cn.lorrolor.network.imAPI.NIMCallback;
import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.utils.NLogger.NLogger;

public class NIMLogicManager implements IMConnectionListener {

    private BaseConnection baseConnection;
    private NIMClientConfig config;
    private NIMCallback nimCallback;
    public boolean enableConnection;

    /**
     * Passes this as the listener, so connection events return here. Calling the other public
     * methods before this fails, since they use baseConnection without a null check.
     */
    public void initManager(NIMClientConfig config, NIMCallback nimCallback) {
        this.config = config;
        this.nimCallback = nimCallback;
        baseConnection = new BaseConnection(config, this);
    }

    public void connectNIM() {
        baseConnection.connectIM();
    }

    /**
     * 发送消息
     */
    public void sendMessage(NIMMessage nimMessage) {
        baseConnection.sendMessageOuter2Inner(nimMessage);
    }

    /**
     * 断开连接
     */
    public void disconnectAll(int errorCode) {
        baseConnection.disconnectAll(errorCode);
        NLogger.t("IMCC-连接").e("用户断开连接成功... ");
    }

    /**
     * IM服务登录成功,
     */
    @Override
    public void onIMConnectSuccessed() {
        enableConnection = true;
        // Status 10 marks a successful login and onIMConnectFailed sends 11. Both use the appkey
        // from the config given to initManager.
        nimCallback.onLoginStatus(config.get_appkey(), 10);
    }

    /**
     * IM服务与NTALKER服务连接失败
     */
    @Override
    public void onIMConnectFailed() {
        enableConnection = false;
        nimCallback.onLoginStatus(config.get_appkey(), 11);
    }


    /**
     * 消息发送结果
     */
    @Override
    public void onSendMessageResult(String mid, boolean isSendSuccess, long ctime) {
        if (nimCallback != null) {
            nimCallback.onMessageSendStatus(mid, isSendSuccess, ctime);
        }
    }

    /**
     * 接收消息，Inner转Outer
     */
    @Override
    public void onReceiveMessage2out(NIMMessage message) {
        if (nimCallback != null) {
            nimCallback.onMessageArrived(message);
        }
    }

    /**
     * IM断开连接
     */
    @Override
    public void onDisconnected(String _appkey, int connectErrorStatus) {
        // Forwards the connection's own appkey and status unchanged through the same onLoginStatus
        // that carries 10 and 11.
        if (nimCallback != null) {
            nimCallback.onLoginStatus(_appkey, connectErrorStatus);
        }
    }

    /**
     * 连接断开
     */
    @Override
    public void onConnectLost() {
        // Only clears the flag. Unlike onClientOffline, it neither disconnects nor notifies the
        // callback.
        enableConnection = false;
    }

    /**
     * 下线
     */
    @Override
    public void onClientOffline() {
        // Tears down the connection with code 0 before clientOffline is called, so the callback
        // sees an already disconnected client.
        disconnectAll(0);
        if (nimCallback != null) {
            nimCallback.clientOffline();
        }
    }

    /**
     * 服务器时间
     */
    @Override
    public void onServerTime(long serverInterval) {
        NLogger.t("IMCC").i("服务器时间: " + serverInterval);
        if (nimCallback != null) {
            nimCallback.onServerTime(serverInterval);
        }
    }

    /**
     * 消息预知 true或者false 可以选择是否显示输入中。
     */
    @Override
    public void onTypingSwitch(boolean isEnable) {
        NLogger.t("IMCC").i("消息预知开关: " + isEnable);
        if (nimCallback != null) {
            nimCallback.onTypingSwitch(isEnable);
        }
    }

}
