/*
 * A plain data holder with public fields; the unread count is kept as a string that starts at "0".
 */
package cn.lorrolor.utils.entity;

/** One row of the conversation list: the other side, the last message, its time and the unread count. */
public class LorrolorChatListBean {
    public String targetId;
    public String targetName;
    public String targetIcon;
    public String templateName;
    public String waiterId;
    public String lastMsgContent;
    public long lastMsgTime;
    public String unReadMsgCount = "0";
    public boolean isPlatform;
}
