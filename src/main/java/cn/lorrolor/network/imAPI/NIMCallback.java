/*
 * Callback through which the IM client reports login state, arrived messages, send receipts, going
 * offline, server time and the typing switch.
 */
package cn.lorrolor.network.imAPI;

import cn.lorrolor.network.message.NIMMessage;

/** What the IM client reports to its user. */
public interface NIMCallback {

    void onLoginStatus(String account, int status);

    void onMessageArrived(NIMMessage msg);

    void onMessageSendStatus(String msgid, boolean status, long timestamp);

    void clientOffline();

    void onServerTime(long time);

    void onTypingSwitch(boolean value);
}
