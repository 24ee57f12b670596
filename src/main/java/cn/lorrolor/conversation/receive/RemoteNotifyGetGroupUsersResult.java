/*
 * Holds a received group-members packet. Its one method requires a JSON-object body, stores
 * body.converid in the inherited field and returns the packet text.
 */
package cn.lorrolor.conversation.receive;

import cn.lorrolor.conversation.msgutil.BaseMsg;

import org.json.JSONObject;

/** A packet from the server with the agents of a group: passed on as its JSON when it has a body. */
public class RemoteNotifyGetGroupUsersResult extends BaseMsg {

    private final JSONObject jo;

    public RemoteNotifyGetGroupUsersResult(JSONObject jo) {
        this.jo = jo;
    }

    /** The packet as JSON ({"m", "head", "body"}), or "" when it has no body. */
    public String parseJson() {
        if (jo == null || jo.optJSONObject("body") == null) {
            return "";
        }
        // converid is overwritten on every successful parse, so only the last call counts.
        converid = jo.optJSONObject("body").optString("converid", "");
        return jo.toString();
    }
}
