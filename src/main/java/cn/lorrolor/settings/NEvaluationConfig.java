/*
 * Reads the cached settings string under the siteId_templateId key and turns its evaluation array
 * into EvaluateInfo entries, in array order.
 */
package cn.lorrolor.settings;

import android.text.TextUtils;

import cn.lorrolor.manager.SDKCoreManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The rating levels of a site's customer-service group, from the group's settings kept by the
 * settings manager ("evaluation" of the chat window settings); none while they are not loaded.
 */
public class NEvaluationConfig {

    private final String siteId;
    private final String templateId;

    public NEvaluationConfig(String siteId, String templateId) {
        this.siteId = siteId;
        this.templateId = templateId;
    }

    public ArrayList<EvaluateInfo> getEvaluationConfigs() {
        ArrayList<EvaluateInfo> infos = new ArrayList<>();
        // The key joins with an underscore, e.g. "s1" and "t2" give "s1_t2". The cast expects
        // getConfig to return a String.
        String settings = (String) SDKCoreManager.getInstance().getConfig(siteId + "_" + templateId, "", "evaluation");
        // An empty or missing setting gives an empty list, never null.
        if (TextUtils.isEmpty(settings)) return infos;
        try {
            JSONArray levels = new JSONObject(settings).optJSONArray("evaluation");
            // A missing array ends the loop at once.
            for (int i = 0; levels != null && i < levels.length(); i++) {
                JSONObject level = levels.getJSONObject(i);
                infos.add(new EvaluateInfo(level.optInt("value"), level.optString("name")));
            }
        } catch (Exception e) {
            // Bad JSON keeps the levels already added before the failure.
            e.printStackTrace();
        }
        return infos;
    }
}
