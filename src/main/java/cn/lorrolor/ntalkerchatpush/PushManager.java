/*
 * Registers this app for Umeng push and reports the resulting device token to the push server.
 * Callers enter through a registerPush overload: the no-argument form fetches keys in
 * queryAppSecret, the key form calls configPush directly, and the token form skips Umeng and
 * reports the token it is given. configPush sets up the SDK on the main thread through handler,
 * then initPush gets a token whose success path calls reportPushInfo. The static deviceToken and
 * the platformId-keyed deviceTokenMap are shared by all paths and decide whether registration runs
 * again.
 */
package cn.lorrolor.ntalkerchatpush;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.ntalkerchatpush.umpush.report.PushReportTaskManager;
import cn.lorrolor.push.IPushManager;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONArray;
import org.json.JSONObject;

public class PushManager implements PushUrlSuffix, IPushManager {

    /**
     * Volatile so the double-checked lock in getInstance never publishes a partly built object to
     * another thread.
     */
    private static volatile PushManager instance;
    /**
     * Static, so initPush reads it to skip re-registering and removeDeviceStatus sends it as the
     * token to remove.
     */
    private static String deviceToken; // 推送的设备标识
    // 存储 platformId 和 token 的对应关系, 防止重复注册, 重复获取 token
    private Map<String, String> deviceTokenMap = new HashMap<>();


    /**
     * Assigned inside configPush and again in initPush; null until one of them runs.
     */
    private PushAgent mPushAgent;

    /**
     * Bound to the main looper by registerPush or queryAppSecret; configPush posts to it, so it
     * must be assigned before configPush is called or that call throws NullPointerException.
     */
    private Handler handler = null;

    private PushManager() {
    }


    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    // 友盟配置初始化
    // 小米信息为空, 不启用
    private void configPush(final Context context, final String appKey,
                            final String uMsgSecret, final String xkey, final String xsecret,
                            final String mkey, final String msecret) {
        // Umeng setup and registration run on the main thread, even when configPush is called from
        // the pool thread in queryAppSecret.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 友盟信息初始化
                UMConfigure.init(context, appKey, "Android1", 1, uMsgSecret);
                mPushAgent = PushAgent.getInstance(context);
                mPushAgent.setNotificationPlaySound(1);

                mPushAgent.setMessageHandler(new UmengMessageHandler() {
                    /**
                     * 接受通知消息的回调
                     */
                    public void dealWithNotificationMessage(Context context, UMessage msg) {
                        NLogger.t("推送").i("推送-----接收消息 = " + msg.getRaw().toString() + ";PUSH_CHANNEL = " + GlobalUtilFactory.PUSH_CHANNEL);
                        // 推送通道为推送服务时, 交给 SDK 处理
                        if (GlobalUtilFactory.PUSH_CHANNEL == 2) {
                            JSONObject msgJson = msg.getRaw();
                            SDKCoreManager.getInstance().onRecievePushMsg(msgJson.toString());
                        }
                    }

                    /**
                     * 自定义消息的回调方法
                     */
                    public void dealWithCustomMessage(final Context context, final UMessage msg) {
                    }

                    /**
                     * 自定义通知栏样式的回调方法
                     */
                    public Notification getNotification(Context context, UMessage msg) {
                        return super.getNotification(context, msg);
                    }
                });

                mPushAgent.onAppStart();
                // Xiaomi registration happens only when both values are non-empty; the secret is
                // passed before the key.
                if (!TextUtils.isEmpty(xkey) && !TextUtils.isEmpty(xsecret)) {
                    MiPushRegistar.register(context, xsecret, xkey); // 小米 SDKid, SDK key
                }
                // The context is cast to Application, so callers must pass the application context
                // or this throws ClassCastException on the main thread.
                HuaWeiRegister.register((Application) context);
                // Token registration starts only after the agent and vendor channels above are set
                // up.
                initPush(context);
            }
        });


    }

    // 注册推送信息, 获取 token, 成功后调用方法报送推送信息到服务器
    private void initPush(final Context context) {
        // A token from an earlier success, or one handed to the token overload of registerPush,
        // stops a second Umeng registration in this process.
        if (!TextUtils.isEmpty(deviceToken)) {
            NLogger.i("deviceToken已存在, 不需要重复获取");
            return;
        }

        NLogger.i("deviceToken不存在, 需要获取");

        mPushAgent = PushAgent.getInstance(context);
        // The callback fires later; failures are ignored, leaving deviceToken empty so a later
        // initPush tries again.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String token) { // 获取 token 成功
                deviceToken = token;
                // With an empty platformId the token is kept only in deviceToken, so the map
                // checks in registerPush will not see it.
                if (!TextUtils.isEmpty(GlobalUtilFactory.platformId)) {
                    deviceTokenMap.put(GlobalUtilFactory.platformId, token);
                }
                NLogger.i("deviceToken获取 成功, 上报推送信息: " + token);
                // The report runs only for clientType 2; other client types just keep the token.
                if (GlobalUtilFactory.clientType == 2) {
                    // 调用上报接口
                    reportPushInfo(1);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    @Override
    public void reportPushInfo(int status) {
        // Uses the cached static token and a null appid, so the report falls back to
        // global.getAppPageName() as appid.
        reportPushInfo(deviceToken, null, status);
    }

    @Override
    public void reportPushInfo(final String deviceToken, final String appid, final int status) {
        try {

            // All network work runs on a pool thread; the outer catch only covers failures while
            // submitting the task.
            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Set before the empty-token check, so even a skipped report switches
                        // incoming notifications to SDK handling.
                        GlobalUtilFactory.PUSH_CHANNEL = 2;
                        if (TextUtils.isEmpty(deviceToken)) {
                            //如果友盟deviceToken为空，不需要上报推送绑定信息。
                            NLogger.t("推送").i("友盟deviceToken 空, 不上报推送绑定信息");
                            return;
                        }
                        JSONObject params = new JSONObject();
                        params.put("userid", SDKCoreManager.getInstance().getNtid());
                        params.put("devicetoken", deviceToken);
                        params.put("apppushtype", status);
                        params.put("devicetype", 1);

                        GlobalUtil global = GlobalUtilFactory.getGlobalUtil();
                        if (global == null) {
                            NLogger.t("推送").e("reportPushInfo  globalUtil is null");
                            return;
                        }
                        if (TextUtils.isEmpty(appid))
                            params.put("appid", global.getAppPageName());
                        else
                            params.put("appid", appid);

                        HashMap<String, Object> requestParams = new HashMap<String, Object>();
                        requestParams.put("action", "json");
                        requestParams.put("param", params);
                        // The server address comes from the SDK's server map under the pushServer
                        // key; a missing entry ends the report silently.
                        String pushServer = SDKCoreManager.getInstance().getServer("推送").get("pushServer");
                        if (pushServer == null) return;
                        Map map = NHttpUitls.getInstance().doPost(pushServer + "/imstatus/reportPushInfo", requestParams);
                        String result = null;
                        // The HTTP helper's map carries the response body under key 10 and an
                        // error text under key 20; an empty body counts as failure.
                        result = (String) map.get("10");
                        NLogger.t("推送").i("请求url:" + pushServer + "/imstatus/reportPushInfo" + "   上报im接口 请求体params:" + requestParams.toString());
                        if (!TextUtils.isEmpty(result)) {
                            NLogger.t("推送").i("推送信息 返回数据: " + result);
                            NLogger.t("推送").i("推送信息上报成功 一秒以后, 上报开启推送");
                            // A successful bind is followed by a status 1 report delayed by 1000,
                            // which the log text calls one second, and which also sets
                            // PUSH_CHANNEL to 2.
                            reportDeviceStatus(1, 1000);
                        } else {
                            NLogger.t("推送").e("推送信息上报失败" + (String) map.get("20"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
        }
    }


    @Override
    public void registerPush(Context context, String appKey, String uMsgSecret,
                             String xkey, String xsecret, String mkey, String msecret) {
        // A token already stored for the current platformId means this site is registered, so
        // setup is skipped; with an empty platformId the check is skipped and setup always runs.
        String token = null;
        if (!TextUtils.isEmpty(GlobalUtilFactory.platformId)) {
            token = deviceTokenMap.get(GlobalUtilFactory.platformId);
        }
        if (TextUtils.isEmpty(token)) {
            GlobalUtilFactory.PUSH_CHANNEL = 2;
            // Created before configPush, which posts to it.
            handler = new Handler(Looper.getMainLooper());
            configPush(context, appKey, uMsgSecret, xkey, xsecret, mkey, msecret);
        } else {
            NLogger.t("推送").i("改站点已经注册推送");
            // 已经绑定过, 不需要重新上报推送
        }

    }

    private void queryAppSecret() {
        NLogger.t("推送").i("获取秘钥");
        try {
            // Created here because configPush is later called from the pool thread and needs a
            // main-looper handler.
            handler = new Handler(Looper.getMainLooper());
            final JSONObject params = new JSONObject();
            params.put("siteid", GlobalUtilFactory.platformId);

            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {
                    try {

                        HashMap<String, Object> requestParams = new HashMap<String, Object>();
                        requestParams.put("action", "json");
                        requestParams.put("param", params);
                        String pushServer = SDKCoreManager.getInstance().getServer("推送").get("pushServer");
                        // An empty or missing server address aborts without any further log.
                        if (TextUtils.isEmpty(pushServer))
                            return;
                        NLogger.t("推送").i("push的地址pushServer=" + pushServer);
                        String url = pushServer + URL_QUERYAPPSECRET;
                        Map map = NHttpUitls.getInstance().doPost(url, requestParams);

                        String result = null;
                        result = (String) map.get("10");
                        NLogger.t("推送").i("请求url=" + url + " , 上报im接口 请求体params:" + requestParams.toString());
                        if (!TextUtils.isEmpty(result)) {
                            // 返回数据含有秘钥, 不写入日志
                            NLogger.t("推送").i("push返回数据");

                            JSONObject json = new JSONObject(result);
                            // Only a reply whose code field is 200 is used; any other code ends
                            // silently.
                            if (json.optInt("code") == 200) {
                                JSONArray jsonArray = json.optJSONArray("data");
                                if (jsonArray != null) {
                                    // One bean is reused for every array entry, so its fields
                                    // always hold the entry being checked.
                                    PushAppSecretBean bean = new PushAppSecretBean();
                                    // Entries are scanned in order and the first with devicetype 1
                                    // decides: apppushtype 1 starts configPush with usecret as the
                                    // message secret, any other value logs that push is
                                    // unavailable, and every branch returns. Example: entries with
                                    // devicetype 2, then devicetype 1 and apppushtype 1, skip the
                                    // first and configure Umeng from the second.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // getString and getInt throw when a key is missing, which
                                        // lands in the catch below and logs push as unavailable.
                                        bean.appkey = jsonArray.getJSONObject(i).getString("appkey");
                                        bean.mastersecret = jsonArray.getJSONObject(i).getString("mastersecret");
                                        bean.apppushtype = jsonArray.getJSONObject(i).getInt("apppushtype");
                                        bean.devicetype = jsonArray.getJSONObject(i).getInt("devicetype");
                                        bean.usecret = jsonArray.getJSONObject(i).getString("usecret");
                                        bean.url = jsonArray.getJSONObject(i).getString("url");
                                        bean.xkey = jsonArray.getJSONObject(i).getString("xkey");
                                        bean.xsecret = jsonArray.getJSONObject(i).getString("xsecret");
                                        bean.mkey = jsonArray.getJSONObject(i).getString("mkey");
                                        bean.msecret = jsonArray.getJSONObject(i).getString("msecret");
                                        if (bean.devicetype == 1) {
                                            if (bean.apppushtype == 0) {
                                                NLogger.t("推送").i("推送服务不可用");
                                                return;
                                            }
                                            if (bean.apppushtype == 1) {
                                                NLogger.t("推送").i("推送服务可用, 注册友盟push");
                                                configPush(GlobalUtilFactory.appContext, bean.appkey, bean.usecret, bean.xkey, bean.xsecret, bean.mkey, bean.msecret);
                                                return;
                                            } else {
                                                NLogger.t("推送").i("推送服务不可用");
                                                return;
                                            }
                                        }
                                    }

                                }
                            }
                        } else {
                            NLogger.t("推送").e("push返回数据" + (String) map.get("20"));
                        }
                    } catch (Exception e) {
                        // Any JSON or network error here is reported only as push being
                        // unavailable.
                        NLogger.t("推送").i("推送服务不可用");
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            NLogger.t("推送").i("推送服务不可用");
            e.printStackTrace();
        }

    }

    @Override
    public void registerPush(Context context) {
        // The channel is switched to 2 before the secret lookup, whatever that lookup later finds.
        GlobalUtilFactory.PUSH_CHANNEL = 2;
        String platformId = GlobalUtilFactory.platformId;
        // Unlike the key overload, a null platformId is looked up directly; the other paths never
        // store a null key, so this returns null and queryAppSecret runs.
        String token = deviceTokenMap.get(platformId);
        if (TextUtils.isEmpty(token)) {
            queryAppSecret();
        } else {
            NLogger.t("推送").i("改站点已经注册推送");
            // 已经绑定过, 不需要重新上报推送
        }
    }

    @Override
    public void registerPush(Context context, String token, String appid, int status) {
        // Both the token and platformId must be non-empty; otherwise the call does nothing, not
        // even switching the channel.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(GlobalUtilFactory.platformId)) {
            GlobalUtilFactory.PUSH_CHANNEL = 2;
            deviceToken = token;
            deviceTokenMap.put(GlobalUtilFactory.platformId, token);
            NLogger.i("deviceToken获取 成功, 上报推送信息: " + token);
            // Reports with the caller's appid and status instead of the fixed status 1 used after
            // Umeng registration.
            reportPushInfo(token, appid, status);
        }
    }

    @Override
    public void unRegisterPush(String ntid, String platformId) {
        removeDeviceStatus(ntid, platformId);
    }

    @Override
    public void reportDeviceStatus(final int status, long delay) {
        // Status 1 routes incoming push to the SDK as channel 2; any other status sets channel 1
        // before the delayed report is handed off.
        if (1 == status) {
            GlobalUtilFactory.PUSH_CHANNEL = 2;
        } else {
            GlobalUtilFactory.PUSH_CHANNEL = 1;
        }
        PushReportTaskManager.report(status, delay);
    }

    private void removeDeviceStatus(final String ntid, final String platformId) {

        // When GlobalUtil exists and reports no network, removal is skipped without retry; with no
        // GlobalUtil the request is attempted anyway.
        GlobalUtil global = GlobalUtilFactory.getGlobalUtil();
        if (global != null) {
            if (!global.checkNetState()) {
                NLogger.t("推送").e("removeDeviceStatus  network is now available");
                return;
            }
        }

        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            // Counts failures across the recursive retries of this one Runnable.
            int failCount = 0;

            @Override
            public void run() {
                try {
                    // Retries are recursive calls on the same pool thread: failCount goes 0, 1, 2,
                    // 3 over four requests and the fifth call sees 4 and stops, so at most four
                    // requests are sent.
                    if (failCount > 3)
                        return;
                    JSONObject params = new JSONObject();
                    params.put("userid", ntid);
                    // Sends the static token, which is null if no token was ever obtained.
                    params.put("devicetoken", deviceToken);
                    params.put("siteid", platformId);

                    String pushServer = SDKCoreManager.getInstance().getServer("推送").get("pushServer");
                    // A missing server address ends removal without counting a failure or
                    // retrying.
                    if (pushServer == null) return;
                    HashMap<String, Object> requestParams = new HashMap<String, Object>();
                    requestParams.put("action", "json");
                    requestParams.put("param", params);
                    Map map = NHttpUitls.getInstance().doPost(pushServer + "/imstatus/removeDeviceStatus", requestParams);
                    NLogger.t("推送").i("请求url:" + pushServer + URL_REPORTDEVICESTATUS + "   请求体params:" + requestParams.toString() +
                            "   push返回数据成功" + (String) map.get("10"));


                    if (!TextUtils.isEmpty((CharSequence) map.get("10"))) {

                        NLogger.t("推送").i("推送注销成功");
                    } else {
                        NLogger.t("推送").i("推送注销失败");
                        failCount++;
                        // Retries at once, with no delay between attempts.
                        run();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    failCount++;
                    // Exceptions count as failures and retry the same way.
                    run();
                }

            }
        });

    }

    /**
     * Returns the process-wide token from Umeng or the token overload, or null before either
     * succeeds.
     */
    public String getDeviceToken() {
        return deviceToken;
    }
}
