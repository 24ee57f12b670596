/*
 * Sends this device's push on/off state to the push server over HTTP and wraps the outcome in a
 * PushReportInfo. reportDeviceStatus looks up the push server address and builds the request
 * through getReportParams from the user id, device token, site id and status. It then posts
 * synchronously and times the call. It returns null without sending when the server address or the
 * device token is empty. startListenNetStatus registers the report task manager so it hears
 * connectivity changes and can replay a report cached while offline.
 */
package cn.lorrolor.ntalkerchatpush.umpush.bridge;

import android.content.Context;
import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.ntalkerchatpush.PushManager;
import cn.lorrolor.ntalkerchatpush.umpush.report.PushReport;
import cn.lorrolor.ntalkerchatpush.umpush.report.PushReportTaskManager;
import cn.lorrolor.utils.NetworkNotifier;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BridgeUtil {

    public static Context getContext() {
        return GlobalUtilFactory.appContext;
    }

    /**
     * 开启监听网络状态变化
     */
    public static void startListenNetStatus() {
        NetworkNotifier.add(PushReportTaskManager.getInstance());
    }

    /**
     * 上报开启 or 关闭推送
     *
     * @param status 开启为1, 其他为关闭
     */
    public static PushReport.PushReportInfo reportDeviceStatus(int status) {
        String serverAddress = SDKCoreManager.getInstance().getServer("推送").get("pushServer");
        if (TextUtils.isEmpty(serverAddress)) {
            return null;
        }
        // Only non-empty addresses reach here, so the url below always has text.
        final String url = serverAddress + "/imstatus/reportDeviceStatus";
        final Map<String, Object> params = getReportParams(status);
        if (params == null) {
            return null;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        NLogger.t("推送").i("上报" + ((status == 1) ? "开启" : "关闭")  + ", 请求url=" + url + ", 请求体params=" + params.toString());
        final long startTime = System.currentTimeMillis();
        // Blocking post on the caller's thread, which is the scheduler thread when called from
        // PushReporter; duration covers only this call.
        final Map<String, String> response = NHttpUitls.getInstance().doPost(url, params);
        final long endTime = System.currentTimeMillis();
        final PushReport.PushReportInfo reportInfo = new PushReport.PushReportInfo();
        reportInfo.status = status;
        reportInfo.duration = endTime - startTime;
        // 响应中"10"为成功数据, "20"为失败数据
        reportInfo.success = !TextUtils.isEmpty(response.get("10"));
        // responseData holds the "10" value on success and the "20" value otherwise, e.g. {"20":
        // "err"} gives success false and responseData "err".
        reportInfo.responseData = response.get(reportInfo.success ? "10" : "20");
        NLogger.t("推送").i("上报" + ((reportInfo.status == 1) ? "开启" : "关闭") + ((reportInfo.success) ? "成功" : "失败") + ", 耗时=" + reportInfo.duration + ", 返回数据=" + reportInfo.responseData);
        return reportInfo;
    }

    /**
     * 获取上报的请求参数
     *
     * @param status 开启为1, 其他为关闭
     */
    private static Map<String, Object> getReportParams(int status) {
        JSONObject jsonObject = new JSONObject();
        String deviceToken = getDeviceToken();
        // Without a device token the request is skipped, and reportDeviceStatus returns null,
        // which the task manager neither retries nor caches.
        if (TextUtils.isEmpty(deviceToken)) {
            return null;
        }
        try {
            jsonObject.put("userid", SDKCoreManager.getInstance().getNtid());
            jsonObject.put("devicetoken", deviceToken);
            jsonObject.put("siteid", GlobalUtilFactory.siteId);
            jsonObject.put("status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        // The server receives the JSON object under "param", with "action" set to "json".
        params.put("action", "json");
        params.put("param", jsonObject);
        return params;
    }

    private static String getDeviceToken() {
        return PushManager.getInstance().getDeviceToken();
    }

}
