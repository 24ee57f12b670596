/*
 * Lazy singleton, created under the class lock. getChatWindowSettings only forwards the appkey to
 * SettingsManager, with null as the second argument.
 */
package cn.lorrolor.settings;

/** The agent side's chat window settings: loaded like the visitor's, without a listener. */
public class WaiterSettingManager {

    private static WaiterSettingManager instance;

    public static synchronized WaiterSettingManager getInstance() {
        if (instance == null) {
            instance = new WaiterSettingManager();
        }
        return instance;
    }

    public void getChatWindowSettings(String appkey) {
        SettingsManager.getInstance().getChatWindowSettings(appkey, null);
    }
}
