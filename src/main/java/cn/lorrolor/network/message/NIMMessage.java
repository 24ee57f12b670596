/*
 * Mutable holder for one message in either direction, passed between IMMessageRouter,
 * MessageCreater and the connection. type selects which fields matter: MessageCreater handles 0
 * handshake, 1 keep-alive, 2 disconnect, 5 order, 6 text and 8 result. expire holds a send time
 * rather than an expiry: the router stamps it in sendMsg and measures timeouts from it, and
 * received order messages take it from the order payload.
 */
package cn.lorrolor.network.message;

public class NIMMessage {

    /**
     * 服务器推送消息版本号
     */
    private long versionid;

    /**
     * 客户端自己生产的消息ID
     */
    private String messageid;

    /**
     * 消息类型(文字, 操作 ....)
     */
    private int type;

    /**
     * 消息的子类型
     */
    private int subType;

    /**
     * 当前需要发送消息的客户端
     */
    private String fromUser;

    /**
     * 消息的发送者
     */
    private String fromConversation;

    /**
     * 消息接收者
     */
    private String toUser;

    /**
     * 站点id
     */
    private String siteid;

    /**
     * The router's version check forwards a version only when this is 1; it defaults to 0, and
     * probufToMessage does not set it.
     */
    public int getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    /**
     * sdk 链接状态
     * 0 断开链接
     * 1 保持链接，接受服务器推送消息并同步消息
     */
    private int connectionType;

    /**
     * 消息内容
     */
    private String contentString;

    /**
     * 目标消息ID
     */
    private String targetid;

    /**
     * 消息有效时长
     */
    private long validtime;

    /**
     * 消息内容
     */
    private String content;
    /**
     * 消息发出时间, 用于判断发送超时
     */
    private long expire;

    /**
     * Filled only for received order messages; when a type 5 acknowledgement resolves a pending
     * send, the router passes it to the listener as the send result time. Stays 0 if never set.
     */
    private long serverMsgTime;

    public long getServerMsgTime() {
        return serverMsgTime;
    }

    public void setServerMsgTime(long serverMsgTime) {
        this.serverMsgTime = serverMsgTime;
    }

    public long getVersionid() {
        return versionid;
    }

    public void setVersionid(long versionid) {
        this.versionid = versionid;
    }

    public String getMessageid() {
        return messageid;
    }

    /**
     * The router uses this as the key of its pending-send map, where null is not allowed.
     */
    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getFromConversation() {
        return fromConversation;
    }

    public void setFromConversation(String fromConversation) {
        this.fromConversation = fromConversation;
    }

    public String getToConversation() {
        return toConversation;
    }

    public void setToConversation(String toConversation) {
        this.toConversation = toConversation;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getContentString() {
        return contentString;
    }

    public void setContentString(String contentString) {
        this.contentString = contentString;
    }

    public String getTargetid() {
        return targetid;
    }

    public void setTargetid(String targetid) {
        this.targetid = targetid;
    }

    public long getValidtime() {
        return validtime;
    }

    public void setValidtime(long validtime) {
        this.validtime = validtime;
    }

    public long getExpire() {
        return expire;
    }

    /**
     * sendMsg overwrites this with the current time, and probufToMessage with the order payload's
     * value.
     */
    public void setExpire(long expire) {
        this.expire = expire;
    }

    /**
     * Optional header field; messageToProbuf skips it when null.
     */
    private String toConversation;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    /**
     * Leaves out connectionType, siteid and serverMsgTime; the router logs this string for every
     * message it sends or receives.
     */
    @Override
    public String toString() {
        return "NIMMessage{" +
                "versionid=" + versionid +
                ", messageid='" + messageid + '\'' +
                ", type=" + type +
                ", subType=" + subType +
                ", fromUser='" + fromUser + '\'' +
                ", fromConversation='" + fromConversation + '\'' +
                ", toUser='" + toUser + '\'' +
                ", toConversation='" + toConversation + '\'' +
                ", contentString='" + contentString + '\'' +
                ", targetid='" + targetid + '\'' +
                ", validtime=" + validtime +
                ", expire=" + expire +
                ", content='" + content + '\'' +
                '}';
    }

    /**
     * Package-private while the setter is public, so only classes in this package, such as
     * MessageCreater, read the subtype.
     */
    int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }
}
