/*
 * Implements the user-facing chat SDK API. Most calls are forwarded to the NSDKMsgUtils singleton
 * or written into static GlobalUtilFactory fields or the current GlobalUtil. The class keeps some
 * state of its own: three lists of function buttons, the layout ids for custom card messages, and
 * a video profile callback. initSDK must run first, because login, logout and startChat check the
 * init flag and return an error code without it. setOnShowCustomMsgListener stores the layout ids
 * that setOnSendCustomMsgListener later sends with each card. startChat may re-initialise for the
 * site encoded in the template id, then launches the chat screen and copies the body's parameters
 * into GlobalUtil.
 */
package cn.lorrolor.api.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.lorrolor.api.inf.LorrolorAPI4User;
import cn.lorrolor.api.inf.inner.OnRefreshCurrentMsgListener;
import cn.lorrolor.api.inf.outer.CustomGoodsUICallback;
import cn.lorrolor.api.inf.outer.CustomVideoProfileCallback;
import cn.lorrolor.api.inf.outer.OnBackBtnClickListener;
import cn.lorrolor.api.inf.outer.OnCloseBtnClickListener;
import cn.lorrolor.api.inf.outer.OnCustomButtonListener;
import cn.lorrolor.api.inf.outer.OnDealWithUMNotifiMsgListener;
import cn.lorrolor.api.inf.outer.OnGoodsBtnClickListener;
import cn.lorrolor.api.inf.outer.OnHyperPageListener;
import cn.lorrolor.api.inf.outer.OnHyperUrlListener;
import cn.lorrolor.api.inf.outer.OnMsgLongClickListener;
import cn.lorrolor.api.inf.outer.OnPlusFunctionClickListener;
import cn.lorrolor.api.inf.outer.OnReceiveNMsgListener;
import cn.lorrolor.api.inf.outer.OnSendMsgResultListener;
import cn.lorrolor.api.inf.outer.OnShowCustomMsgListener;
import cn.lorrolor.api.inf.outer.OnUnreadMsgListener;
import cn.lorrolor.api.inf.outer.OnUnreadNMsgListener;
import cn.lorrolor.api.inf.outer.OnUrlClickListener;
import cn.lorrolor.api.inf.outer.XNGoodsListener;
import cn.lorrolor.chatuicore.NSDKMsgUtils;
import cn.lorrolor.conversation.cManager.ConversationInfo;
import cn.lorrolor.funcplus.FunctionSettingsBody;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.imcloud.NIMManager;
import cn.lorrolor.inputguide.InputGuidePresenterImpl;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.manager.bean.ChatParamsBody;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.manager.inf.outer.LorrolorGetTemplateIdsCallbak;
import cn.lorrolor.multilingual.LocaleUtils;
import cn.lorrolor.network.utils.NLogger.AndroidLogAdapter;
import cn.lorrolor.network.utils.NLogger.CsvFormatStrategy;
import cn.lorrolor.network.utils.NLogger.DiskLogAdapter;
import cn.lorrolor.network.utils.NLogger.LogStrategy;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.network.utils.NLogger.PrettyFormatStrategy;
import cn.lorrolor.robotwindow.RobotChatActivity;
import cn.lorrolor.settings.SettingsManager;
import cn.lorrolor.trailcollector.TrailCollector;
import cn.lorrolor.utils.base.GlobalConfig;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.permisions.PermissionUtils;

import com.lorrolor.nttools.NSPHelper;
import com.lorrolor.xnchatui.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class XNSDKUICore implements LorrolorAPI4User {
    /**
     * 不允许被其他类实例化
     */
    private XNSDKUICore() {
        // All three card layout ids start at 0. They keep that value until
        // setOnShowCustomMsgListener binds an id for the matching message type.
        xCustomGoodsMsgLayout = 0;
        xCustomOrderMsgLayout = 0;
        xCustomRecentMsgLayout = 0;
    }

    /**
     * Holds the single shared instance. All button lists and layout ids live on this object, so
     * they persist across calls for the life of the process.
     */
    private static XNSDKUICore _XNSDKUICore;


    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static XNSDKUICore getInstance() {
        if (_XNSDKUICore == null)
            _XNSDKUICore = new XNSDKUICore();
        return _XNSDKUICore;
    }


    /**
     * Holds the default plus-panel buttons (functionType 0) added by addSystemPlusFunction. It
     * stays null until the first add.
     */
    private List<FunctionSettingsBody> plusFunctionList = null;
    /**
     * Holds the user-defined plus buttons added by addPlusFunction. It is created on the first
     * addPlusFunction call, even if that call is then rejected.
     */
    private List<FunctionSettingsBody> customeFunctionList = null;
    /**
     * Holds the shortcut buttons (functionType 1) added by addSystemPlusFunction.
     */
    private List<FunctionSettingsBody> shortCutFunctionList = null;
    /**
     * Every button body built here gets this value as its plusFunctionType.
     */
    private final int FUNC_SELFDEFINE = 1;
    /**
     * Layout ids for goods (type 1), order (type 2) and recommendation (type 3) cards. They are
     * sent with the matching card as types 101, 102 and 103.
     */
    private int xCustomGoodsMsgLayout, xCustomOrderMsgLayout, xCustomRecentMsgLayout;
    /**
     * 会话列表监听
     */
    private OnRefreshCurrentMsgListener conversationListListener;
    /**
     * 自定义视频资料回调
     */
    private CustomVideoProfileCallback _customVideoProfileCallback;

    /**
     * 6.0 以上权限获取
     */
    @Override
    public int setPermissions(Activity activity, int requestCode, String... permissions) {
        // A null activity or a null permission array returns the same 50001 code as an exception.
        if (activity == null || permissions == null) {
            return 50001;//传参有误
        }
        try {
            List<String> permissionList = new ArrayList<>();
            // Only permissions that are not yet granted are requested. Null or blank entries are
            // skipped, so an array holding only blanks ends with 50003. For example, {"", CAMERA
            // already granted} collects nothing and returns 50003.
            for (String permission : permissions) {
                if (permission == null || permission.trim().length() == 0) {
                    continue;
                }
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }
            if (permissionList.size() == 0) {
                return 50003;//已经有权限 无需请求
            }
            // The request is only sent here, so a 50002 result does not mean the user granted
            // anything. The outcome arrives later through the activity's permission callback for
            // requestCode.
            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[0]), requestCode);
            return 50002;//权限请求成功
        } catch (Exception e) {
            e.printStackTrace();
            return 50001;//传参有误
        }

    }

    /**
     * 注销SDK
     *
     * @return
     */
    @Override
    public int destroySDK() {
        // The result code comes unchanged from NSDKMsgUtils.destroyNSDK.
        return NSDKMsgUtils.getInstance().destroyNSDK();
    }

    @Override
    public int enableDebug(boolean isDebug) {
        // The debug flag is set before the adapters are rebuilt, and the method always returns 0.
        GlobalUtilFactory.isDebug = isDebug;
        if (isDebug) {

            // Debug mode sends logs to logcat through this strategy and also to disk as CSV, both
            // under the tag "LorrolorLog".
            PrettyFormatStrategy trueStrategy = PrettyFormatStrategy.newBuilder()
                    .showThreadInfo(false)  // Whether to show thread info or not
                    .methodCount(2)


                    .logStrategy(new LogStrategy() {
                        private int last;

                        @Override
                        public void log(int priority, String tag, String message) {
                            // Each line's tag gets a one-digit prefix that differs from the
                            // previous line's prefix. For example, "3LorrolorLog" is followed by
                            // "7LorrolorLog".
                            Log.println(priority, randomKey() + tag, message);

                        }

                        // 随机数字前缀，与上一次不同
                        private String randomKey() {
                            int index = (int) (Math.random() * 10);
                            if (index == last) {
                                // When the random digit matches the previous one it is moved up by
                                // one, wrapping 9 to 0. For example, last=9 and a drawn 9 become
                                // 0, so two lines in a row never share a prefix.
                                index = ((++index) % 10);
                            }
                            last = index;
                            return String.valueOf(index);
                        }
                    })
                    // Custom tag for each log
                    .tag("LorrolorLog")
                    .build();

            // The adapters are cleared before being added, so repeated enableDebug(true) calls do
            // not stack duplicate logcat and disk adapters.
            NLogger.clearLogAdapters();
            NLogger.addLogAdapter(AndroidLogAdapter.getInstance(trueStrategy));
            NLogger.addLogAdapter(DiskLogAdapter.getInstance(CsvFormatStrategy.newBuilder().tag("LorrolorLog").build()));
        } else {
            // With debug off no adapter is registered, so NLogger calls produce no output
            // anywhere.
            NLogger.clearLogAdapters();
        }
        return 0;
    }

    /**
     * Returns 2 when the nick matches the account stored under the "DuplicateLoginSP" preference,
     * and 0 otherwise. That includes a blank nick, no stored JSON, or any parse error.
     */
    private int checkDuplicateLogin(String nick) {
        NSPHelper spHelper = new NSPHelper("DuplicateLoginSP", GlobalUtilFactory.appContext);
        String duplicateLoginJson = spHelper.getString("DuplicateLoginSP");
        if (nick == null || nick.trim().length() == 0 || duplicateLoginJson == null || duplicateLoginJson.trim().length() == 0) {
            return 0;
        }
        try {
            JSONObject jsonObject = new JSONObject(duplicateLoginJson);
            Iterator iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                // Only the entry whose key is exactly "DuplicateLoginSP" is checked, and all other
                // keys in the stored JSON are ignored.
                if (key == null || !key.equals("DuplicateLoginSP")) {
                    continue;
                }
                // The stored value is split on "@lorrolor@", and only the first part is compared.
                // For example, "alice@lorrolor@x" matches nick "alice" and yields 2.
                String[] arrays = jsonObject.getString(key.toString()).split("@lorrolor@");
                if (arrays[0].equals(nick)) {//是否存在重复登录问题
                    return 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void statusBarDarkMode(boolean statusBarDarkMode) {
        GlobalUtilFactory.statusBarDarkMode = statusBarDarkMode;
    }

    @Override
    public int login(String userid, String uname, LorrolorCoreCallback callback) {
        // Delegates with mode 0.
        return login(userid, uname, 0, callback);
    }


    /**
     * 登录操作
     * @param userid
     * @param uname
     * @param mode
     * @param callback
     * @return
     */
    @Override
    public int login(String userid, String uname, int mode, LorrolorCoreCallback callback) {
        // Uninitialised returns 20001 here, while logout and startChat use 11004 for the same
        // condition.
        if (!checkSDKHasInit()) {
            return 20001;//sdk未初始化
        }
        // Only an empty userid is rejected, and an empty uname is passed through.
        if (TextUtils.isEmpty(userid)) {
            return 20003;//uid格式有误
        }
        NLogger.i("登录操作，1，userid = " + userid + " uname = " + uname);

        // The return code and the callback come from NSDKMsgUtils.login.
        return NSDKMsgUtils.getInstance().login(userid, uname, mode, callback);
    }


    @Override
    public int logout() {
        if (!checkSDKHasInit()) {
            return 11004;//sdk未初始化
        }
        return NSDKMsgUtils.getInstance().logout();
    }

    /**
     * 启动轨迹收集
     *
     * @return
     */
    @Override
    public int startTrail(TrailCollector... collectors) {
        // The collectors are passed through as given, and the result code is whatever NSDKMsgUtils
        // returns.
        return NSDKMsgUtils.getInstance().startTrail(collectors);
    }

    /**
     * 设置未读消息总数监听
     *
     * @param listener
     */
    @Override
    public void setOnUnreadMsgListener(OnUnreadMsgListener listener) {
        NSDKMsgUtils.getInstance().setOnUnreadMsgListener(listener);
    }

    /**
     * 设置未读消息监听
     *
     * @param listener
     */
    @Override
    public void setOnUnreadNMsgListener(OnUnreadNMsgListener listener) {
        NSDKMsgUtils.getInstance().setOnUnreadNMsgListener(listener);
    }

    /**
     * 请求多个授权
     */

    @Override
    public void requestPermissions(Activity activity, String... permissions) {
        // Always uses request code 10 and drops setPermissions' result code, so callers cannot
        // tell whether a request was sent.
        setPermissions(activity, 10, permissions);
    }


    /**
     * Logs an error on every failed check, so each gated call made before initSDK leaves a log
     * line.
     */
    private boolean checkSDKHasInit() {
        if (GlobalUtilFactory.isInitSDK) {
            return true;
        } else {
            NLogger.t("sdk初始化").e("SDK 未初始化 ErrorCode: 11004");
            return false;
        }
    }

    @Override
    public int startChat(Context context, ChatParamsBody body) {
        // A null body is handled by the else branch. It calls startChat(context), which retries
        // with a fresh empty ChatParamsBody, so the recursion stops after one step.
        if (body != null) {
            if (!TextUtils.isEmpty(body.templateId)) {
                // The possible re-initialisation for the template's site happens before the init
                // check. Its boolean result is ignored.
                checkRepeateInit(context, body.templateId);
            }

            if (!checkSDKHasInit())//验证sdk是否初始化
                return 11004;
            // The context is cast to Activity, so a non-Activity context throws a
            // ClassCastException here.
            if (PermissionUtils.checkStorage((Activity) context)) {//判断存储空间权限
                SDKCoreManager.getInstance().setLoginFlag(true);
                getAllDefaultPlusFunctions();

                Intent it = new Intent();
                // windowType 0 opens the chat screen through the implicit action
                // "<package>.chatwindow", which the host app must resolve. windowType 1 targets
                // RobotChatActivity directly.
                if (body.windowType == 0) {
                    it.setAction(context.getPackageName() + ".chatwindow");
                } else if (body.windowType == 1) {
                    it.setClass(context, RobotChatActivity.class);
                }

                it.putExtra("GOODS_ID", body.goodsId);
                it.putExtra("goodsDetailURL", body.goodsDetailURL);
                it.putExtra("templateId", body.templateId);
                it.putExtra("templateName", body.templateName);
                it.putExtra("touser", body.waiterId);
                context.startActivity(it);

                // These parameters are copied into GlobalUtil after startActivity is called, and
                // only if a GlobalUtil exists at that moment.
                GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
                if (util != null) {
                    util.erpparam = body.erpparam;
                    util.kfSendMsg = body.waiterSendMsg;
                    util.visitorSendMsg = body.visitorSendMsg;
                    util.showVisitorSendMsg = body.showVisitorSendMsg;
                    util.showWaiterMsgToVisitor = body.showWaiterMsgToVisitor;
                    util.pageLevel = body.pageLevel;
                    util.robotparams = body.robotParams;
                    util.extraparams = body.extraParams;
                    util.newchat = body.newchat;
                }
            }
            // Returns 1 whether or not the storage permission check passed and the chat screen was
            // started.
            return 1;
        } else
            return this.startChat(context);
    }

    /**
     * 如果之前未存储siteid且当前平台id与打开聊窗的siteid一致，只记录siteid；否则按聊窗的siteid重新初始化
     */
    private boolean checkRepeateInit(Context context, String templateId) {
        try {
            // The site id is everything before the character that precedes "template". For
            // example, "abc_template_1" gives index 4 and siteid "abc". Without "template" the
            // substring call throws, the exception is caught, and the method returns true.
            int mw = templateId.indexOf("template");
            final String siteid = templateId.substring(0, mw - 1);

            final NSPHelper oHelper = new NSPHelper("merchantsId", context);
            final String realSiteId = oHelper.getString("merchantsId");
            // A full re-initialisation happens if a site id was already stored, if no platformId
            // is set, or if the platformId differs from the template's site. Otherwise only the
            // site id is saved.
            if (!TextUtils.isEmpty(realSiteId) || TextUtils.isEmpty(GlobalUtilFactory.platformId) || !GlobalUtilFactory.platformId.equals(siteid)) {
                /**
                 * 再次打开聊窗，初始化
                 */
                NLogger.i("打开聊窗，初始化当前站点siteid: " + siteid);
                oHelper.putString("merchantsId", siteid);
                GlobalConfig config = new GlobalConfig();
                config.siteId = siteid;

                GlobalUtilFactory.siteId = siteid;

                NLogger.t("服务器地址").i(config.serverHeader);

                // The new config reuses the current GlobalUtil's server header. That call throws
                // if no GlobalUtil exists, and the catch below swallows it.
                config.serverHeader = GlobalUtilFactory.getGlobalUtil().serverHeader;
                // A failed init returns false before the IM manager reset and before the
                // background work is scheduled.
                if (!GlobalUtilFactory.init(config)) {
                    //初始化失败
                    return false;
                }

                // Marks the IM manager as not initialised so it sets itself up again for the new
                // site.
                NIMManager.getInstance().isInit = false;

                // Settings loading and re-login run on a pool thread, so startChat continues and
                // opens the chat screen without waiting for them.
                NtThreadPools.getInstance().getThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        SettingsManager.getInstance().initSettingsInfo();

                        // GlobalUtil is checked again on the worker thread before the stored
                        // account is read.
                        if (GlobalUtilFactory.getGlobalUtil() == null) {
                            return;
                        }

                        // The stored account is looked up by platformId, not by the new siteid.
                        JSONObject loginBody = SDKCoreManager.getInstance().getLoginUserInfo(GlobalUtilFactory.platformId);

                        if (loginBody != null) {
                            NLogger.t("sdk初始化").i("新init，获取已存账号信息 : %s", loginBody);

                            String uname = loginBody.optString("uname");
                            String uid = loginBody.optString("userId");

                            Map<String, String> server = SDKCoreManager.getInstance().getServer("sdk新的初始化");
                            // The saved account is logged in again only when a non-empty server
                            // map is available, and that call passes no callback.
                            if(server != null && server.size()>0){
                                SDKCoreManager.getInstance().login(uid, uname, null, false);
                            }

                        }
                    }
                });
            } else {
                oHelper.putString("merchantsId", siteid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public int startChat(Context context) {
        // Always passes a non-null body, so the two startChat overloads cannot loop into each
        // other.
        return this.startChat(context, new ChatParamsBody());
    }

    /**
     * 获取某个企业下所有渠道(会话窗口)及模板id信息
     */
    @Override
    public void getTemplateIdInfo(LorrolorGetTemplateIdsCallbak mLorrolorGetTemplateIdsCallback) {
        NSDKMsgUtils.getInstance().setOnGetTemplateIdInfos(mLorrolorGetTemplateIdsCallback);
    }

    @Override
    public void setOnReceiveNMsgListener(OnReceiveNMsgListener listener) {
        NSDKMsgUtils.getInstance().setOnReceiveNMsgListener(listener);

    }

    @Override
    public void removeReceiveNmsgListener() {
        NSDKMsgUtils.getInstance().removeReceiveNMsgListener();
    }

    @Override
    public void sendNMsg(String msg) {
        // Null or empty text is ignored. Other text goes out as message type 0 with layout id 0.
        if (!TextUtils.isEmpty(msg))
            NSDKMsgUtils.getInstance().sendTextMsg2Net(msg, 0, 0);

    }

    @Override
    public void setOnSendNmsgResultListener(OnSendMsgResultListener listener) {
        NSDKMsgUtils.getInstance().setSendMsgResultListener(listener);
    }

    @Override
    public void removeSendNmsgResultListener() {
        NSDKMsgUtils.getInstance().removeSendMsgResultListener();
    }

    @Override
    public void setKeyBoardType(int functype) {
        GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
        // This setting is dropped if no GlobalUtil exists yet, for example before initSDK.
        if (util != null) {
            util.functype = functype;
        }
    }

    @Override
    public void setOnGoodsBtnClickListener(OnGoodsBtnClickListener listener) {
        NSDKMsgUtils.getInstance().setOnGoodsBtnClickListener(listener);
    }

    @Override
    public void setOnShowCustomMsgListener(int msgType, int bindId, OnShowCustomMsgListener listener) {
        // Only types 1 to 3 store a layout id. The listener is registered for any msgType,
        // including unknown ones.
        if (msgType == 1) {//商品卡片
            xCustomGoodsMsgLayout = bindId;
        } else if (msgType == 2) {//订单卡片
            xCustomOrderMsgLayout = bindId;
        } else if (msgType == 3) {//智能推荐
            xCustomRecentMsgLayout = bindId;
        }
        NSDKMsgUtils.getInstance().setOnShowCustomMsgListener(listener);
    }

    @Override
    public void setNotifyIcon(int icon) {
        NSDKMsgUtils.getInstance().notifyIcon = icon;
    }

    @Override
    public void setOnDealWithUMNotifiMsgListener(OnDealWithUMNotifiMsgListener listener) {
        NSDKMsgUtils.getInstance().setOnDealWithUMNotifiMsgListener(listener);
    }

    @Override
    public void openNotifications(boolean hasOpen) {
        NSDKMsgUtils.getInstance().openNotifications = hasOpen;
    }

    @Override
    public void deleteSettingIdInfoItem(String settingId) {
        NSDKMsgUtils.getInstance().deleteSettingInfoItem(settingId);
    }

    @Override
    public void clearSettingIdMsgCount(String settingId) {
        NSDKMsgUtils.getInstance().clearSettingIdMsgCount(settingId);
    }

    @Override
    public void registerPush(String appKey, String agooToken, int pushType) {
        NSDKMsgUtils.getInstance().registerPush(appKey, agooToken, pushType);
    }

    @Override
    public void setLorrolorPushEnable(boolean enable) {
        GlobalUtilFactory.pushEnable = enable;
    }

    @Override
    public void setAccountMode(int tyep) {
        NSDKMsgUtils.getInstance().setAccountMode(tyep);
    }

    @Override
    public void setAcountSynchronization(boolean isSync) {

        NSDKMsgUtils.getInstance().setAcountSynchronization(isSync);
    }

    @Override
    public void setOnSendCustomMsgListener(int msgType, String[] strings) {
        StringBuilder msgContent = new StringBuilder();
        // Each string is followed by a newline, so {"a","b"} becomes "a\nb\n". A null or empty
        // array sends nothing, and a msgType other than 1 to 3 builds the text but sends nothing.
        if (strings != null && strings.length != 0) {
            for (String string : strings) {
                msgContent.append(string).append("\n");
            }

            if (msgType == 1) {//给商品发卡片
                // Sends with the layout id bound for goods cards, which is 0 if
                // setOnShowCustomMsgListener was never called for type 1.
                NSDKMsgUtils.getInstance().sendTextMsg2Net(msgContent.toString(), 101, xCustomGoodsMsgLayout);
            } else if (msgType == 2) {//给订单发卡片
                NSDKMsgUtils.getInstance().sendTextMsg2Net(msgContent.toString(), 102, xCustomOrderMsgLayout);
            } else if (msgType == 3) {//智能推荐
                NSDKMsgUtils.getInstance().sendTextMsg2Net(msgContent.toString(), 103, xCustomRecentMsgLayout);
            }
        }
    }

    @Override
    public void setOnUrlClickListener(OnUrlClickListener listener) {
        NSDKMsgUtils.getInstance().setOnUrlClickListener(listener);
    }

    @Override
    public void removeUrlClickListener() {
        NSDKMsgUtils.getInstance().removeUrlClickListener();
    }

    @Override
    public void setOnMsgLongClickListener(OnMsgLongClickListener listener) {
        NSDKMsgUtils.getInstance().setOnMsgLongClickListener(listener);
    }

    @Override
    public void removeMsgLongClickListener() {
        NSDKMsgUtils.getInstance().removeMsgLongClickListener();
    }

    @Override
    public void setOnHyperUrlListener(OnHyperUrlListener listener) {
        NSDKMsgUtils.getInstance().setOnHyperMsgListener(listener);
    }

    @Override
    public void setOnHyperPageListener(OnHyperPageListener listener) {
        NSDKMsgUtils.getInstance().setOnHyperPageListener(listener);
    }

    @Override
    public int initSDK(Application context, String siteid) {
        // Only this overload rejects an empty site id, returning 10001. The other two initSDK
        // overloads go ahead with whatever siteid is given.
        if (TextUtils.isEmpty(siteid)) {
            //SDK初始化缺少参数
            return 10001;
        }
        GlobalConfig config = new GlobalConfig();
        config.siteId = siteid;
        // siteId and platformId are both set to the same value. checkRepeateInit later compares a
        // template's site against this platformId.
        GlobalUtilFactory.siteId = siteid;
        GlobalUtilFactory.platformId = siteid;

        // The flash server address replaces the config's default server header only when it is
        // non-null.
        String hostUrl = NSDKMsgUtils.getInstance().getFlashServer(context);
        if (hostUrl != null) {
            config.serverHeader = hostUrl;
            NLogger.t("服务器地址").i("获取的服务器地址，config.serverHeader=" + config.serverHeader + ";企业id=" + siteid);
        }
        // Returns NSDKMsgUtils.init's code without a callback.
        return NSDKMsgUtils.getInstance().init(context, config, null);
    }

    @Override
    public void initSDK(Application context, String siteid, LorrolorCoreCallback callback) {
        GlobalConfig config = new GlobalConfig();
        config.siteId = siteid;
        GlobalUtilFactory.siteId = siteid;
        GlobalUtilFactory.platformId = siteid;

        String hostUrl = NSDKMsgUtils.getInstance().getFlashServer(context);
        if (hostUrl != null) {
            config.serverHeader = hostUrl;
            NLogger.t("服务器地址").i(config.serverHeader);
        }
        // Any result is reported through the callback, and this overload returns nothing.
        NSDKMsgUtils.getInstance().init(context, config, callback);
    }

    @Override
    public void initSDK(Application context, String siteid, String hostAdd) {
        GlobalConfig config = new GlobalConfig();
        config.siteId = siteid;
        GlobalUtilFactory.siteId = siteid;
        GlobalUtilFactory.platformId = siteid;
        // A non-empty hostAdd from the caller takes precedence over the flash server address.
        if (!TextUtils.isEmpty(hostAdd)) {
            config.serverHeader = hostAdd;
        } else {
            String hostUrl = NSDKMsgUtils.getInstance().getFlashServer(context);
            if (hostUrl != null) {
                config.serverHeader = NSDKMsgUtils.getInstance().getFlashServer(context);
                NLogger.t("服务器地址").i("初始化获取服务器地址=" + config.serverHeader);
            }
        }
        GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
        // The chosen header is copied into an existing GlobalUtil before init runs.
        // checkRepeateInit later reads it from there.
        if (util != null) util.serverHeader = config.serverHeader;

        NSDKMsgUtils.getInstance().init(context, config, null);
    }


    @Override
    public void removeHyperMsgListener() {
        NSDKMsgUtils.getInstance().removeHyperMsgListener();
    }

    /**
     * 添加自定义功能按钮
     *
     * @param fileName 按钮显示的名称
     * @param icon     icon id
     * @return 30 参数有误，0 添加成功
     */
    @Override
    public int addPlusFunction(String fileName, int icon) {

        // The list is created before the name is validated, so it exists even when this call
        // returns 30.
        if (customeFunctionList == null) {
            customeFunctionList = new ArrayList<>();
        }
        if (fileName == null || fileName.trim().length() == 0) {
            return 30;//添加自定义按钮参数有误
        }
        FunctionSettingsBody body = new FunctionSettingsBody();
        body.plusFunctionType = FUNC_SELFDEFINE;
        body.isDefineFunc = true;
        body.functionName = fileName;
        body.functionIcon = icon;
        // Duplicates are detected with List.contains, so FunctionSettingsBody.equals decides what
        // counts as the same button.
        if (!customeFunctionList.contains(body)) {
            customeFunctionList.add(body);
        }
        return 0;
    }

    @Override
    public void isAfterSettings(boolean isAS) {
        GlobalUtilFactory.isAfterSettings = isAS;
    }

    /**
     * 添加加号功能按钮或快捷入口按钮
     *
     * @param functionIcon
     * @param functionName
     * @param functionClass
     * @param isDefineFunc
     */

    public void addSystemPlusFunction(Class<?> functionClass, String functionName, int functionIcon, boolean isDefineFunc, int functionType) {
        //加号弹出按钮
        if (functionType == 0) {
            // Type 0 goes to the plus list and type 1 to the shortcut list. Any other functionType
            // adds nothing.
            if (plusFunctionList == null)
                plusFunctionList = new ArrayList<>();
            setFunctionList(plusFunctionList, functionClass, functionName, functionIcon, isDefineFunc);
        }

        //快捷按钮
        if (functionType == 1) {
            if (shortCutFunctionList == null)
                shortCutFunctionList = new ArrayList<>();
            setFunctionList(shortCutFunctionList, functionClass, functionName, functionIcon, isDefineFunc);
        }
    }

    private void setFunctionList(List<FunctionSettingsBody> list, Class<?> functionClass, String functionName, int functionIcon, boolean isDefineFunc) {
        // Blank names are skipped without any result code.
        if (functionName == null || functionName.trim().length() == 0)
            return;

        FunctionSettingsBody body = new FunctionSettingsBody();
        body.plusFunctionType = FUNC_SELFDEFINE;
        body.isDefineFunc = isDefineFunc;
        body.functionName = functionName;
        body.functionIcon = functionIcon;
        body.functionClass = functionClass;


        // Only the button whose name equals the localised evaluation label gets a computed
        // clickability. It relies on GlobalUtilFactory.appContext already being set.
        if (functionName.equals(GlobalUtilFactory.appContext.getResources().getString(R.string.xn_function_evaluate))) {//设置满意度评价按钮可以点击
            ConversationInfo info = NSDKMsgUtils.getInstance().getCurrentConversationInfo();

            // The evaluation button is clickable only when a current conversation exists,
            // getEvaluated() is 0, and isInitiative_evaluate() is true. Every other case gives
            // false.
            body.isClickable = info == null || info.getEvaluated() != 0 || !info.isInitiative_evaluate() ? false : true;
        }


        // The button is added only if an equal one is not already present, so re-registering the
        // same button adds no duplicate.
        if (!list.contains(body)) {
            list.add(body);
        }
    }

    /**
     * 获取所有的快捷按钮
     *
     * @return list
     */
    public List<FunctionSettingsBody> getAllShortCutFunctions() {
        return getFuntionList(shortCutFunctionList);
    }

    /**
     * A null list gives a new empty list that is not stored, so additions to it are lost. A
     * non-null list is returned live, so changes made by callers change this object's buttons.
     */
    private List<FunctionSettingsBody> getFuntionList(List<FunctionSettingsBody> list) {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * 获取消息底部所有自定义加号功能按钮
     *
     * @return list
     */
    public List<FunctionSettingsBody> getAllDefinePlusFunctions() {
        return getFuntionList(customeFunctionList);
    }

    /**
     * 获取消息底部所有默认加号功能按钮
     *
     * @return list
     */
    public List<FunctionSettingsBody> getAllDefaultPlusFunctions() {
        return getFuntionList(plusFunctionList);
    }

    /**
     * 清除所有默认的plusFunction
     */
    public void clearAllDefaultPlusFunctions() {
        // Empties the list in place, so references already obtained from
        // getAllDefaultPlusFunctions also see it emptied.
        if (plusFunctionList != null) {
            plusFunctionList.clear();
        }
    }

    public void clearshortCutFunctions() {
        if (shortCutFunctionList != null) {
            shortCutFunctionList.clear();
        }
    }


    /**
     * 设置自定义按钮的监听
     *
     * @param listener
     */
    @Override
    public void setOnPlusFunctionClickListener(OnPlusFunctionClickListener listener) {
        NSDKMsgUtils.getInstance().setOnPlusFunctionClickListener(listener);
    }

    @Override
    public void removePlusFunctionClickListener() {
        NSDKMsgUtils.getInstance().removePlusFunctionClickListener();
    }

    /**
     * 返回键监听
     *
     * @param listener
     */
    @Override
    public void setOnBackBtnListener(OnBackBtnClickListener listener) {
        NSDKMsgUtils.getInstance().setOnBackBtnClickListener(listener);
    }

    /**
     * 关闭按钮点击监听
     *
     * @param listener
     */
    @Override
    public void setOnCloseBtnListener(OnCloseBtnClickListener listener) {
        NSDKMsgUtils.getInstance().setOnCloseBtnClickListener(listener);
    }

    @Override
    public void removeBackBtnClickListener() {
        NSDKMsgUtils.getInstance().removeBackBtnClickListener();
    }

    @Override
    public void removeCloseBtnClickListener() {
        NSDKMsgUtils.getInstance().removeCloseBtnClickListener();
    }


    @Override
    public void setCustomGoodsUICallback(CustomGoodsUICallback callback) {
        NSDKMsgUtils.getInstance().setCustomGoodsUI(callback);
    }


    /**
     * 只负责提供callback。此类中不做null判断，由引用调用此方法的类处理。
     *
     * @param callback
     */
    @Override
    public void setCustomVideoProfile(CustomVideoProfileCallback callback) {
        _customVideoProfileCallback = callback;
    }

    /**
     * 移除自定义视频质量参数
     */
    @Override
    public void removeCustomVideoProfile() {
        // The null check is not needed for correctness: afterwards the field is null either way.
        if (_customVideoProfileCallback != null) {
            _customVideoProfileCallback = null;
        }
    }

    /**
     * 获取自定义视频资料
     *
     * @return CustomVideoProfileCallback
     */
    @Override
    public CustomVideoProfileCallback getCustomVideoProfile() {
        return _customVideoProfileCallback;
    }

    @Override
    public void removeCustomGoodsUICallback() {
        NSDKMsgUtils.getInstance().removeCustomGoodsUI();
    }

    /**
     * 自定义头像
     */
    @Override
    public void setUsersHeadIcon(Bitmap vistorbitmap) {

        GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
        // A null bitmap leaves any earlier portrait in place, and nothing is stored while no
        // GlobalUtil exists.
        if (vistorbitmap != null) {
            if (util != null && vistorbitmap != null) {
                util.vistorPortrait = vistorbitmap;
            }
        }

    }

    @Override
    public void setHyperMediaData(Map<String, String> map) {
        GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
        // A null map is ignored, so an earlier map is not cleared.
        if (map != null && util != null) {
            util.hyperdata = map;
        }
    }

    @Override
    public void setTrailSignId(String id) {
        GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
        if (util != null) {
            // The id is dropped if no GlobalUtil exists yet.
            util.setTrailSignId(id);
        }
    }

    /**
     * 设置拉取历史消息方式
     *
     * @param params
     */
    @Override
    public void settLoadHistoryMsgMode(int params) {
        GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
        if (util != null) {
            // The mode is dropped if no GlobalUtil exists yet.
            util.setHistoryDataMode(params);
        }
    }

    /**
     * 设置商品监听
     *
     * @param mXNGoodsListener
     */
    @Override
    public void setXNGoodsListenerCallback(XNGoodsListener mXNGoodsListener) {
        NSDKMsgUtils.getInstance().setXNGoodsListener(mXNGoodsListener);
    }

    @Override
    public void removeXNGoodsListenerCallback() {
        NSDKMsgUtils.getInstance().removeXNGoodsListener();
    }

    public void initMerchants(String siteId) {

    }

    /**
     * 设置模板id，为空时不修改
     *
     * @param merchantsId
     */
    @Override
    public void setTemplateID(String merchantsId) {
        GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
        if (util != null && !TextUtils.isEmpty(merchantsId)) {
            util.templateId = merchantsId;
        }
    }


    /**
     * 自定义button回调
     *
     * @param callback
     */
    @Override
    public void setCustomButton(OnCustomButtonListener callback) {
        NSDKMsgUtils.getInstance().setOnCustomButtonListener(callback);
    }

    /**
     * 移除自定义按钮
     */
    @Override
    public void removeCustomButton() {
        NSDKMsgUtils.getInstance().removeOnCustomButtonListener();
    }

    /**
     * 统一文本加密/不加密传输
     *
     * @param methodType 加密方式
     */
    @Override
    public void setEncryption(int methodType) {
        // The preference key is the platformId followed by "encryption", so each platform keeps
        // its own setting. Calling this before initSDK sets platformId builds the key from
        // whatever platformId holds at that time.
        NSDKMsgUtils.getInstance().saveConfig(GlobalUtilFactory.platformId + "encryption", String.valueOf(methodType), "sdkParamData");
    }

    /**
     * 切换siteId
     */
    @Override
    public void changeSiteId() {
        NSDKMsgUtils.getInstance().changeSiteId();
    }


    @Override
    public void setSttAppid(String appid) {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        // The app id is dropped if no GlobalUtil exists yet.
        if (globalUtil != null)
            globalUtil.xfyunAppKey = appid;
    }

    @Override
    public void getConversationList(OnRefreshCurrentMsgListener listener) {
        // The listener is always stored. Passing null clears it and requests no history.
        this.conversationListListener = listener;
        if (this.conversationListListener != null) {
            NSDKMsgUtils.getInstance().showHistoryCurrentMsg(conversationListListener);
        }
    }

    /**
     * 判断当前登录的账号是否一致
     *
     * @param uid
     * @param uname
     * @return true 一致
     *         false 不一致
     */
    @Override
    public boolean hasLogin(String uid, String uname) {
        // Uses TextUtils.equals, so two nulls count as equal. Both the id and the name must match
        // the current session.
        if (TextUtils.equals(uid, NSDKMsgUtils.getInstance().getUserId()) && TextUtils.equals(uname, NSDKMsgUtils.getInstance().getUserName())) {
            return true;
        }
        return false;
    }

    @Override
    public void setentErpriseLogoVisible(boolean isShow) {
        GlobalUtilFactory.enterpiseLogoVisiblity = isShow;
    }

    @Override
    public void setIsHistoryPull2Bottom(boolean pull2Bottom) {
        GlobalUtilFactory.historyPull2Bottom = pull2Bottom;
    }

    @Override
    public void setLanguage(Locale locale) {
        // The locale takes effect in memory at once and is also saved as its toString form, for
        // example "zh_CN", under "xnlanguage".
        LocaleUtils.language = locale;
        NSPHelper spHelper = new NSPHelper("xnlanguage", GlobalUtilFactory.appContext);
        spHelper.putString("xnlanguage", locale.toString());
    }

    @Override
    public void syncHistoryMsg(boolean isSync) {
        GlobalUtilFactory.isSyncHistoryMsg = isSync;
    }

    @Override
    public void toggleEnableInputGuideLocal(boolean toggle) {
        InputGuidePresenterImpl.toggleEnableInputGuideLocal(toggle);
    }
}
