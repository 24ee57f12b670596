/*
 * A plain mutable holder with one getter and one setter per field. No setter validates or converts
 * its value, and nothing is shared between instances.
 */
package cn.lorrolor.conversation.cManager;

/** One conversation of the visitor: its ids, times, raw information and rating state (evaluated 0 not yet rated). */
public class ConversationInfo {

    /**
     * The string ids all start null and stay null until set, so callers must check them before
     * use.
     */
    private String converid;
    private String requestID;
    private String templateid;
    /**
     * Kept as an unparsed string and returned exactly as it was stored.
     */
    private String conversationInfo;
    /**
     * The times are plain longs that start at 0 until set; their unit is whatever the caller
     * stores.
     */
    private long startTime;
    private long lastMsgTime;
    private long leaveConversationTime;
    /**
     * Starts at 0, so a new instance reads as not yet rated until setEvaluated changes it.
     */
    private int evaluated;
    /**
     * The three flags start false.
     */
    private boolean initiative_evaluate;
    private boolean enforcement_evaluate;
    /**
     * The accessors keep this spelling (isVistor_hasleave), so renaming the field also renames
     * public methods.
     */
    private boolean vistor_hasleave;

    public String getConverid() {
        return converid;
    }

    public void setConverid(String converid) {
        this.converid = converid;
    }

    public String getRequestID() {
        return requestID;
    }

    public void setRequestID(String requestID) {
        this.requestID = requestID;
    }

    public String getTemplateid() {
        return templateid;
    }

    public void setTemplateid(String templateid) {
        this.templateid = templateid;
    }

    public String getConversationInfo() {
        return conversationInfo;
    }

    public void setConversationInfo(String conversationInfo) {
        this.conversationInfo = conversationInfo;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public long getLeaveConversationTime() {
        return leaveConversationTime;
    }

    public void setLeaveConversationTime(long leaveConversationTime) {
        this.leaveConversationTime = leaveConversationTime;
    }

    public int getEvaluated() {
        return evaluated;
    }

    /**
     * Any int is accepted; only the meaning of 0 is stated on this class.
     */
    public void setEvaluated(int evaluated) {
        this.evaluated = evaluated;
    }

    /**
     * The underscore names carry into the accessor names, so callers use isInitiative_evaluate and
     * isEnforcement_evaluate.
     */
    public boolean isInitiative_evaluate() {
        return initiative_evaluate;
    }

    public void setInitiative_evaluate(boolean initiative_evaluate) {
        this.initiative_evaluate = initiative_evaluate;
    }

    public boolean isEnforcement_evaluate() {
        return enforcement_evaluate;
    }

    public void setEnforcement_evaluate(boolean enforcement_evaluate) {
        this.enforcement_evaluate = enforcement_evaluate;
    }

    public boolean isVistor_hasleave() {
        return vistor_hasleave;
    }

    public void setVistor_hasleave(boolean vistor_hasleave) {
        this.vistor_hasleave = vistor_hasleave;
    }
}
