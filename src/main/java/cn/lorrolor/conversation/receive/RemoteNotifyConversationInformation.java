/*
 * Wraps one received conversation-information packet. The parse method checks for a body, copies
 * its converid into the inherited field and hands back the whole packet text.
 */
package cn.lorrolor.conversation.receive;

import cn.lorrolor.conversation.msgutil.BaseMsg;

import org.json.JSONObject;

/** A packet from the server with the conversation's information (its id, the agents, the settings) after a chat request: passed on as its JSON when it has a body. */
public class RemoteNotifyConversationInformation extends BaseMsg {

    private final JSONObject jo;

    public RemoteNotifyConversationInformation(JSONObject jo) {
        this.jo = jo;
    }

    /** The packet as JSON ({"m", "head", "body"}), or "" when it has no body. */
    public String parseConversationInformationJson() {
        if (jo == null || jo.optJSONObject("body") == null) {
            return "";
        }
        // This runs only past the body check, so a bodiless packet leaves converid unchanged; a
        // body without the key sets it to "".
        converid = jo.optJSONObject("body").optString("converid", "");
        return jo.toString();
    }
}
