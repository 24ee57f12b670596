/*
 * Keeps a received member join-or-leave packet. Its only method also updates the inherited
 * converid as a side effect.
 */
package cn.lorrolor.conversation.receive;

import cn.lorrolor.conversation.msgutil.BaseMsg;

import org.json.JSONObject;

/** A packet from the server with a member (agent or visitor) joining or leaving a conversation: passed on as its JSON when it has a body. */
public class RemoteNotifyConversationMemberInfo extends BaseMsg {

    private final JSONObject jo;

    public RemoteNotifyConversationMemberInfo(JSONObject jo) {
        this.jo = jo;
    }

    /** The packet as JSON ({"m", "head", "body"}), or "" when it has no body. */
    public String parseConversationMemberInfoJson() {
        if (jo == null || jo.optJSONObject("body") == null) {
            return "";
        }
        // Reached only when body is a JSON object; otherwise converid keeps its earlier value.
        converid = jo.optJSONObject("body").optString("converid", "");
        return jo.toString();
    }
}
