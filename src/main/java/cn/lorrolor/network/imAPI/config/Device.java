/*
 * Describes the client device and renders it as a hand-built JSON object string, which the
 * handshake messages carry in their device field.
 */
package cn.lorrolor.network.imAPI.config;

import android.os.Build;

public class Device {

    public String id = "";
    private String deviceType = "android";
    private String os = "Android_" + Build.VERSION.RELEASE;

    @Override
    public String toString() {
        // deviceModel and browse are always written as empty strings; only id, deviceType and os
        // carry values.
        return "{" +
                "\"id\":" + "\"" + id + "\"" +
                ",\"deviceType\":" + "\"" + deviceType + "\"" +
                ",\"deviceModel\":" + "\"" + "\"" +
                ",\"os\":" + "\"" + os + "\"" +
                ",\"browse\":" + "\"" + "\"" +
                '}';
    }
}
