/*
 * Holds the site id and server header, and serializes them to JSON under the lower-case keys
 * serverheader and siteid, returning null if building the JSON throws.
 */
package cn.lorrolor.utils.base;

import org.json.JSONObject;

public class GlobalConfig {

    public String siteId;
    public String serverHeader;

    public GlobalConfig() {
        serverHeader = "https://gateway.example/client-init";
        siteId = "";
    }

    public String toJsonString() {
        try {
            JSONObject json = new JSONObject();
            json.put("serverheader", serverHeader);
            json.put("siteid", siteId);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
