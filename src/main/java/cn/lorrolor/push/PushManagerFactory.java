/*
 * Lazily builds one shared IPushManager by loading an implementation class by name and calling its
 * static getInstance through reflection, then caches the result in a static field.
 */
package cn.lorrolor.push;

import cn.lorrolor.network.utils.NLogger.NLogger;

import java.lang.reflect.Method;

public class PushManagerFactory {

    private static IPushManager iPushManager = null;

    public static IPushManager getInstance() {
        try {
            if (iPushManager == null) {
                NLogger.i("PushManagerFactory", "创建push对象");
                // The push implementation is looked up by reflection
                Method m = Class.forName("cn.lorrolor.ntalkerchatpush.PushManager").getMethod("getInstance");
                iPushManager = (IPushManager) m.invoke(null);
            }
            return iPushManager;
        } catch (Exception e) {
            // Nothing is cached on failure, so the field stays null and the next call tries the
            // lookup again.
            return null;
        }
    }


}
