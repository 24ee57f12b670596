/*
 * Fetches conversation data with HTTP GET requests to server addresses that SDKCoreManager looks
 * up by name, sending its token in the "action" header. Each request reads the response body from
 * the "10" entry of the returned map. The two history methods parse each message through
 * RemoteNotifySendMessage in history mode, save the ones checkNewMsg accepts through the database
 * helper, and return them. The other methods return conversation ids or template info, or pass the
 * raw body to a callback. Every method works on the value doGet returns, so it finishes only after
 * its request completes.
 */
package cn.lorrolor.conversation.restful;

import android.text.TextUtils;

import cn.lorrolor.conversation.receive.RemoteNotifySendMessage;
import cn.lorrolor.conversation.restful.nearestList.RequestCallback;
import cn.lorrolor.conversation.restful.templateid.TemplateIdInfo;
import cn.lorrolor.conversation.restful.templateid.TemplateidManager;
import cn.lorrolor.dbcenter.NDbManger;
import cn.lorrolor.dbcenter.XNDbHelper;
import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  网络通信类Restful - 管理类
 */
public class NRestfulManager {
    /**
     * The single shared instance, created by getInstance on its first call.
     */
    private static NRestfulManager manager = null;
    private NRestfulManager(){
    }

    public static NRestfulManager getInstance(){
        if(manager == null)
            manager = new NRestfulManager();
        return manager;
    }

    /**
     *  根据用户ID 获取会话列表
     * @param siteId 站点ID
     * @param uid 用户ID
     * @return 会话ID列表，失败时为 null
     */
    public JSONArray getCoversationListByUserid(String siteId,String uid ){

        Map server = SDKCoreManager.getInstance().getServer("会话列表");
        String api = (String) server.get("waiterServer");
        // For siteId "s1" and uid "u9" the URL is api +
        // "/evs/s1/storage/conversationstorage?a=gcc&customerid=u9&count=5"; the count of 5 is
        // fixed.
        String url = api + "/evs/" + siteId + "/storage/conversationstorage?a=gcc&customerid=" + uid + "&count=5";

        Map<String, String> headerContent = new HashMap<>();
        headerContent.put("action",SDKCoreManager.getInstance().getToken());
        Map<String, String> response = NHttpUitls.getInstance().doGet(url,headerContent);

        NLogger.t("会话列表").d("获取某个人会话列表的url: %s; 结果： %s", url, response.toString());
        String content = response.get("10");

        JSONArray converids = null;
        // Returns null when the body is empty, is not valid JSON, or has no "converids" array.
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                converids = jsonObject.optJSONArray("converids");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return converids;
    }


    /**
     * 根据会话ID 获取历史消息列表
     *
     * @param siteid 站点ID
     * @param converid  会话ID
     * @param page 起始页码（分页）
     * @param per_page 每页获取数量
     * @param order 消息列表按时间的排序方式
     * @return 消息列表，失败时为 null
     */
    public List<String> getHistoryMsgByConverId(String siteid ,String converid,int page,int per_page,int order){

        Map server = SDKCoreManager.getInstance().getServer("历史消息");
        String api = (String) server.get("waiterServer");

        // For page 1, per_page 20 and order 0 the query ends in
        // "a=gcm&converid=<converid>&page=1&per_page=20&order=0".
        String url =api + "/evs/" + siteid + "/storage/conversationstorage?a=gcm&converid=" + converid + "&page="+page+
                "&per_page="+per_page+"&order="+order;

        Map<String, String> headerContent = new HashMap<>();
        long tokenStartTime = System.currentTimeMillis();
        headerContent.put("action",SDKCoreManager.getInstance().getToken());

        long requestStartTime = System.currentTimeMillis();
        // The request is sent with headerContent, which carries the token.
        Map<String, String> response = NHttpUitls.getInstance().doGet(url,headerContent);

        NLogger.t("业务层历史消息").i("获取历史消息的url: %s; 结果：%s",url,response.toString());

        String content = response.get("10");

        if (!TextUtils.isEmpty(content)) {

            try {
                long requestEndTime = System.currentTimeMillis();
                NLogger.t("请求时间").i("网络获取到历史消息的时间："+(requestEndTime-requestStartTime) +";token"+(tokenStartTime -requestStartTime));

                List<String> msgList = new ArrayList<String>();

                JSONArray mHiistoryMessages = new JSONArray(content);

                // The body must be a JSON array. A non-object element makes getJSONObject throw,
                // so the method returns null even though earlier elements are already saved.
                for (int i = 0, len = mHiistoryMessages == null ? 0 : mHiistoryMessages.length(); i < len; i++) {

                    JSONObject jsonObject = mHiistoryMessages.getJSONObject(i);

                    RemoteNotifySendMessage remoteNotifySendMessage = new  RemoteNotifySendMessage(jsonObject,true);
                    // In history mode the parse returns "" for messages whose sys is not 0, so
                    // those are skipped here.
                    String msg = remoteNotifySendMessage.parseSendMessageJson(jsonObject);
                    if (!TextUtils.isEmpty(msg)) {
                        String messageid = jsonObject.optString("messageid", "");
                        XNDbHelper nDbHelper = NDbManger.getInstance().getNDBHelper();
                        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
                        if (nDbHelper != null && globalUtil != null) {
                                // A message that passes checkNewMsg is saved, but it joins the
                                // returned list only when converid starts with the current
                                // templateId. isLoadHistory is rewritten for each message that
                                // gets this far, so the last one decides it: with three messages
                                // where only the last fails checkNewMsg, the flag ends up true.
                                if (nDbHelper.checkNewMsg(messageid)) {
                                    nDbHelper.saveMsg(msg);
                                    if(converid.startsWith(globalUtil.templateId))
                                        msgList.add(msg);
                                    globalUtil.isLoadHistory = false;
                                }else
                                    globalUtil.isLoadHistory = true;
                        }
                    }
                }

                // An empty list means the body parsed but nothing new passed; null means there was
                // no body or parsing failed.
                return msgList;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 根据会话ID 获取历史消息列表
     *
     * @param siteid 站点ID
     * @param converid  会话ID
     * @param page 起始页码（分页）
     * @param per_page 每页获取数量
     * @param order 消息列表按时间的排序方式
     * @return 消息列表，失败时为 null
     */
    public List<String> getHistoryMsgByConverid(String siteid ,String converid,int page,int per_page,int order){

        // This makes the same request and parse as getHistoryMsgByConverId, but it returns every
        // message that passes checkNewMsg whatever the templateId, does not consult GlobalUtil,
        // and leaves isLoadHistory alone.
        Map server = SDKCoreManager.getInstance().getServer("历史消息");
        String api = (String) server.get("waiterServer");

        String url =api + "/evs/" + siteid + "/storage/conversationstorage?a=gcm&converid=" + converid + "&page="+page+
                "&per_page="+per_page+"&order="+order;

        Map<String, String> headerContent = new HashMap<>();
        long tokenStartTime = System.currentTimeMillis();
        headerContent.put("action",SDKCoreManager.getInstance().getToken());

        long requestStartTime = System.currentTimeMillis();
        Map<String, String> response = NHttpUitls.getInstance().doGet(url,headerContent);
        NLogger.t("业务层历史消息").i("获取历史消息的url: %s; 结果：%s",url,response.toString());
        String content = response.get("10");

        if (!TextUtils.isEmpty(content)) {

            try {
                long requestEndTime = System.currentTimeMillis();
                NLogger.t("请求时间").i("网络获取到历史消息的时间："+(requestEndTime-requestStartTime) +";token"+(tokenStartTime -requestStartTime));

                List<String> msgList = new ArrayList<String>();

                JSONArray mHiistoryMessages = new JSONArray(content);

                for (int i = 0, len = mHiistoryMessages == null ? 0 : mHiistoryMessages.length(); i < len; i++) {

                    JSONObject jsonObject = mHiistoryMessages.getJSONObject(i);

                    RemoteNotifySendMessage remoteNotifySendMessage = new RemoteNotifySendMessage(jsonObject,true);
                    String msg = remoteNotifySendMessage.parseSendMessageJson(jsonObject);
                    if (!TextUtils.isEmpty(msg)) {
                        String messageid = jsonObject.optString("messageid", "");
                        XNDbHelper nDbHelper = NDbManger.getInstance().getNDBHelper();
                        // Without a database helper nothing is saved or returned, so the list
                        // comes back empty.
                        if (nDbHelper != null) {
                                if (nDbHelper.checkNewMsg(messageid)) {
                                    nDbHelper.saveMsg(msg);
                                        msgList.add(msg);
                                }
                        }
                    }
                }

                return msgList;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Builds waiterServer + "/evs/" + siteId + "/template" and lets TemplateidManager fetch and
     * parse it; returns null when that server entry is missing.
     */
    public List<TemplateIdInfo> getTemplateInfoList() {


        Map server = SDKCoreManager.getInstance().getServer("接待组列表");
        if(server == null) return null;
        String waitserver = (String) server.get("waiterServer");

        String url = waitserver+ "/evs/"+GlobalUtilFactory.siteId + "/template";

        TemplateidManager templateidManager = TemplateidManager.getInstance();
        return templateidManager.getTemplateidInfo(url);
    }

    public void getNearestCustomers(final int perPage, final int page, final RequestCallback callback) {
        // When the server entry is missing the method returns without invoking the callback, so
        // the caller gets no result at all.
        Map server = SDKCoreManager.getInstance().getServer("最近联系人");
        if (server == null) {
            return;
        }
        // This uses the "nCrocodileServer" address. NEAREST_CUSTOMERS ends in "?", so for perPage
        // 20 and page 1 the query reads "siteId=<site>&kfId=<ntid>&per_page=20&page=1".
        String url = (String) server.get("nCrocodileServer")
                + NtRestful.NEAREST_CUSTOMERS
                 + "siteId=" + GlobalUtilFactory.siteId
                + "&kfId=" + SDKCoreManager.getInstance().getNtid()
                + "&per_page=" + perPage
                + "&page=" + page;
        Map<String, String> headerContent = new HashMap<>();
        headerContent.put("action", SDKCoreManager.getInstance().getToken());
        Map<String, String> response = NHttpUitls.getInstance().doGet(url, headerContent);
        // The callback runs on the calling thread after doGet returns, and it receives null if the
        // response has no "10" entry.
        callback.requestCallback(response.get("10"));
    }
}
