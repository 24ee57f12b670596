/*
 * A single-method callback carrying the setting id, template name, the agent's id, name and icon,
 * the message content, the time, the unread count and a platform flag.
 */
package cn.lorrolor.api.inf.outer;

/** Tells the app about unread messages while the chat window is closed, with the sender and template. */
public interface OnUnreadNMsgListener {

    void onUnReadNMsg(String settingId, String templateName, String waiterId, String waiterName, String waiterIcon, String msgContent, long msgTime, int unreadCount, boolean isPlatform);
}
