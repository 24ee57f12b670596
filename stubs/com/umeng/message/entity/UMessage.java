// Stand-in for the UMeng push SDK (com.umeng.message), not served: no push channel is reached.
// A pushed message as the SDK hands it over.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String ticker;
    public String custom;
    public String after_open;
    public String url;
    public String activity;
    public int builder_id;
    public Map<String, String> extra = new HashMap<>();
    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json;
        msg_id = json.optString("msg_id");
        title = json.optString("title");
        text = json.optString("text");
        ticker = json.optString("ticker");
        custom = json.optString("custom");
        builder_id = json.optInt("builder_id");
    }

    public JSONObject getRaw() {
        return raw;
    }

    @Override
    public String toString() {
        return String.valueOf(raw);
    }
}
