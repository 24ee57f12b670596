/*
 * A singleton that configures and owns the IM client connection and serves as its callback. init
 * builds an NIMClientConfig from site, server, machine and user data held by SDKCoreManager and
 * GlobalUtil, then hands it, together with this object, to NIMClient. Arriving messages, send
 * results and offline events go to SDKCoreManager, while login status goes to every OnIMCallback
 * in a static set. That set is seeded with the lifecycle dispatcher on the first getInstance.
 * publishMessage runs setup on demand before sending.
 */
package cn.lorrolor.imcloud;

import android.text.TextUtils;

import cn.lorrolor.imfsm.NImLifecycleManager;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.manager.io.OnIMCallback;
import cn.lorrolor.network.NIMClient;
import cn.lorrolor.network.imAPI.NIMCallback;
import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class NIMManager implements NIMCallback {

    /**
     * A HashSet ignores duplicate registrations and gives no fixed order of dispatch.
     */
    private final static Set<OnIMCallback> imCallbackSet = new HashSet<>();

    private NIMManager() {
    }

    private static NIMManager imManager = null;

    /**
     * Rechecks inside the class lock, so when two threads race past the first check only one
     * instance is built and the dispatcher is added once.
     */
    public static NIMManager getInstance() {
        if (imManager == null) {
            synchronized (NIMManager.class) {
                if (imManager == null) {
                    imManager = new NIMManager();
                    imCallbackSet.add(NImLifecycleManager.IM_CALLBACK_DISPATCHER);
                }
            }
        }

        return imManager;
    }

    //TODO 如果在此处设置 由于是单例 当程序回收时 在此对象上的监听不会销毁 需要设置多个监听时 重新配置接口
    public void addIMCallback(OnIMCallback onIMCallback) {
        imCallbackSet.add(onIMCallback);
    }

    /**
     * Keeps the dispatcher added in getInstance. It is re-added here, because getInstance will not
     * add it again once the instance exists.
     */
    public void removeIMCallback() {
        imCallbackSet.clear();
        imCallbackSet.add(NImLifecycleManager.IM_CALLBACK_DISPATCHER);
    }

    /**
     * Set only after NIMClient.init returns without throwing. publishMessage reads it to decide
     * whether to run setup again.
     */
    public boolean isInit = false;

    public void init() {
        initXNIMCC();
    }

    /**
     * Each early return (no site id, no server map, an empty IM URL or broker, or no machine id)
     * leaves isInit false without logging anything.
     */
    private void initXNIMCC() {
        try {
            if (TextUtils.isEmpty(GlobalUtilFactory.siteId)) {
                return;
            }
            Map<String, String> imServer = SDKCoreManager.getInstance().getServer("IM连接");
            if (imServer == null) {
                return;
            }
            String serverUrl = imServer.get("im_http");
            if (TextUtils.isEmpty(serverUrl)) {
                return;
            }
            String mqttserver = imServer.get("im_server");
            if (TextUtils.isEmpty(mqttserver)) {
                return;
            }
            GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
            if (globalUtil == null || TextUtils.isEmpty(globalUtil.getMachineId())) {
                return;
            }
            // For example, machine id "M1" gives client id "AD_M1V_3_2_3".
            String clientId = "AD_" + globalUtil.getMachineId() + "V_3_2_3";
            NIMClientConfig clientConfig = new NIMClientConfig();
            clientConfig.set_userId(SDKCoreManager.getInstance().getNtid());
            clientConfig.set_userName(SDKCoreManager.getInstance().getUserName());
            clientConfig.set_appkey(GlobalUtilFactory.platformId);
            clientConfig.set_token(SDKCoreManager.getInstance().getToken());
            clientConfig.set_portraitUri("");
            clientConfig.set_http_serverUrl(serverUrl);
            clientConfig.set_mqtt_brokerUrl(mqttserver);
            clientConfig.set_mqtt_clientId(clientId);
            clientConfig.setConnectionType(0);
            clientConfig.setVersion("V_3_2_3");
            clientConfig._device.id = globalUtil.getMachineId();
            clientConfig.setCa("");
            // This object is passed as the NIMCallback, so client events arrive at the override
            // methods below.
            NIMClient.getInstance().init(clientConfig, NIMManager.this);
            isInit = true;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void disconnectXNIMCC() {
        try {
            if (NIMClient.getInstance() != null) {
                NIMClient.getInstance().disconnectAllConnection();
                // Removes SDKCoreManager from the set if it was registered; the lifecycle
                // dispatcher stays.
                imCallbackSet.remove(SDKCoreManager.getInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginStatus(String account, int status) {
        for (OnIMCallback onIMCallback : imCallbackSet) {
            // Null entries in the set are skipped, so a null registration cannot break dispatch to
            // the others.
            if (onIMCallback != null) {
                onIMCallback.onLoginStatus(account, status);
            }
        }
        NLogger.t("IM连接").i("im连接结果i=" + status);
    }

    @Override
    public void onMessageArrived(NIMMessage msg) {
        String contentString = msg.getContentString();
        String siteid = msg.getSiteid();
        // The site id and raw content string are passed on unparsed.
        SDKCoreManager.getInstance().receiveMessage(siteid, contentString);
    }

    @Override
    public void onMessageSendStatus(String msgid, boolean status, long timestamp) {
        SDKCoreManager.getInstance().onSendMsgStatus(msgid, status, timestamp);
    }

    @Override
    public void clientOffline() {
        SDKCoreManager.getInstance().clientOffline();
    }

    @Override
    public void onServerTime(long time) {
        GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
        if (util != null) {
            // The offset is server time minus local time. For example, server 1000500 and local
            // 1000000 give 500, so adding the offset to local time estimates server time.
            util.serverTime_correct = time - System.currentTimeMillis();
            NLogger.t("IM时间校正").i("IM来源的时间校正差: " + util.serverTime_correct);
        }
    }

    @Override
    public void onTypingSwitch(boolean value) {
        // Stores the flag in a public field on SDKCoreManager for other code to read.
        SDKCoreManager.getInstance().typingSwitch = value;
    }

    /**
     * 发送消息
     *
     * @param msgid 要发送的消息
     */
    public void publishMessage(NIMMessage msgid) {
        try {
            if (!isInit) {
                // Setup is retried when it has not succeeded yet. If it still fails, the publish
                // is attempted anyway, and any exception is printed, not thrown.
                initXNIMCC();
            }
            NIMClient.getInstance().publishMessage(GlobalUtilFactory.siteId, msgid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
