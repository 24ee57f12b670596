/*
 * A plain mutable holder of one agent's data, with a getter and a setter per field and no checks
 * on any value.
 */
package cn.lorrolor.conversation.cManager;

/** An agent in the conversation: id, shown name, picture, signature and chat status. */
public class WaiterInfo {

    /**
     * The strings start null until set.
     */
    private String userId;
    private String showName;
    /**
     * Holds whatever string the caller sets; nothing here loads or checks it.
     */
    private String portrait;
    private String signature;
    /**
     * Starts at 0; its values are not interpreted anywhere in this class.
     */
    private int chatStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getChatStatus() {
        return chatStatus;
    }

    public void setChatStatus(int chatStatus) {
        this.chatStatus = chatStatus;
    }
}
