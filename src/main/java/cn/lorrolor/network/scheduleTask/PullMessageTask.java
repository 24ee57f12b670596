/*
 * Polls the server over HTTP for messages newer than a locally kept version number, on a
 * background thread, and passes parsed messages to the router. The thread wakes every 2 s and
 * pulls when the time since lastMsgTime exceeds an interval that grows 3 s per empty pull, up to
 * 30 s. pullMessage builds JSON params from localMaxVersion, excutePullTask posts them and returns
 * the body, and parseMsgFromJson turns entries of type 5 and 6 into NIMMessages while raising
 * localMaxVersion. Messages arriving over the long connection call updateVersionFromRevieveMsg,
 * which advances the version only in sequence, or resets count so the next pull comes sooner.
 * These fields are shared between the pull thread and outside callers.
 */
package cn.lorrolor.network.scheduleTask;

import android.text.TextUtils;

import cn.lorrolor.network.connect.BaseConnection;
import cn.lorrolor.network.imAPI.config.NIMClientConfig;
import cn.lorrolor.network.message.IMMessageRouter;
import cn.lorrolor.network.message.NIMMessage;
import cn.lorrolor.network.message.protocal.NetWorkMessageProbuf;
import cn.lorrolor.network.utils.IMHttpUitls;
import cn.lorrolor.network.utils.NLogger.NLogger;

import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PullMessageTask {
    private long lastMsgTime;
    private long localMaxVersion;
    private int pullType = 0; //1 从服务器拉取的protocolbuffer 0 json
    private boolean isWorking;
    private PushTaskRunnable taskRun;
    private BaseConnection baseConnection;
    //间隔计数器
    private int count = 0;
    private String sessionId;
    //版本号兼容性问题
    private boolean isSupportLower = true;

    private NIMClientConfig config;

    private IMMessageRouter imMessageRouter;

    public PullMessageTask(NIMClientConfig config, String sessionId,
                           BaseConnection baseConnection, IMMessageRouter imMessageRouter) {
        this.config = config;
        this.sessionId = sessionId;
        this.baseConnection = baseConnection;
        this.imMessageRouter = imMessageRouter;
    }

    //短连接心跳业务的版本号更新
    public void updatePushVersion(long versionid) {
        this.localMaxVersion = versionid;
    }

    public void updateLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    /**
     * 间隔时间计算
     */
    private int getInterval() {
        // count 0 gives 3000 ms, 1 gives 6000, 9 gives 30000, and 10 gives 33000, which is cut
        // back to 30000.
        int interval = (count * 3 + 3) * 1000;

        // This compares milliseconds with 3, so only a negative count from setIntervalCount
        // reaches it; count -1 gives 0, which becomes 3000.
        if (interval < 3) {
            interval = 3000;
        }
        if (interval > 30000) {
            interval = 30000;
        }
        return interval;
    }

    //设置拉取信息的间隔时间
    public void setIntervalCount(int count) {
        this.count = count;
    }

    //开启拉取消息的周期任务
    public synchronized void startPushTask() {
        isWorking = true;
        if (null != taskRun) {
            return;
        }
        taskRun = new PushTaskRunnable();
        new Thread(taskRun).start();
    }

    //结束拉取消息的周期任务
    public void stopPushTask() {
        if (null != taskRun) {
            isWorking = false;
        }
    }

    //构造拉取消息的参数
    private void pullMessage() {
        try {
            JSONObject params = new JSONObject();
            params.put("userid", config.get_userId());
            // Version 0 means nothing is known yet, so the pull starts from 0; otherwise, with
            // isSupportLower, a local 41 requests 42.
            if (localMaxVersion == 0) {
                params.put("versionid", 0);
            } else {
                if (isSupportLower) {
                    params.put("versionid", localMaxVersion + 1);
                } else {
                    params.put("versionid", localMaxVersion);
                }
            }
            // Sent as pullType, where 0 asks for JSON and 1 for protobuf, matching the two parse
            // branches below.
            params.put("fromate", pullType);
            params.put("from", "ard");
            params.put("sessionid", sessionId);
            params.put("protocolversion", 2);
            NLogger.t("IMCC-拉取消息").i("拉取历史消息的params：%s ", params.toString());
            //执行拉取任务
            String content = excutePullTask(params);
            if (pullType == 0) {
                //解析json消息
                parseMsgFromJson(content);
            } else if (1 == pullType) {
                //解析PB消息
                parseMsgFromPB(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据拼好的参数去拉取消息 返回信息的json串
    private String excutePullTask(JSONObject params) {
        try {
            String urlString = config.get_http_serverUrl() + "/app/" + config.get_appkey() + "/pullmessage";
            Map<String, String> bodyData = new HashMap<>();
            bodyData.put("action", "json");
            bodyData.put("param", params.toString());

            //设置header的token值
            Map<String, String> header = new HashMap<>();
            header.put("token", config.get_token());
            Map<String, String> response = IMHttpUitls.getInstance().doPost(urlString, bodyData, header);
            //拉取历史消息
            NLogger.t("IMCC-拉取消息").i("拉取历史消息的URL：%s ", urlString);
            NLogger.t("IMCC-拉取消息").i("拉取历史消息的content ：%s ", response.toString());
            // The body is the entry keyed "10" of the map from doPost. Any exception returns null,
            // which parseMsgFromJson treats as an empty response.
            return response.get("10");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //解析从服务器拉取到的json消息串
    private void parseMsgFromJson(String content) {
        try {
            // An empty or null response, or one without "code", marks the HTTP connection as
            // failed instead of asking for a new login.
            if (!TextUtils.isEmpty(content) && content.contains("code")) {
                JSONObject jsonObject = new JSONObject(content);
                int code = jsonObject.optInt("code");
                if (200 == code) {
                    // If "data" is missing this is null, and the outer catch ends the parse
                    // without touching count.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    int size = jsonArray.length();
                    boolean isHandleMsg = false;
                    for (int i = 0; i < size; i++) {
                        JSONObject temp = jsonArray.getJSONObject(i);
                        int type = temp.optInt("type");
                        if (5 == type) {
                            JSONObject orderMessage = temp.optJSONObject("orderMessage");
                            NIMMessage message = new NIMMessage();
                            message.setContent(orderMessage.optString("content", ""));
                            message.setTargetid(orderMessage.optString("targetid", ""));
                            message.setType(5);
                            message.setSubType(orderMessage.optInt("type", 0));
                            long versionid = orderMessage.optLong("versionid", 0);
                            message.setVersionid(versionid);
                            try {
                                message.setServerMsgTime(orderMessage.optLong("reviceMsgTime"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            updateVersionFromPullMessage(versionid);
                            message.setConnectionType(0);
                            // The id is built from the version, so version 42 gives "42android";
                            // the version is raised before the message is routed.
                            message.setMessageid(versionid + "android");
                            imMessageRouter.receiveMessage(message);
                            isHandleMsg = true;
                        } else if (6 == type) {
                            // For type 6 the id comes from the outer entry, and the version is
                            // raised only after routing.
                            JSONObject documentMessage = temp
                                    .optJSONObject("documentMessage");
                            NIMMessage message = new NIMMessage();
                            message.setType(6);
                            message.setContentString(documentMessage.optString("contentString", ""));
                            message.setMessageid(temp.optString("messageid", ""));
                            message.setSubType(documentMessage.optInt("type"));
                            message.setVersionid(documentMessage.optLong("versionid", 0));
                            message.setSiteid(config.get_appkey());
                            message.setConnectionType(0);
                            imMessageRouter.receiveMessage(message);
                            updateVersionFromPullMessage(documentMessage.optLong("versionid", 0));
                            isHandleMsg = true;
                        } else if (8 == type) {
                            // Type 8 carries no message to route. Result 67 supplies a maxVersion,
                            // used only with isSupportLower; result 90 supplies the end of a
                            // placeholder range, which moves the version past the gap either way.
                            JSONObject resultMessage = temp.optJSONObject("resultMessage");
                            int result_type = resultMessage.optInt("type");
                            if (67 == result_type) {
                                if (isSupportLower) {
                                    JSONObject result_content = new JSONObject(resultMessage.optString("content"));
                                    long max_version = result_content.optLong("maxVersion", 0);
                                    updateVersionFromPullMessage(max_version);
                                }
                            }
                            //缺失占位符
                            else if (90 == result_type) {
                                JSONObject result_content = new JSONObject(resultMessage.optString("content"));
                                long end_versionid = result_content.optLong("endPlaceholdeVersion");
                                updateVersionFromPullMessage(end_versionid);
                                NLogger.t("IMCC-拉取消息").i("更新本地版本号-来源于占位符:  " + result_content.optLong("startPlaceholdeVersion") + " -- " + localMaxVersion);
                            }
                        }
                        // The 50 ms pause follows every array entry, including type 8 and
                        // unrecognised types.
                        Thread.sleep(50);
                    }
                    // A batch holding only type 8 entries counts as empty, so the next wait grows
                    // by 3 s.
                    if (isHandleMsg) {
                        count = 0;
                    } else {
                        count++;
                    }
                } else {
                    //请求失败，需要进行重连操作
                    baseConnection.onNeedRelogin(-1, null, null);
                }
            } else {
                baseConnection.httpConnectSuccess = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //解析从服务器拉取到的PB消息串
    private void parseMsgFromPB(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            // getBytes uses the platform default charset; the parsed message is only logged, with
            // nothing routed and the version left unchanged.
            NetWorkMessageProbuf.NetworkMessage networkMessage =
                    NetWorkMessageProbuf.NetworkMessage.parseFrom(content.getBytes());
            //打印所有字段
            NLogger.t("IMCC-拉取消息").i("拉取pb消息: " + networkMessage.getAllFields());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    //短连接拉取消息 更新本地缓存的版本号
    private void updateVersionFromPullMessage(long versionid) {
        // Only raises the version, so entries that arrive out of order cannot lower it.
        if (localMaxVersion < versionid) {
            this.localMaxVersion = versionid;
            NLogger.t("IMCC-拉取消息").i("更新本地版本号-来源于拉取消息:  " + localMaxVersion);

        }
    }

    public long getLocalMaxVersion() {
        return localMaxVersion;
    }

    //长连接信息更新本地缓存的版本号
    public void updateVersionFromRevieveMsg(long versionId) {
        //异常情况
        if (localMaxVersion == 0) {
            // With local 0 the incoming id is taken as is. With local 41, an id of 42 advances it
            // to 42; 45 leaves it at 41 but sets count to 0, so the next pull comes after 3 s; 41
            // or below changes nothing.
            localMaxVersion = versionId;
        } else if (localMaxVersion + 1 < versionId) {
            //不做重设 仍然拉取 临时更改拉取间隔
            count = 0;

        } else if (localMaxVersion + 1 == versionId) {
            //更新版本号
            localMaxVersion = versionId;
        }
        NLogger.t("IMCC-拉取消息").i("更新本地版本号-来源于接收消息:  " + localMaxVersion);

    }

    private class PushTaskRunnable implements Runnable {
        @Override
        public void run() {
            // lastMsgTime starts at 0, so the first pass pulls at once; updateLastMsgTime from
            // outside also postpones the next pull.
            while (isWorking) {
                try {
                    long currentTime = System.currentTimeMillis();
                    if (currentTime - lastMsgTime > getInterval()) {
                        NLogger.t("IMCC-拉取消息").i("拉取消息 task is working!!!" + Thread.currentThread().getName());
                        NLogger.t("IMCC-拉取消息").i("拉取消息do  版本号: " + localMaxVersion + " 拉取间隔: " + getInterval() + "  时差: " + (currentTime - lastMsgTime));
                        pullMessage();
                        // Taken after the pull finishes, so each interval is measured from the end
                        // of the previous request.
                        lastMsgTime = System.currentTimeMillis();
                    }
                    // Checks happen only on 2 s ticks, so a 3000 ms interval fails at 2 s and
                    // passes at 4 s, giving pulls about 4 s apart.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Cleared after the loop so that startPushTask can create a fresh thread.
            taskRun = null;
            NLogger.t("IMCC-拉取消息").i("拉取消息 task is stop!!!");
        }
    }

}
