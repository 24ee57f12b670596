/*
 * Every call forwards to ActivityStack: finding an open screen by class, and closing one class's
 * screens or all of them. The single instance is created with the class, so getAppManager never
 * returns null.
 */
package app.zalletix.common;

/**
 * The open screens under the older name: ActivityStack keeps them.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /** The open screen of that class, or null. */
    public static android.app.Activity getActivity(Class<?> cls) {
        return ActivityStack.findActivity(cls);
    }

    public void finishAllActivity() {
        ActivityStack.getInstance().finishAll();
    }

    public void finishActivity(Class<?> cls) {
        ActivityStack.getInstance().finishActivityByClass(cls);
    }
}
