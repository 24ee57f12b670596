/*
 * Turns the gate response JSON into a flat map from fixed key names to service addresses for
 * NServersManager. isEmpty rejects a body that lacks a non-empty serverAddr object. parseServer
 * then branches on GlobalUtilFactory.clientType: type 2 reads productInfo, serverAddr and
 * commonConfig, and type 1 reads a longer list of serverAddr entries. Both branches cut the tcp
 * address out of NPigeonServer.socketServer and may derive a clock offset from serverTime. Any
 * exception that reaches the outer catch is logged, and the map built so far is returned, so
 * callers can receive a partial map.
 */
package cn.lorrolor.servercenter;

import android.text.TextUtils;

import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ServerBean {
    public ServerBean() {
    }

    /**
     * Returns true for an empty string or unparsable JSON, when serverAddr is missing
     * (getJSONObject throws), or when serverAddr has no keys.
     */
    public boolean isEmpty(String strServer) {
        if (TextUtils.isEmpty(strServer)) {
            return true;
        }

        JSONObject serverJson = null;
        try {
            serverJson = new JSONObject(strServer);
            JSONObject serverAddr = serverJson.getJSONObject("serverAddr");
            return serverAddr.length() > 0 ? false : true;
        } catch (JSONException e) {
            e.printStackTrace();
        }


        return true;

    }

    /**
     * 解析服务器地址
     *
     * @param strServer
     */
    public Map<String, String> parseServer(String strServer) {

        // Returned as is for a clientType other than 1 or 2, so those types get an empty map.
        Map<String, String> serverMap = new HashMap<String, String>();
        try {
            //判断字符串是否为空
            if (TextUtils.isEmpty(strServer)) {
                // Null here, unlike the empty map at the end, which copyMap in NServersManager
                // treats by clearing the target.
                return null;
            }

            //实例化json对象
            JSONObject serverJson = new JSONObject(strServer);

            //获取全局工具类实例
            GlobalUtil util = GlobalUtilFactory.getGlobalUtil();
            //获取对象为空
            if (util == null) {
                return null;
            }

            //获取客户端类型
            int type = GlobalUtilFactory.clientType;

            // In the type 2 branch, entries read with getJSONObject, and entries read with
            // optJSONObject without a has check, abort the rest of the parse when missing; entries
            // guarded by has are only skipped.
            if (type == 2) {

                if (serverJson.has("productInfo")) {
                    JSONObject productInfo = serverJson.getJSONObject("productInfo");
                    serverMap.put("npanther", productInfo.optString("NPanther"));
                    serverMap.put("npigeon", productInfo.optString("NPigeon"));
                    serverMap.put("nskyEye", productInfo.optString("NSkyEye"));
                    serverMap.put("ndolphin", productInfo.optString("NDolphin"));
                }

                if (serverJson.has("serverAddr")) {
                    JSONObject jServer = serverJson.getJSONObject("serverAddr");

                    // A missing NDolphinServer makes optJSONObject return null; the resulting
                    // exception reaches the outer catch and stops the parse here.
                    serverMap.put("waiterServer", jServer.optJSONObject("NDolphinServer").optString("httpServer", ""));
                    if(jServer.has("NMagicServer")) {
                        serverMap.put("magicServer", jServer.optJSONObject("NMagicServer").optString("httpServer", ""));
                    }
                    if(jServer.has("NImstatusServer")) {
                        serverMap.put("pushServer", jServer.optJSONObject("NImstatusServer").optString("httpServer", ""));
                    }
                    serverMap.put("httpServer_acount", jServer.getJSONObject("NTAccountCenter-Visitant").optString("httpServer"));

                    //websocket server
                    JSONObject pigeonServer = jServer.getJSONObject("NPigeonServer");
                    // Keeps the text from the first "tcp" up to the next ";". For example,
                    // "a;tcpB;c" becomes "tcpB". Without "tcp", no "im_server" entry is written.
                    String tcpJson = pigeonServer.optString("socketServer");
                    if (tcpJson.contains("tcp")) {
                        int tcpIdx = tcpJson.indexOf("tcp");
                        tcpJson = tcpJson.substring(tcpIdx);

                        if (tcpJson.contains(";")) {
                            int idx = tcpJson.indexOf(";");
                            tcpJson = tcpJson.substring(0, idx);
                        }
                        serverMap.put("im_server", tcpJson);
                    }
                    serverMap.put("im_http", pigeonServer.optString("httpServer"));

                    JSONObject settings = null;
                    // Reads NSettingServer first and falls back to NTSettingServer when it is
                    // missing; a missing fallback also throws to the outer catch.
                    try {
                        settings = jServer.getJSONObject("NSettingServer");
                    } catch (JSONException e) {
                        settings = jServer.getJSONObject("NTSettingServer");
                    }
                    serverMap.put("setting_server", settings.optString("httpServer"));
                    serverMap.put("trail_server", jServer.getJSONObject("NSkyEyeServer").optString("httpServer"));
                    serverMap.put("file_server", jServer.getJSONObject("NFileServer").optString("httpServer"));

                    //AI 服务器地址
                    if(jServer.has("NEagleServer")) {
                        serverMap.put("ai_server", jServer.getJSONObject("NEagleServer").optString("httpServer"));
                    }
                }

                //server time
                try {
                    // Derives the offset only while no correction has come from
                    // NServersManager.getServerTime; a missing or zero serverTime leaves it
                    // unchanged.
                    if (!NServersManager.getInstance().isTimeCorrected) {
                        long serverTime = serverJson.optLong("serverTime", 0);
                        if (serverTime != 0) {
                            // Server time minus local time: a server 1500 ms ahead gives an offset
                            // of 1500. The value is also stored as text under "serverTimeCorrect"
                            // so createTimeCorrect can restore it from a snapshot.
                            util.serverTime_correct = serverTime - System.currentTimeMillis();
                            serverMap.put("serverTimeCorrect", util.serverTime_correct + "");
                            NLogger.t("时间矫正").i("获取服务器地址之后的时间矫正time="+ util.serverTime_correct);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Written only when commonConfig is present; missing fields inside it become empty
                // strings through optString.
                if(serverJson.has("commonConfig")) {
                    JSONObject config = serverJson.getJSONObject("commonConfig");
                    serverMap.put("trailEnabled", config.optString("TrailEnabled"));
                    serverMap.put("trailEventLevel", config.optString("TrailEventLevel"));
                    serverMap.put("MessageNotificationMode", config.optString("MessageNotificationMode"));
                }
                
                return serverMap;
            }
            if (type == 1) {

                // optJSONObject gives null when serverAddr is absent, so the next line throws into
                // the outer catch and the map comes back empty.
                JSONObject jServer = serverJson.optJSONObject("serverAddr");

                //KPI服务器地址
                serverMap.put("kpiServer", jServer.optJSONObject("NPantherServer").optString("httpServer", ""));

                serverMap.put("clientServer", jServer.optJSONObject("NClientInitServer").optString("httpServer", ""));

                // Entries wrapped in their own try are skipped when missing, and parsing goes on;
                // unwrapped entries below stop the parse at the first missing one.
                try {
                    serverMap.put("nWoWebServer", jServer.optJSONObject("NWoWebServer").optString("httpServer", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    serverMap.put("nWoServer", jServer.optJSONObject("NWoServer").optString("httpServer", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                //获取httpserver 地址
                try {
                    serverMap.put("waiterServer", jServer.optJSONObject("NDolphinServer").optString("httpServer", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    serverMap.put("httpServer_acount", jServer.optJSONObject("NAccountServer").optString("httpServer", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //获取callserver server
                try {
                    serverMap.put("xNccCallServer", jServer.optJSONObject("XNccCallServer").optString("httpServer", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //获取websocket server
                JSONObject pigeonServer = jServer.optJSONObject("NPigeonServer");
                // Unwrapped, so a missing NPigeonServer ends parsing here and every later key
                // stays unset.
                serverMap.put("im_http", pigeonServer.optString("httpServer", ""));
                String socket = pigeonServer.optString("socketServer", "");
                // Same cut as the type 2 branch: the text from "tcp" up to the first ";" is stored
                // under "im_server".
                if(socket.contains("tcp")) {
                    int tcpIndex = socket.indexOf("tcp");
                    socket = socket.substring(tcpIndex);

                    if (socket.contains(";")) {
                        int idx = socket.indexOf(";");
                        socket = socket.substring(0, idx);
                    }
                    serverMap.put("im_server", socket);
                }

                //key :box_http value :box server box地址
                serverMap.put("box_http", jServer.optJSONObject("NRegionServer").optString("httpServer", ""));

                //apigateway
                serverMap.put("apiGateWayServer", jServer.optJSONObject("NApiGatewayServer").optString("httpServer", ""));

                //获取存储服务器地址
                serverMap.put("storage_server", jServer.optJSONObject("NStorageProvider").optString("httpServer", ""));

                // Every remaining unwrapped optJSONObject read stops the parse when its entry is
                // missing, keeping only the keys already written.
                serverMap.put("nCrmWebCallServer", jServer.optJSONObject("NCrmWebCallServer").optString("httpServer", ""));


                serverMap.put("nCrmCallServer", jServer.optJSONObject("NCrmCallServer").optString("httpServer", ""));

                serverMap.put("nQualityServer", jServer.optJSONObject("NQualityServer").optString("httpServer", ""));

                //获取账户中心地址
                serverMap.put("nTAccountCenterVisitant", jServer.optJSONObject("NTAccountCenter-Visitant").optString("httpServer", ""));

                serverMap.put("kf_server", jServer.optJSONObject("KFServer").optString("httpServer", ""));


                serverMap.put("nThirdpartyServer", jServer.optJSONObject("NThirdpartyServer").optString("httpServer", ""));

                serverMap.put("nEagleServer", jServer.optJSONObject("NEagleServer").optString("httpServer", ""));
                serverMap.put("nMagicServer", jServer.optJSONObject("NMagicServer").optString("httpServer", ""));

                serverMap.put("setting_server", jServer.optJSONObject("NSettingServer").optString("httpServer", ""));
                serverMap.put("nCrocodileServer", jServer.optJSONObject("NCrocodileServer").optString("httpServer", ""));
                serverMap.put("xNccSettingServer", jServer.optJSONObject("XNccSettingServer").optString("httpServer", ""));
                serverMap.put("file_server", jServer.optJSONObject("NFileServer").optString("httpServer", ""));

                // Unlike the other guarded reads, failures here are not logged.
                try {
                    serverMap.put("nAuthorize", jServer.optJSONObject("NAuthorize").optString("httpServer", ""));
                } catch (Exception e) {

                }


                try {
                    serverMap.put("pushServer", jServer.optJSONObject("NImstatusServer").optString("httpServer", ""));
                } catch (Exception e) {

                }

                serverMap.put("trail_server", jServer.optJSONObject("NSkyEyeServer").optString("httpServer", ""));
                //server time
                try {
                    // Same offset rule as the type 2 branch: it applies only while isTimeCorrected
                    // is false and serverTime is non-zero.
                    if (!NServersManager.getInstance().isTimeCorrected) {
                        long serverTime = serverJson.optLong("serverTime", 0);

                        if (serverTime != 0) {
                            util.serverTime_correct = serverTime - System.currentTimeMillis();
                            serverMap.put("serverTimeCorrect", util.serverTime_correct + "");
                            NLogger.t("时间矫正").i("app获取服务器地址之后的时间矫正time="+util.serverTime_correct);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return serverMap;
            }
        } catch (Exception e) {
            NLogger.e("server地址解析异常");
            e.printStackTrace();
        }

        // Reached for unknown client types, or after an exception, with the keys written before
        // the failure.
        return serverMap;
    }

}
