/*
 * Resolves and caches the map of service addresses for the current GlobalUtilFactory.siteId.
 * getServer chooses where the map comes from. While the last network fetch is under an hour old,
 * it uses the in-memory per-site cache; otherwise it uses a JSON snapshot saved through
 * SDKCoreManager config under "saveServer"; failing both, it sends an HTTP GET to the gate
 * endpoint, and ServerBean parses the body. Every path fills the single shared serverMap in place.
 * A successful fetch stamps getServerTime and saves a snapshot that carries a serverTime field.
 * getServerTime runs separately on a pool thread, asks the server for a clock offset and stores it
 * in GlobalUtil.serverTime_correct.
 */
package cn.lorrolor.servercenter;

import android.os.SystemClock;
import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class NServersManager {

    /**
     * Created on the first getInstance call and dropped by destroyInstatnce.
     */
    private static NServersManager server;

    /**
     * Base retry step in milliseconds; getInternalTime multiplies it by count to get each wait.
     */
    private int internalTime = 3000;

    //重试计数
    private int count = -1;

    //获取服务器超时时间
    private int timeoutServer = 60 * 60 * 1000;//3600000

    //保存服务器地址 map
    private Map<String, String> serverMap = new ConcurrentHashMap<>();

    //缓存服务器信息
    //关键字-siteid
    private Map<String, Map<String, String>> siteid2ServerMap = new ConcurrentHashMap<>();

    //上次获取服务器地址的时间
    private long getServerTime = 0;

    //是否正在重试获取服务器地址
    private boolean gettingServers = false;

    /**
     * Set true only when getServerTime receives code 200; while it is false,
     * ServerBean.parseServer and createTimeCorrect may write serverTime_correct.
     */
    public boolean isTimeCorrected;

    private NServersManager() {
    }

    public static NServersManager getInstance() {
        if (server == null) {
            server = new NServersManager();
        }
        return server;
    }


    /**
     * After this call, getInstance builds a new manager with empty maps and getServerTime at 0, so
     * the next getServer takes the expired branch.
     */
    public void destroyInstatnce() {
        if (server != null) {
            server = null;
        }
    }


    /**
     * The whole body holds this instance's lock, so calls, including any network fetch and retry
     * sleeps, run one at a time; every return hands back the shared serverMap itself.
     */
    public Map<String, String> getServer(String where) {
        synchronized (this) {
            // Same reference as serverMap, returned untouched when no siteId is set.
            Map<String, String> errServer = serverMap;

            //获得siteid
            String siteId = GlobalUtilFactory.siteId;
            NLogger.t(where).i("获取服务器地址" + siteId);
            //siteid 不存在
            if (siteId == null) {
                //返回保存的服务器地址
                return errServer;
            }
            //重新同步开始获取服务器
            gettingServers = false;

            // Compared with getServerTime, which starts at 0, so the first call after construction
            // always takes the expired branch.
            long time = System.currentTimeMillis();

            try {
                GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
                long serverTime = util.serverTime_correct;
            } catch (Exception e) {
                e.printStackTrace();
            }

            //首先判断是否超过 超过一小时，重新获取服务器数据
            if (time - getServerTime > timeoutServer) {
                //重新获取
                //先从数据库中读取,
                String serverSp = getServerFromSP(siteId);
                // No saved snapshot for this site, so the map is fetched from the network and
                // copied into the per-site cache.
                if (TextUtils.isEmpty(serverSp)) {
                    //从server获取服务器地址
                    getServersFromURL(where);
                    if (serverMap != null) {
                        siteid2ServerMap.put(siteId, new ConcurrentHashMap<>(serverMap));
                    }
                    return serverMap;
                }

                try {
                    JSONObject jsonObject = new JSONObject(serverSp);
                    // Written by saveServerToSP; optLong yields 0 when the field is missing, so
                    // such a snapshot always counts as older than an hour.
                    long sversis = jsonObject.optLong("serverTime");
                    long nowTime = System.currentTimeMillis();
                    //判断存的服务时间，如果超过1小时重新获取
                    if (nowTime - sversis > timeoutServer) {
                        getServersFromURL(where);
                        if (serverMap != null) {
                            siteid2ServerMap.put(siteId, new ConcurrentHashMap<>(serverMap));
                        }
                        return serverMap;
                    }

                    //取数据库中的数据返回
                    Iterator<String> iterator = jsonObject.keys();
                    // Copies every snapshot key, the serverTime stamp included, into serverMap;
                    // keys the snapshot lacks keep their old values.
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        serverMap.put(key, jsonObject.optString(key));
                    }

                    // A snapshot path does not call the time server, so the saved offset is
                    // restored from the map instead.
                    createTimeCorrect();
                    return serverMap;
                } catch (Exception jE) {

                }
                // On a snapshot that fails to parse, serverMap is returned as it already stood.
                return serverMap;
            }

            //未超过超时时间
            //判断map是否为空
            copyMap(serverMap, siteid2ServerMap.get(siteId));
            // copyMap has just cleared serverMap if this site has no cache entry, so an empty map
            // here means nothing is cached for the site.
            if (serverMap == null || serverMap.size() == 0) {
                //本地内存没有服务器地址 获取服务器地址
                getServersFromURL(where);
                // Stores a snapshot of serverMap, so each site entry keeps its own addresses.
                siteid2ServerMap.put(siteId, new ConcurrentHashMap<>(serverMap));
                return serverMap;
            }
            //缓存中存在，使用缓存服务器地址
            createTimeCorrect();
            return serverMap;

        }
    }

    /**
     * Restores the offset from the "serverTimeCorrect" entry only while no server correction has
     * arrived and the current offset is 0; a non-numeric value is caught and ignored.
     */
    private void createTimeCorrect() {
        try {//缓存时间存在，但校正时间为0,重新处理
            if (!NServersManager.getInstance().isTimeCorrected) {
                //判断globalUtil 的值
                if (GlobalUtilFactory.getGlobalUtil().serverTime_correct == 0) {
                    //从缓存中读取
                    if (!TextUtils.isEmpty(serverMap.get("serverTimeCorrect"))) {
                        GlobalUtilFactory.getGlobalUtil().serverTime_correct = Long.parseLong(serverMap.get("serverTimeCorrect"));
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges source into the target: it overwrites matching keys but does not remove keys missing
     * from the source. A null or empty source clears the target instead.
     */
    private void copyMap(Map<String, String> serverMap, Map<String, String> map) {
        if(map == null || map.size() <= 0) {
            serverMap.clear();
        } else {
            for (String key : map.keySet()) {
                serverMap.put(key, map.get(key));
            }
        }
    }

    /**
     * Returns whatever getServerToUrl returns, which may be null; it falls back to serverMap only
     * if an exception escapes. getServer ignores this value and reads the serverMap field.
     */
    public Map<String, String> getServersFromURL(final String header) {

        Map<String, String> data = serverMap;
        try {
            data = getServerToUrl(header);
        } catch (Exception e) {

        }
        return data;
    }


    /**
     * 从服务器获取服务器地址
     */
    private Map<String, String> getServerToUrl(final String where) {
        // Returns null when siteId or serverHeader is missing. On a usable response it merges the
        // parsed addresses into serverMap, stamps getServerTime and saves the snapshot. On a
        // failed request it may start a blocking retry loop.
        String url;
        //获取httpget header 服务器地址
        String serverHeader = GlobalUtilFactory.getGlobalUtil().serverHeader;
        String siteId = GlobalUtilFactory.siteId;
        //如果siteid 不存在
        if (siteId == null) {
            return null;
        }
        //httpget 服务器地址不存在
        if (serverHeader == null) {
            return null;
        }
        //请求 server /api/gate/kf/${siteid}
        //拼接url
        url = getServersURL(serverHeader, siteId);
        if (url != null) {
            long getStart = System.currentTimeMillis();
            // The response body is read from the entry keyed "10"; an empty entry sends control to
            // the retry branch.
            Map<String, String> getServers = NHttpUitls.getInstance().doGet(url);
            NLogger.t(where).i("获取服务器地址url：%s;结果：%s", url, getServers.toString());
            if (!TextUtils.isEmpty(getServers.get("10"))) {
                long time = System.currentTimeMillis();
                NLogger.t("请求时间").i("网络获取到服务器地址的时间：" + (time - getStart));
                //网络 错误代码 10 正常请求
                String responseBody = getServers.get("10");
                //如果不满足最低json -11 错误
                if (responseBody.length() < 81) {
                    // A body shorter than 81 characters is rejected before parsing, and serverMap
                    // is left unchanged.
                    NLogger.t(where).i("获取服务器地址异常");
                    return serverMap;
                }
                //jsonBean
                ServerBean serverBean = new ServerBean();
                //服务器地址是否为空或者为""
                if (serverBean.isEmpty(responseBody)) {
                    //返回服务器地址
                    return null;
                }
                //解析服务器地址
                Map<String, String> maps = serverBean.parseServer(responseBody);

                //拷贝解析的服务器地址
                copyMap(serverMap, maps);

                //保存服务器地址的时间
                getServerTime = System.currentTimeMillis();

                //保存服务器地址到数据库
                saveServerToSP(serverMap, siteId);

                // Ends any retry loop in progress: the loop's next getInternalTime raises count
                // from -1 to 0, returns 0, and the loop exits.
                count = -1;
                gettingServers = false;

            }
            //获取错误
            else {
                //未在重试中
                if (!gettingServers) {
                    // Nested retries see gettingServers already true, so only the first failure
                    // runs this loop. Each pass waits count times 3000 ms, then re-fetches. If
                    // every attempt fails, the waits are 3, 6, 9, 12 and 15 seconds, after which
                    // count wraps to 0 and the loop stops.
                    gettingServers = true;
                    count = 0;
                    int internalTime;
                    do {

                        internalTime = getInternalTime(this.internalTime);
                        NLogger.t(where).i("获取服务器地址异常,%d", internalTime);

                        SystemClock.sleep(internalTime);
                        // A recursive fetch: success resets count and ends the loop, while failure
                        // returns at once because gettingServers is set.
                        getServersFromURL("重新请求");
                    } while (internalTime != 0);
                }

            }
        }
        //返回服务器地址
        return serverMap;
    }


    /**
     * Entries with a null key or value are skipped; nothing is saved when siteid is null, and any
     * exception is swallowed.
     */
    private void saveServerToSP(Map<String, String> serverMap, String siteid) {

        try {
            JSONObject jsonObject = new JSONObject();
            Set<Map.Entry<String, String>> entrySet = serverMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key != null && value != null) {
                    jsonObject.put(key, value);
                }
            }

            // Stamp that getServer compares with the one-hour timeout when it reads the snapshot
            // back.
            jsonObject.put("serverTime", System.currentTimeMillis());
            if (siteid != null) {
                SDKCoreManager.getInstance().saveConfig(siteid, jsonObject.toString(), "saveServer");
            }
        } catch (Exception e) {

        }
    }


    /**
     * Collapses a missing or empty stored value to "", which getServer treats as having no
     * snapshot.
     */
    private String getServerFromSP(String siteid) {
        String serverMaps = (String) SDKCoreManager.getInstance().getConfig(siteid, "", "saveServer");
        if (!TextUtils.isEmpty(serverMaps)) {
            return serverMaps;
        }
        return "";
    }


    //server count
    private int getInternalTime(int lastInterval) {
        // Count runs 1 to 5, then wraps to 0. With a lastInterval of 3000, the results are 3000,
        // 6000, 9000, 12000, 15000 and then 0, which ends the retry loop.
        count++;
        if (count > 5) {
            count = 0;
        }
        return lastInterval * count;
    }


    //请求服务器 url
    private String getServersURL(String serverHeader, String siteId) {

        // A clientType of 1 selects the kf gate path; any other value selects the visitant path
        // with fixed terminal and version query values.
        int type = GlobalUtilFactory.clientType;
        String url;
        //客服端
        if (type == 1) {

            url = serverHeader + "/api/gate/kf/" + siteId;
        } else {

            url = serverHeader + "/api/gate/visitant/" + siteId + "?terminal=android&version=V3.2.3";
        }

        return url;
    }

    /**
     * Clears both the stored snapshot and the cached entry, so the next getServer for this site
     * cannot reuse either.
     */
    public void removeSiteid2ServerMap(String siteid) {
        SDKCoreManager.getInstance().saveConfig(siteid, "", "saveServer");
        siteid2ServerMap.remove(siteid);
    }


    //是否正在请求服务器时间
    private boolean isRequestingServerTime = false;

    /**
     * 获取服务器时间
     *
     * @param serverHeader
     */
    public void getServerTime(final String serverHeader) {
        // Returns at once while a request is running or once an offset exists.
        if (isRequestingServerTime)
            return;

        // Any non-zero offset, including one restored from a cache or parsed from the server list,
        // skips the request.
        if (GlobalUtilFactory.getGlobalUtil().serverTime_correct != 0) {
            return;
        }

        NLogger.t("时间校正").i("serverHeader =  "+serverHeader);
        // Cleared before the request so that parseServer and createTimeCorrect may write the
        // offset until code 200 arrives.
        isTimeCorrected = false;
        if (!TextUtils.isEmpty(serverHeader)) {
            isRequestingServerTime = true;
            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Local time in milliseconds is appended to the path.
                        String url = serverHeader + "/api/timedifference/android/" + System.currentTimeMillis();
                        Map<String, String> map = NHttpUitls.getInstance().doGet(url);
                        NLogger.t("时间校正").i("结果 =  " + map.toString() + "  server = " + url);
                        String responseBody = map.get("10");
                        if (!TextUtils.isEmpty(responseBody)) {
                            JSONObject timeJson = new JSONObject(responseBody);
                            int code = timeJson.optInt("code");
                            if(200 == code) {
                                isTimeCorrected = true;
                                // Only "timedifference" becomes the stored offset; the difference
                                // worked out from "serverTime" is used for logging alone.
                                String serverTime = "" + timeJson.optLong("timedifference");
                                GlobalUtilFactory.getGlobalUtil().serverTime_correct = Long.parseLong(serverTime);
                                long timestamp = timeJson.optLong("serverTime") - System.currentTimeMillis();
                                NLogger.t("时间校正").i("时差 =  " + GlobalUtilFactory.getGlobalUtil().serverTime_correct+"  时差2 = "+timestamp);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Cleared on every outcome so a later call can send a new request.
                        isRequestingServerTime = false;
                    }
                }
            });
        }
    }


}
