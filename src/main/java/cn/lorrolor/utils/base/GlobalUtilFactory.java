/*
 * Holds process-wide SDK settings in static fields and hands out one GlobalUtil per site id. init
 * checks a GlobalConfig, keeps it, and copies its siteId. getGlobalUtil uses that siteId as a
 * cache key. When siteId is empty, it first restores siteId and the server header from a JSON
 * string saved in shared preferences under "initsdk". That fallback reads preferences through
 * appContext.
 */
package cn.lorrolor.utils.base;

import android.content.Context;
import android.text.TextUtils;

import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.LorrolorSPHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GlobalUtilFactory {
    private static GlobalConfig configs ;
    //需要获取app的上下文 在initSDK里存储。 用于获取或存储 sp 数据 跟踪接口 ， 等多处业务需要上下文的地方
    public static Context appContext;
    public static boolean pushEnable = true;
    public static int appStatus = -1;// 应用状态：是前台 还是后台 -1 是没有登录过的状态
    public static int clientType = 2;// 默认为 IM_ANDROID 类型
    public static int encryption;  //是否开启加密
    public static String platformId;
    public static String siteId;
    public static int PUSH_CHANNEL ;  //推送通道
    public static boolean isDebug = true;
    public static boolean isSyncHistoryMsg = true; //是否同步网络端的历史消息记录

    public static boolean isStopPush; // 接待页面时 关闭push

    //UI层初始化状态;
    public static boolean isInitSDK = false;//会话框是否初始化过
    public static boolean isAfterSettings = false;//会话框是否经过设置页面
    public static boolean enterpiseLogoVisiblity = true;//顶部企业logo可见性
    public static boolean historyPull2Bottom = false;//接待跳出后下拉是否到最底部

    //系统配置字段
    public static boolean statusBarDarkMode = false;//状态栏是否可以黑色
    public static int hasBeenListType = 0;//该变量在接待列表进入二级页面时赋值，防止用户点击出现的列表X到达二级页面时，一级页面的列表式样发生错误，该变量默认为0


    /**
     * Cache keyed by siteId. An entry's serverHeader is set only when the entry is created, so a
     * later init with the same siteId but a new serverHeader leaves the cached value unchanged.
     */
    private static Map<String, GlobalUtil> GlobalUtilMap = new HashMap();


    /**
     * core 调用此方法传入SDK 初始化 参数 ， 做相应的赋值。
     * 在使用业务之前必须调用此方法
     */
    public static boolean init(GlobalConfig config) {
        // A rejected config returns false and leaves configs, siteId and appStatus as they were.
        if (config == null)
            return false;

        if (TextUtils.isEmpty(config.serverHeader)
                || TextUtils.isEmpty(config.siteId)) {
            return false;
        }

        configs = config;
        siteId = config.siteId;
        // Moves appStatus off -1, the never-logged-in value, so later code can tell that init
        // succeeded.
        appStatus = 1;
        return true;
    }

    // 判断 推送是否可用
    public static boolean checkPushEnable(){
        // Push counts as available only when the core manager holds a push factory; pushEnable is
        // not consulted.
        return SDKCoreManager.getInstance().getPushmanagerFactory() != null;
    }

    public static GlobalUtil getGlobalUtil() {
        try {
            String serverUrl = null;
            if (configs != null)
                serverUrl = configs.serverHeader;
            // On this path the stored serverheader replaces any serverHeader from configs, and the
            // restored siteid is kept in the static field for later calls.
            if (TextUtils.isEmpty(siteId)) { // 没有siteId 的情况 读取sp
                String initConfig = new LorrolorSPHelper(GlobalUtilFactory.appContext, "initsdk")
                        .getString("initsdk", "");
                if (!TextUtils.isEmpty(initConfig)) {
                    try {
                        JSONObject initJson = new JSONObject(initConfig);
                        siteId = initJson.optString("siteid");
                        serverUrl = initJson.optString("serverheader");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (TextUtils.isEmpty(siteId)) {
                    NLogger.t("初始化").e("初始化错误");
                    // Callers get null both here and on any exception below, so the result must be
                    // null-checked.
                    return null;
                }
            }
            // Example: the first call for siteId "a" creates and stores a GlobalUtil, and every
            // later call for "a" returns that same object.
            GlobalUtil globalUtil = GlobalUtilMap.get(siteId);
            if (globalUtil == null) {
                globalUtil = new GlobalUtil();
                globalUtil.serverHeader = serverUrl;
                GlobalUtilMap.put(siteId, globalUtil);
            }
            return globalUtil;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
