/*
 * Delivers a connection step's outcome: parsed JSON on success, or a bare failure.
 */
package cn.lorrolor.network.utils;

import org.json.JSONObject;

/** The answer of a connection step: its JSON, or a failure. */
public interface NConnectionCallback {

    void onSuccessed(JSONObject jsonObject);

    void onFailed();
}
