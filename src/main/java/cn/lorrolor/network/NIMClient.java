/*
 * Lazily creates a single Inner2outerImp on the first getInstance call and returns that same
 * object, typed as Inner2outer, to every later caller.
 */
package cn.lorrolor.network;

import cn.lorrolor.network.imAPI.Inner2outer;
import cn.lorrolor.network.imAPI.Inner2outerImp;

public class NIMClient {
    /**
     * 单例实例
     */
    private static Inner2outer nimClient;

    private NIMClient() {
    }

    public static Inner2outer getInstance() {
        if (nimClient == null) {
            synchronized (cn.lorrolor.network.NIMClient.class) {
                if (nimClient == null) {
                    nimClient = new Inner2outerImp();
                }
            }
        }
        return nimClient;
    }
}
