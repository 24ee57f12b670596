/*
 * Keeps one NIMLogicManager per site id and, in init, decides whether to reuse, replace or create
 * it before connecting. The user id behind each manager is tracked in a second map keyed by the
 * manager's hashCode as a string. init returns early when the same user calls again within ten
 * seconds of the last creation. It reports login status through onLoginStatus when an enabled
 * manager for that user already exists. Otherwise it disconnects any old manager, creates a new
 * one and calls connectNIM.
 */
package cn.lorrolor.network.imAPI;

import android.text.TextUtils;

import cn.lorrolor.network.NIMLogicManager;
import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 实现方式,用户登录时，初步检查相关数据，
 * 然后创建连接（NIMLogicManager类）
 */
public class Inner2outerImp implements Inner2outer {
    private Map<String, NIMLogicManager> siteid2ConnectionMap = new ConcurrentHashMap<String, NIMLogicManager>();
    private Map<String, String> connectionGetuserMap = new ConcurrentHashMap<String, String>();
    private String siteid;
    private boolean isConnecting;
    private NIMCallback nimCallback;
    private long lastConnectTime;
    /**
     * A 10 000 ms window during which a repeat init for the same user does nothing.
     */
    private final int reConnectInterval = 1000 * 10;

    @Override
    public void init(NIMClientConfig config, NIMCallback callback) {
        if (config == null || callback == null) {
            NLogger.t("IMCC-连接").e("参数为空!!!");
            return;
        }
        nimCallback = callback;
        siteid = config.get_appkey();
        if (TextUtils.isEmpty(siteid)) {
            NLogger.t("IMCC-连接").e("siteid参数为空!!!");
            return;
        }
        NLogger.t("IMCC-连接").i("传入配置 userid: " + config.get_userId());
        NIMLogicManager connection = siteid2ConnectionMap.get(siteid);
        String userid = config.get_userId();
        // Reset on each call. It becomes true only when the repeat check below passes, which makes
        // init return early.
        isConnecting = false;
        long now = System.currentTimeMillis();

        if (connection != null) {
            String getUserId = connectionGetuserMap.get(String.valueOf(connection.hashCode()));
            // 相同的userid且发起连接时间10s之内执行过createConnection()与connect()方法则不再进行操作
            if (now - lastConnectTime < reConnectInterval && userid.equals(getUserId)) {
                isConnecting = true;
            }
        }

        if (isConnecting) {
            return;
        }

        if (connection != null) {
            // 相同的userid，连接没有关闭
            if (userid.equals(connectionGetuserMap.get(String.valueOf(connection.hashCode()))) && connection.enableConnection) {
                connect(siteid, true);
                return;
            }
            // A different user or a disabled manager is torn down with disconnectAll(-1) and
            // removed before a new one is created.
            clearConnection(siteid, connection);
        }

        isConnecting = true;
        // Only new connections update lastConnectTime, so the ten-second window counts from the
        // last creation, not from the last init call.
        lastConnectTime = now;
        createConnection(config, callback, siteid);

        connect(siteid, false);
    }


    /**
     * 创建新的连接
     *
     * @param config
     * @param callback
     * @param siteid
     */
    private void createConnection(NIMClientConfig config, NIMCallback callback, String siteid) {
        NLogger.t("IMCC-连接").i("创建新连接，userid：%s", siteid);
        NIMLogicManager nimLogicManager = new NIMLogicManager();
        nimLogicManager.initManager(config, callback);
        siteid2ConnectionMap.put(siteid, nimLogicManager);
        connectionGetuserMap.put(String.valueOf(nimLogicManager.hashCode()), config.get_userId());
    }

    /**
     * 清除原连接
     *
     * @param userid
     * @param lastConnection
     */
    private void clearConnection(String userid, NIMLogicManager lastConnection) {
        lastConnection.disconnectAll(-1);
        siteid2ConnectionMap.remove(userid);
    }

    /**
     * 连接
     *
     * @param siteid
     * @param isConnected 是否连接过
     */
    private void connect(String siteid, boolean isConnected) {

        if (isConnected) {
            // 连接已登录，返回上线成功回调
            nimCallback.onLoginStatus(siteid, 10);
            return;
        }

        try {
            NIMLogicManager manager = siteid2ConnectionMap.get(siteid);//直接取出对应值，没有进行输入判空
            manager.connectNIM();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void publishMessage(String siteid, NIMMessage nimMessage) {

        NLogger.t("IMCC-消息").i("用户调用 发送消息 : " + nimMessage.toString());

        try {
            NIMLogicManager nimLogicManager = siteid2ConnectionMap.get(this.siteid);
            nimLogicManager.sendMessage(nimMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void disconnectAllConnection() {
        NLogger.t("IMCC-连接").e("用户主动  断开连接!!!!!!");
        Iterator<Map.Entry<String, NIMLogicManager>> it = siteid2ConnectionMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, NIMLogicManager> entry = it.next();
            // Each manager gets disconnectAll(0), where clearConnection passes -1. The map is
            // emptied afterwards, so the next init creates a fresh manager.
            entry.getValue().disconnectAll(0);
        }
        siteid2ConnectionMap.clear();
    }
}
