/*
 * A single-method callback carrying the setting id, agent name, message content, time, unread
 * count and a platform flag.
 */
package cn.lorrolor.api.inf.outer;

/** Tells the app about unread messages while the chat window is closed. */
public interface OnUnreadMsgListener {

    void onUnReadMsg(String settingId, String waiterName, String msgContent, long msgTime, int unreadCount, boolean isPlatform);
}
