// Stand-in for the UMeng vendor push channels (org.android.agoo), not served: nothing registers.
package org.android.agoo.huawei;

public class HuaWeiRegister {
    /**
     * Does nothing here; the library's register sets up that vendor's push channel.
     */
    public static void register(android.app.Application application) {
    }
}
