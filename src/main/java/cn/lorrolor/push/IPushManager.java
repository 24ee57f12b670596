/*
 * Declares the push contract: three registerPush overloads with different parameter sets, an
 * unregister call keyed by send key and logic address, two reportPushInfo overloads and a
 * device-status report with elapsed time.
 */
package cn.lorrolor.push;

import android.content.Context;

public interface IPushManager {

    void registerPush(Context mContext, String sendKey, String username, String sdkKey, String token, String logicAddress, String serverType);

    void registerPush(Context mContext, String signUrl, String sdkKey, int showType);

    void registerPush(Context mContext);

    void unRegisterPush(String sendKey, String logicAddress);

    void reportPushInfo(int locPushType);

    void reportPushInfo(String sessionIdJson, String remoteState, int elapsedTime);

    void reportDeviceStatus(int currState, long elapsedTime);
}
