/*
 * Holds a received user-status packet as given. Its parse method copies the body's converid into
 * the inherited field and returns the whole packet as text.
 */
package cn.lorrolor.conversation.receive;

import cn.lorrolor.conversation.msgutil.BaseMsg;

import org.json.JSONObject;

/** A packet from the server with a user's status (online, offline): passed on as its JSON when it has a body. */
public class RemoteNotifyUserInformation extends BaseMsg {

    private final JSONObject jo;

    public RemoteNotifyUserInformation(JSONObject jo) {
        this.jo = jo;
    }

    /** The packet as JSON ({"m", "head", "body"}), or "" when it has no body. */
    public String parseUserInformationJson() {
        if (jo == null || jo.optJSONObject("body") == null) {
            return "";
        }
        // A bodiless packet returns before this line and leaves converid as it was.
        converid = jo.optJSONObject("body").optString("converid", "");
        return jo.toString();
    }
}
