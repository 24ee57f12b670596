// Stand-in for the UMeng vendor push channels (org.android.agoo), not served: nothing registers.
package org.android.agoo.xiaomi;

public class MiPushRegistar {
    /**
     * Does nothing here; the library's register sets up that vendor's push channel.
     */
    public static void register(android.content.Context context, String appId, String appKey) {
    }
}
