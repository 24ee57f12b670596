// Stand-in for the UMeng share SDK (com.umeng.socialize), not served: no share or sign-in app is reached.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
