/*
 * Builds the JSON content of a text message from an NMsg; a JSONException is printed and the
 * object is returned with whatever keys were set before it.
 */
package cn.lorrolor.utils.common;

import cn.lorrolor.utils.entity.NMsg;

import org.json.JSONException;
import org.json.JSONObject;

/** Message content as the chat stores and sends it. */
public class NtMsgUtil {

    /** A text message's content: {"message": text, "sendstatus": its send state, "sys": 0}. */
    public static JSONObject getTextMsgJson(NMsg msg) {
        JSONObject json = new JSONObject();
        try {
            // Android's JSONObject removes a key whose value is null, so a null text leaves no
            // "message" key at all.
            json.put("message", msg.msgContent);
            json.put("sendstatus", msg.sendStatus);
            json.put("sys", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
