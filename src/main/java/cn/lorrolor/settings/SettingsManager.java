/*
 * Loads the chat-window settings for the current site, caches them, and fetches several related
 * server resources: conversation summaries, quick-reply groups and common questions; it also posts
 * leave-message forms. Settings come first from a JSON string cached under the site id in the
 * chatwindowsettings config, or from a bundled default, and then from the network. parseSetting
 * applies each copy to the shared conversation manager and to the static timeouts in
 * NBusinessConditionQuerier, and reports it to an NConverCoreListener. initSettingsInfo refreshes
 * the cache on a pool thread at most once per two days, while getChatWindowSettings fetches in the
 * calling thread. Every URL is built from a map returned by SDKCoreManager.getServer, and every
 * GET reads the response body from the result map's "10" entry.
 */
package cn.lorrolor.settings;

import android.text.TextUtils;

import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.conversation.msgutil.LeaveMsgSettingBody;
import cn.lorrolor.conversation.send.NFastQuestion;
import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.imfsm.NBusinessConditionQuerier;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.manager.io.NConverCoreListener;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazily created singleton with no per-instance state besides the two constants below; callers
 * reach it through getInstance.
 */
public class SettingsManager {
    private static SettingsManager settingsmanager;

    /**
     * Bundled settings in the same shape as the server response: data.leaveMsg with four form
     * params, an sdk block of feature flags, and no sdkdisconnecttime key. It is used when nothing
     * is cached, or when parseSetting receives an empty string.
     */
    private final String defaultSetting = "{\"msg\":\"获取成功\",\"code\":200,\"data\":{\"leaveMsg\":{\"is_replay_email\":1,\"open_type\":0,\"is_replay_sms\":0,\"updateTime\":0,\"params\":[{\"isRequired\":0,\"name\":\"name\",\"show\":1,\"rank\":1,\"message\":\"请输入您的昵称\",\"title\":\"姓名\",\"type\":\"text\",\"value\":\"请填写您的真实姓名\"},{\"isRequired\":0,\"name\":\"phone\",\"show\":1,\"rank\":2,\"message\":\"请填写移动电话号码\",\"title\":\"电话\",\"type\":\"text\",\"value\":\"请填写移动电话号码\"},{\"isRequired\":0,\"name\":\"email\",\"show\":1,\"rank\":3,\"message\":\"电子邮箱地址格式错误\",\"title\":\"邮箱\",\"type\":\"text\",\"value\":\"请填写您的邮箱地址\"},{\"isRequired\":0,\"name\":\"content\",\"show\":1,\"rank\":4,\"message\":\"留言内容不能为空\",\"title\":\"留言\",\"type\":\"textarea\",\"value\":\"请将您的问题详细写下，我们会尽快与您联系。\"}],\"templateid\":\"\",\"url\":\"\",\"updater\":\"\",\"noticeContent\":\"公告内容：\\n请留下您的信息，客服会在第一时间回复您的消息\",\"createrTime\":1494403730309,\"useable\":1,\"isNotice\":0,\"emailContent\":\"邮件内容\",\"creater\":\"admin\",\"smsContent\":\"短信内容\",\"siteid\":\"\",\"plan\":1},\"chatwindowid\":1,\"name\":\"\",\"logo\":\"\",\"autoconnect\":1,\"sdk\":{\"voice_recognition_position\":1,\"enable_smallVideo\":1,\"enable_voiceInfo\":1,\"enable_face\":1,\"enable_picture\":1,\"enable_evaluate\":1,\"enable_voice_recognition\":1,\"enable_staffservice\":1},\"disconnectionTime\":300000,\"fastQuestion\":[]},\"success\":true}";
    /**
     * 10 * 60 * 1000 = 600000 ms, ten minutes; the disconnect time used when the sdk block has no
     * sdkdisconnecttime.
     */
    private int defaultDisconnectTime = 10 * 60 * 1000;

    private SettingsManager() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards, until
     * destroyInstatnce clears it.
     */
    public static SettingsManager getInstance() {
        if (settingsmanager == null) {
            settingsmanager = new SettingsManager();
        }
        return settingsmanager;
    }

    /**
     * Drops the static reference only, so the next getInstance builds a fresh manager; cached
     * settings in the config store are left untouched.
     */
    public void destroyInstatnce() {
        if (settingsmanager != null) {
            settingsmanager = null;
        }
    }

    /**
     * 初始化设置信息. 启用子线程进行网络获取
     */
    public void initSettingsInfo() {
        // The time is taken before the check and is later saved as the refresh stamp, so the
        // two-day window counts from when the refresh started.
        final long nowT = System.currentTimeMillis();
        String settingsInfoTime = (String) SDKCoreManager.getInstance()
                .getConfig("settingsInfoTime",
                        "0", "chatwindowsettings");
        // The stored stamp is in milliseconds, and the difference is compared in seconds against 2
        // * 24 * 60 * 60 = 172800. With the default "0" the difference is the full epoch time, so
        // the first call always fetches; a stamp saved one day ago gives about 86400 and returns
        // early. A non-numeric stored value makes Long.valueOf throw here.
        if ((nowT - Long.valueOf(settingsInfoTime)) / 1000 <= 2 * 24 * 60 * 60) { //更新时间间隔小于两天，则不重新获取
            return;
        }

        // The server map is read on the calling thread and captured by the Runnable, so the pool
        // thread uses the cluster that was current when the refresh was requested.
        final Map<String, String> servers = SDKCoreManager.getInstance().getServer("聊窗设置");
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                // The timestamp is saved before the fetch and whether or not the fetch succeeds. A
                // failed fetch keeps the saved settings and blocks refetching for two days.
                SDKCoreManager.getInstance().saveConfig("settingsInfoTime", nowT + "", "chatwindowsettings");
                // Returns "" when there is no GlobalUtil or no network, or when the request
                // throws; in those cases the check below fails and the cache is kept.
                String result = getInfoFromNet(globalUtil, servers);
                try {
                    // As in parseSetting, only settings with their leaveMsg replace the saved ones.
                    new JSONObject(result).getJSONObject("data").getJSONObject("leaveMsg");
                    SDKCoreManager.getInstance().saveConfig(GlobalUtilFactory.siteId, result, "chatwindowsettings");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取聊窗设置
     */
    public void getChatWindowSettings(final String peerid, final NConverCoreListener listener) {
        // Without a GlobalUtil no listener callback happens at all, so callers get neither
        // settings nor the loadSettingFail defaults.
        if (GlobalUtilFactory.getGlobalUtil() == null) {
            return;
        }
        GlobalUtilFactory.getGlobalUtil().leaveMsgNotice = null;

        //先取缓存的设置信息
        String localSettings = (String) SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.siteId, "", "chatwindowsettings");
        if (TextUtils.isEmpty(localSettings)) {
            localSettings = defaultSetting;
        }
        if (!TextUtils.isEmpty(localSettings)) {
            parseSetting(peerid, listener, localSettings, true);
        }

        //再去网络获取最新设置
        final Map<String, String> servers = SDKCoreManager.getInstance().getServer("聊窗设置");
        // The fetch runs on the caller's thread, unlike initSettingsInfo, so the listener may be
        // called twice: first from the cache or default, then from the network.
        String result = getInfoFromNet(GlobalUtilFactory.getGlobalUtil(), servers);
        // An empty result or a copy identical to the cached string is skipped, which avoids a
        // second identical listener callback and a redundant save.
        if (TextUtils.isEmpty(result) || result.equals(localSettings)) {
            return;
        }

        // isLocal false makes parseSetting write this response to the cache, but only after
        // data.leaveMsg has been read successfully.
        parseSetting(peerid, listener, result, false);
    }

    /**
     * 从网络上获取聊窗设置信息
     *
     * @param globalUtil 核心类
     * @param servers    当前集群的接口集合
     * @return 聊窗设置信息json
     */
    private String getInfoFromNet(GlobalUtil globalUtil, Map<String, String> servers) {
        // Stays "" unless the request completes; the entry read from the result map can also be
        // null, which callers handle through TextUtils.isEmpty.
        String result = "";
        if (globalUtil != null) {
            try {
                if (globalUtil.checkNetState() && servers != null) {
                    String url = servers.get("setting_server") + "/webChat/" + GlobalUtilFactory.siteId + "/sdk";                // 参数拼接

                    Map<String, String> param = new HashMap<String, String>();
                    // st, st1 and st2 only time the token lookup and the GET for the log line
                    // below.
                    long st = System.currentTimeMillis();
                    String token = SDKCoreManager.getInstance().getToken();
                    long st1 = System.currentTimeMillis();
                    param.put("action", token);
                    Map<String, String> resultMap = NHttpUitls.getInstance().doGet(url, param);

                    NLogger.t("聊窗设置").i("网络获取: " + url + "  result = " + resultMap.toString());
                    result = resultMap.get("10");
                    long st2 = System.currentTimeMillis();
                    NLogger.t("请求时间").i("网络获取到设置的时间: " + (st2 - st1) + ";getToken=" + (st1 - st));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The parse runs in a fixed order. It reads data.leaveMsg, saves non-local results, applies
     * the leave-message fields and calls onLeaveMsgInfo. It then reads the enterprise fields and
     * the sdk flags, and finally calls onSettingsInfo. A JSONException at any step skips all later
     * steps, including the final callback.
     */
    private void parseSetting(String peerid, NConverCoreListener listener, String result, boolean isLocal) {
        String resultToken = result;

        if (TextUtils.isEmpty(resultToken)) {
            resultToken = defaultSetting;
        }

        if (!TextUtils.isEmpty(resultToken)) {
            NConversationManager conversationManager = SDKCoreManager.getInstance().getConversationManager();

            try {
                JSONObject jsonObject = new JSONObject(resultToken);
                NLogger.t("聊窗设置").i(jsonObject.toString());
                JSONObject dataObj = jsonObject.getJSONObject("data");

                // 解析留言配置数据 // 根据获取的数据判断是不是要启用留言流程。
                JSONObject leaveMsgObject = dataObj.getJSONObject("leaveMsg");
                if (!isLocal) {
                    SDKCoreManager.getInstance().saveConfig(GlobalUtilFactory.siteId, resultToken, "chatwindowsettings");
                }
                // Missing keys fall back to 0 or "", so a leaveMsg without useable leaves
                // isAvailableLeavemsg false.
                int useable = leaveMsgObject.optInt("useable", 0);
                conversationManager.leaveMsgPlan = leaveMsgObject.optInt("plan", 0);
                conversationManager.leaveMsgURL = leaveMsgObject.optString("url", "");
                int isNotice = leaveMsgObject.optInt("isNotice", 0);
                String noticeContent = "";
                if (leaveMsgObject.has("noticeContent")) {
                    noticeContent = leaveMsgObject.optString("noticeContent", "");
                }
                String leavejso = leaveMsgObject.optString("leavejso", "");
                conversationManager.isAvailableLeavemsg = useable != 0 ? true : false;

                // The test is a substring search over the whole serialized leaveMsg, and
                // onLeaveMsgInfo is called only when it matches. If the text matches but params is
                // not an array, getJSONArray throws and the rest of the parse is skipped.
                if (leaveMsgObject.toString().contains("params")) {
                    JSONArray paramsArray = leaveMsgObject.getJSONArray("params");
                    List<LeaveMsgSettingBody> movieList = new ArrayList<>();

                    for (int i = 0; i < paramsArray.length(); i++) {
                        // optJSONObject returns null for non-object entries, and those are
                        // skipped, so the list can be shorter than the array. Only title,
                        // isRequired, show, value and message are copied; name, rank and type are
                        // not read.
                        JSONObject movieObject = paramsArray.optJSONObject(i);

                        if (movieObject != null) {
                            LeaveMsgSettingBody data = new LeaveMsgSettingBody();
                            data.title = movieObject.optString("title", "");
                            data.required = movieObject.optInt("isRequired", 0);
                            data.show = movieObject.optInt("show", 0);
                            data.value = movieObject.optString("value", "");
                            data.message = movieObject.optString("message", "");
                            movieList.add(data);
                        }

                    }

                    if (listener != null) {
                        listener.onLeaveMsgInfo(peerid,
                                GlobalUtilFactory.getGlobalUtil().templateId,
                                useable, isNotice, noticeContent, leavejso, movieList);
                    }
                }

                //企业信息：自动连接、logo、名称
                int autoconnect = conversationManager.autoconnect;
                // Missing autoconnect becomes 0. The value is passed only to onSettingsInfo and is
                // not written back to the conversation manager.
                autoconnect = dataObj.optInt("autoconnect", 0);
                String logo = dataObj.optString("logo", "");
                conversationManager.enterpriseLogo = logo;
                String name = dataObj.optString("name", "");
                conversationManager.enterpriseName = name;
                // All flags start at 0, so a response without an sdk block reports enable_evaluate
                // 0. Inside an sdk block, each missing key defaults to 1 instead: the bundled
                // default, for instance, has no common_problems or enable_input_guide and yields 1
                // for both.
                int enable_evaluate = 0, enable_face = 0, enable_picture = 0, enable_smallvideo = 0, enable_voiceInfo = 0, common_problems = 0;
                int enable_staffservice = 0, enable_voice_recognition = 0, voice_recognition_position = 0, enable_input_guide = 0;

                if (dataObj.toString().contains("sdk")) {
                    JSONObject sdkObject = dataObj.getJSONObject("sdk");
                    if (sdkObject != null) {
                        common_problems = sdkObject.optInt("common_problems", 1);
                        enable_smallvideo = sdkObject.optInt("enable_smallVideo", 1);
                        enable_voiceInfo = sdkObject.optInt("enable_voiceInfo", 1);
                        enable_face = sdkObject.optInt("enable_face", 1);
                        enable_picture = sdkObject.optInt("enable_picture", 1);
                        enable_evaluate = sdkObject.optInt("enable_evaluate", 1);
                        enable_staffservice = sdkObject.optInt("enable_staffservice", 1);
                        enable_voice_recognition = sdkObject.optInt("enable_voice_recognition", 1);
                        voice_recognition_position = sdkObject.optInt("voice_recognition_position", 1);
                        enable_input_guide = sdkObject.optInt("enable_input_guide", 1);

                        // Only client type 2 copies the flags and the disconnect time into the
                        // conversation manager and the static timeouts. Other types only receive
                        // enable_evaluate through onSettingsInfo.
                        if (GlobalUtilFactory.clientType == 2) {
                            conversationManager.enable_evaluate = enable_evaluate;
                            conversationManager.enable_face = enable_face;
                            conversationManager.enable_picture = enable_picture;
                            conversationManager.enable_smallVideo = enable_smallvideo;
                            conversationManager.enable_voiceInfo = enable_voiceInfo;
                            conversationManager.common_problems = common_problems;

                            conversationManager.enable_staffservice = enable_staffservice;//机器人是否提供转人工入口
                            conversationManager.voice_recognition_position = voice_recognition_position;//语音识别服务位置
                            conversationManager.enable_voice_recognition = enable_voice_recognition;//语音识别服务是否开启
                            conversationManager.enable_input_guide = enable_input_guide;//输入猜想是否开启

                            try {
                                // With the bundled default, sdk has no sdkdisconnecttime (its
                                // 300000 sits in data.disconnectionTime), so the result is 600000.
                                // A server sending "sdkdisconnecttime": 120000 sets 120000.
                                conversationManager.sdkdisconnecttime = sdkObject.optLong("sdkdisconnecttime", defaultDisconnectTime);
                            } catch (Exception e) {
                                conversationManager.sdkdisconnecttime = defaultDisconnectTime;
                            } finally {
                                // The finally block runs on both paths, so all four timeouts
                                // always equal the value just stored, whether it came from the
                                // server or from the fallback.
                                NBusinessConditionQuerier.BACKGROUND_TIMEOUT = conversationManager.sdkdisconnecttime;
                                NBusinessConditionQuerier.NET_INVALID_TIMEOUT = conversationManager.sdkdisconnecttime;
                                NBusinessConditionQuerier.FOREGROUND_IM_COUNTDOWN = conversationManager.sdkdisconnecttime;
                                NBusinessConditionQuerier.BACKGROUND_IM_COUNTDOWN = conversationManager.sdkdisconnecttime;
                            }
                        }
                    }
                }

                if (listener != null) {
                    // resultToken is passed through unchanged, so the listener gets the raw JSON
                    // of whichever copy was parsed, cached or fetched.
                    listener.onSettingsInfo(peerid, name, logo, autoconnect, enable_evaluate, resultToken);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            loadSettingFail(peerid, listener);
        }
    }

    /**
     * Reports empty name and logo, enable_evaluate 0 and an empty JSON string, keeping the
     * conversation manager's current autoconnect.
     */
    private void loadSettingFail(String peerid, NConverCoreListener listener) {
        if (listener != null) {
            listener.onSettingsInfo(peerid, "", "",
                    SDKCoreManager.getInstance().getConversationManager().autoconnect,
                    0, "");
        }
    }

    /**
     * 获取会话总结
     */
    public List<NConversationSummary> getSummarys(String templateid) {
        Map<String, String> server = SDKCoreManager.getInstance().getServer("会话总结");
        if (server != null) {
            // For example, template t1 gives <setting_server>/summary/t1/entire, with the token
            // sent as the action parameter.
            String url = server.get("setting_server") + "/summary/" + templateid + "/entire";
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("action", SDKCoreManager.getInstance().getToken());
            Map<String, String> map = NHttpUitls.getInstance().doGet(url, paramMap);
            NLogger.t("会话总结").i("url：" + url + "结果：" + map.get("10"));
            if (!TextUtils.isEmpty(map.get("10"))) {
                try {
                    JSONObject responseJson = new JSONObject(map.get("10"));
                    int code = responseJson.optInt("code");
                    boolean successStatus = responseJson.optBoolean("success");
                    // A list is returned only when success is true and code is exactly 200. A
                    // missing server map, an empty body, a parse error or any other status returns
                    // null.
                    if (successStatus && code == 200) {
                        return parseSummaryJson(responseJson.optJSONArray("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 解析json 字符串成数据
     */
    public List<NConversationSummary> parseSummaryJson(JSONArray data) {
        if (data == null) {
            return null;
        }
        try {
            List<NConversationSummary> summarys = new ArrayList<>();
            int length = data.length();
            for (int i = 0; i < length; i++) {
                NConversationSummary summary = new NConversationSummary();
                JSONObject object = data.getJSONObject(i);
                // optJSONArray returns null when children is missing, and the toString call then
                // throws. The catch below turns that into a null result for the whole array, not
                // just for this entry.
                summary.children = object.optJSONArray("children").toString();
                summary.content = object.optString("content", "");
                summary.createdTime = object.optLong("createdTime", 0);
                summary.creater = object.optString("creater", "");
                summary.isCommon = object.optBoolean("isCommon", false);
                summary.parentid = object.optString("parentid", "");
                // rank and type default to 1, not 0, when absent.
                summary.rank = object.optInt("rank", 1);
                summary.siteid = object.optString("siteid", "");
                summary.startTime = object.optLong("startTime", 0);
                summary.stopTime = object.optLong("stopTime", 0);
                summary.summaryid = object.optString("summaryid", "");
                summary.type = object.optInt("type", 1);
                summary.updatedTime = object.optLong("updatedTime", 0);
                summary.updater = object.optString("updater", "");
                summarys.add(summary);
            }
            return summarys;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取快捷回复内容 fastResponse
     */
    public List<NFastResponseBean> getFastRespones(String siteId, String templateid, String userid) {

        // An empty site id returns null before any request is built.
        if (TextUtils.isEmpty(siteId)) {
            return null;
        }

        Map<String, String> server = SDKCoreManager.getInstance().getServer("常用话术");
        if (server != null) {
            String serverPath = server.get("setting_server");
            String url = "";
            // The three branches cover every case, and templateid takes priority. For site s1:
            // both ids empty gives /fastResponse/s1; templateid t1 with userid u1 gives
            // /fastResponse/s1?templateid=t1 and ignores u1; only userid u1 gives
            // /fastResponse/s1?userid=u1.
            if (TextUtils.isEmpty(templateid) && TextUtils.isEmpty(userid)) {
                url = "/fastResponse/" + siteId;
            } else if (!TextUtils.isEmpty(templateid)) {
                url = "/fastResponse/" + siteId + "?templateid=" + templateid;
            } else if (TextUtils.isEmpty(templateid) && !TextUtils.isEmpty(userid)) {
                url = "/fastResponse/" + siteId + "?userid=" + userid;
            }
            String requestUrl = serverPath + url;
            Map<String, String> paramMap = new HashMap<>();
            paramMap.put("action", SDKCoreManager.getInstance().getToken());
            Map<String, String> map = NHttpUitls.getInstance().doGet(requestUrl, paramMap);
            NLogger.t("常用话术").i("url= " + serverPath + ";结果：" + map.get("10"));
            String result = map.get("10");
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject responseJson = new JSONObject(result);
                    int code = responseJson.optInt("code");
                    boolean successStatus = responseJson.optBoolean("success");
                    // As in getSummarys, only success true with code 200 yields a list; every
                    // other outcome returns null.
                    if (successStatus && code == 200) {
                        return parseNFastResponseJson(responseJson.optJSONArray("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public List<NFastResponseBean> parseNFastResponseJson(JSONArray data) {
        if (data == null) {
            return null;
        }
        try {
            List<NFastResponseBean> list = new ArrayList<>();
            int length = data.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = data.optJSONObject(i);
                NFastResponseBean responseData = new NFastResponseBean();
                // Each group's fastResponses list is null when the key is missing or not an array.
                responseData.fastResponses = parseNfFastResponseChildrensJson(object.optJSONArray("fastResponses"));
                responseData.groupId = object.optString("groupId", "");
                responseData.groupName = object.optString("groupName", "");
                responseData.createrTime = object.optLong("createrTime", 0);
                responseData.level = object.optInt("level", 0);
                responseData.remark = object.optString("remark", "");
                responseData.templateid = object.optString("templateid", "");
                responseData.updater = object.optString("updater", "");
                responseData.updateTime = object.optLong("updateTime", 0);
                responseData.userid = object.optString("userid", "");
                list.add(responseData);
            }
            // Any exception, such as a non-object entry making object null, is swallowed without a
            // stack trace, and the whole result becomes null.
            return list;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Converts one group's fastResponses array. Missing fields default to "" or 0, except type,
     * which defaults to 1. A non-object entry causes an exception, so the method returns null for
     * the whole group.
     */
    public List<NFastResponseChildren> parseNfFastResponseChildrensJson(JSONArray
                                                                                 data) {
        if (data == null) {
            return null;
        }
        try {
            List<NFastResponseChildren> list = new ArrayList<>();
            int length = data.length();
            for (int i = 0; i < length; i++) {
                JSONObject object = data.optJSONObject(i);
                NFastResponseChildren children = new NFastResponseChildren();
                children.response = object.optString("response", "");
                children.type = object.optInt("type", 1);
                children.createrTime = object.optLong("createrTime", 0);
                children.groupId = object.optString("groupId", "");
                children.itemId = object.optString("itemId", "");
                children.level = object.optInt("level", 0);
                children.rank = object.optInt("rank", 0);
                children.siteid = object.optString("siteid", "");
                children.title = object.optString("title", "");
                list.add(children);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 常见问题
     */
    public String getFastQuestion(String templateId, String question) {
        NFastQuestion fastQuestion = new NFastQuestion(GlobalUtilFactory.siteId, templateId, question);
        // The query string comes entirely from NFastQuestion; it is inserted after "?" unchanged.
        String param = fastQuestion.getParam();
        //请求url
        {
            String url = SDKCoreManager.getInstance().getServer("常见问题").get("im_http") +
                    "/evs/" + GlobalUtilFactory.siteId + "/storage/fastQuestion" + "?" + param;
            // A non-empty templateId rebuilds the URL with &templateid= appended. For example,
            // site s1, query q and template t1 give
            // <im_http>/evs/s1/storage/fastQuestion?q&templateid=t1.
            if (!TextUtils.isEmpty(templateId)) {
                url = SDKCoreManager.getInstance().getServer("常见问题").get("im_http") +
                        "/evs/" + GlobalUtilFactory.siteId + "/storage/fastQuestion" + "?" + param + "&templateid=" + templateId;
            }
            // This GET sends no token parameter, and the method returns the raw body string or ""
            // without parsing it.
            Map<String, String> result = NHttpUitls.getInstance().doGet(url);
            String resultToken = result.get("10");
            if (!TextUtils.isEmpty(resultToken)) {
                return resultToken;
            }
        }
        return "";
    }

    /**
     * 发送留言信息
     */
    public void sendLeaveMsg(String params) {
        // POSTs to <setting_server>/leaveMsg/addLeaveMsg/<siteId> with action set to "json" and
        // the caller's params string passed unchanged. The result of doPost is discarded, so
        // callers get no success or failure signal.
        String url = SDKCoreManager.getInstance().getServer("留言").get("setting_server")
                + "/leaveMsg/addLeaveMsg/" + GlobalUtilFactory.siteId;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("action", "json");
        paramsMap.put("param", params);
        NHttpUitls.getInstance().doPost(url, paramsMap);
    }

}
