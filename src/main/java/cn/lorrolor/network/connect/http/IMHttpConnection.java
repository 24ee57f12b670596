/*
 * Performs the HTTP side of the IM client: it sends a handshake POST to /app/{appkey}/handshake
 * and message POSTs to /app/{appkey}/publish on the configured server, both through the
 * IMHttpUitls singleton. Each reply is read from the entry under key "10" of the returned map,
 * parsed as JSON and checked for code 200. shortConnectIM reports its outcome to the
 * IMShortConnectionListener given to the constructor and also returns a status number. sendMessage
 * reports only through the listener. The two request methods share the config, the token header
 * and the listener.
 */
package cn.lorrolor.network.connect.http;

import android.text.TextUtils;

import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.utils.IMHttpUitls;
import cn.lorrolor.network.utils.NLogger.NLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IMHttpConnection {

    private NIMClientConfig config;
    private IMShortConnectionListener imShortConnectionListener;

    /**
     * Filled once in the constructor with the token read from the config at that moment, then
     * reused for every request, so later token changes in the config are not picked up.
     */
    private Map<String, String> header = new HashMap<String, String>();

    private int pullType = 0;

    private boolean isLogining = false;

    /**
     * Timestamps taken around the handshake POST, used only to log its duration.
     */
    private long shortIMHandStart;
    private long shortIMhandEnd;

    public IMHttpConnection(NIMClientConfig config, IMShortConnectionListener imShortConnectionListener) {
        this.config = config;
        this.imShortConnectionListener = imShortConnectionListener;
        header.put("token", config.get_token());
    }

    /**
     * 建立短连接
     */
    public int shortConnectIM(JSONObject shortIMhanParam) {
        // Return values: 1 while isLogining is set, 0 when config is null, when no reply text was
        // obtained or when parsing threw, 2 on server code 200, and 3 on any other server code.
        if (isLogining) {
            return 1;
        }

        if (config == null) {
            return 0;
        }

        String url = null;
        Map<String, String> params = null;
        Map<String, String> result = null;
        String resultStr = null;

        shortIMHandStart = System.currentTimeMillis();

        try {

            url = config.get_http_serverUrl() + "/app/" + config.get_appkey() + "/handshake";

            NLogger.t("IMCC-连接").e("短连接 参数: %s", shortIMhanParam.toString());

            //封装参数
            params = new HashMap<String, String>();
            params.put("action", "json");
            params.put("param", shortIMhanParam.toString());

            result = null;

            // A failed POST is swallowed here so the timing log still runs; resultStr stays null,
            // and the method returns 0 without calling the listener.
            try {
                // 发送消息
                result = IMHttpUitls.getInstance().doPost(url, params, header);
                resultStr = result.get("10");
            } catch (Exception e) {
                e.printStackTrace();
            }

            shortIMhandEnd = System.currentTimeMillis();
            NLogger.t("请求时间").i("短连接握手耗时: " + (shortIMhandEnd - shortIMHandStart));

            if (resultStr != null) {

                NLogger.t("IMCC-连接").i("短连接 url: %s, result: %s", url, resultStr);

                String contentObjStr;
                // The reply is unwrapped in layers: the outer object carries code and data, the
                // data text is parsed again to reach resultMessage, and its content text is parsed
                // a third time before it is passed on.
                JSONObject jsonObject = new JSONObject(resultStr);
                if (jsonObject.optInt("code") == 200) {
                    // result
                    String dataStr = jsonObject.getString("data");
                    //convertResultMsg
                    JSONObject dataObj = new JSONObject(dataStr);
                    //resultMessage
                    JSONObject resultObj = dataObj.optJSONObject("resultMessage");
                    contentObjStr = resultObj.optString("content", "");

                    // An empty content still returns 2 but skips onShortConnectSuccessed.
                    if (!TextUtils.isEmpty(contentObjStr)) {
                        JSONObject contentObj = new JSONObject(contentObjStr);
                        imShortConnectionListener.onShortConnectSuccessed(contentObj);
                    }

                    return 2;
                } else {
                    // 短连接失败
                    imShortConnectionListener.onShortConnectionException();

                    return 3;
                }
            }

        } catch (Exception e) {
            imShortConnectionListener.onShortConnectionException();
        }

        return 0;
    }

    /**
     * 短链接 发送消息
     *
     * @param sendType 0:消息 1:未读消息同步
     * @param msgid    消息id
     * @param param    要发送的参数
     */
    public void sendMessage(int sendType, String msgid, JSONObject param) {

        String url = null;
        Map<String, String> params = null;
        Map<String, String> result = null;
        String resultStr = null;

        try {

            // Unlike shortConnectIM, a POST failure here is not caught locally; it reaches the
            // outer catch and reports onShortConnectionException.
            url = config.get_http_serverUrl() + "/app/" + config.get_appkey() + "/publish";

            //封装参数
            params = new HashMap<String, String>();
            params.put("action", "json");
            params.put("param", param.toString());

            // 发送消息
            result = IMHttpUitls.getInstance().doPost(url, params, header);
            resultStr = result.get("10");

            NLogger.t("IMCC-消息")
                    .i("短连接发送消息 result ：%s ；参数: %s ；URL：%s", result.toString(), param.toString(), url);

            // 未读消息的同步，不需要后续操作。
            if (1 == sendType)
                return;

            // For sendType 0, an empty reply, an unparsable reply or a thrown error each report
            // onShortConnectionException, while a parsed reply whose code is neither 200 nor 2001
            // triggers no callback at all.
            if (!TextUtils.isEmpty(resultStr)) {
                try {
                    JSONObject resultObj = new JSONObject(resultStr);
                    int code = resultObj.optInt("code", 0);
                    if (code == 200) {
                        // On success a NIMMessage is built that uses msgid as both message id and
                        // target id, carries the fixed type, subtype, version and connection type
                        // below, and takes the server's reviceMsgTime, which optLong turns into 0
                        // when it is absent.
                        NIMMessage message = new NIMMessage();
                        message.setMessageid(msgid);
                        message.setTargetid(msgid);
                        message.setType(5);
                        message.setSubType(41);
                        message.setVersionid(0L);
                        message.setConnectionType(0);
                        try {
                            message.setServerMsgTime(resultObj.optLong("reviceMsgTime"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        imShortConnectionListener.onSendMessageSuccessed(message);
                    } else if (code == 2001) {    // 用户登录失效
                        imShortConnectionListener.onNeedRelogin(sendType, msgid, param);
                    }
                } catch (Exception e) {
                    imShortConnectionListener.onShortConnectionException();
                }
            } else {
                imShortConnectionListener.onShortConnectionException();
            }
        } catch (Exception e) {
            imShortConnectionListener.onShortConnectionException();
        }
    }

}
