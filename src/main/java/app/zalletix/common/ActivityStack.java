/*
 * Keeps a static stack of activities that callers push onto, so any one can be found by class or
 * finished, or all finished at once. exitApp finishes everything and then ends the process. The
 * stack is shared by every caller, because the field is static and getInstance hands out one
 * lazily made object.
 */
package app.zalletix.common;

import android.app.Activity;
import android.content.Context;

import app.zalletix.center.ChangeAppLogoCenter;
import app.zalletix.util.VideoProxyManager;

import java.util.Stack;

/**
 * Activity堆栈式管理：用于完全退出应用，清除整个堆栈
 */

public class ActivityStack {

    private static Stack<Activity> activityStack = new Stack<>();
    private static ActivityStack instance;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * Activity入栈
     */
    public synchronized void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束指定Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The activity is removed before it is finished, so the stack never holds one on its
            // way out. finish is skipped when the activity is already finishing.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivityByClass(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                // The break is required: finishActivity removes from the stack being iterated, so
                // a further step would make the iterator throw ConcurrentModificationException.
                // Only the first activity of exactly this class is finished.
                break;
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        // Each entry is finished directly rather than through finishActivity, and the stack is
        // emptied in one step afterwards.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 得到指定类名的Activity
     */
    public static Activity findActivity(Class<?> cls) {
        if (activityStack != null) {
            // Iteration starts from the first activity pushed, so the oldest match wins.
            // Subclasses never match, because the classes are compared with equals.
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 退出应用程序
     */
    public void exitApp(Context context) {
        // Any exception raised along the way is swallowed.
        try {
            finishAll();
            ChangeAppLogoCenter.getInstance().checkIsChange(context);
            android.os.Process.killProcess(android.os.Process.myPid());
            //关闭videoProxy
            VideoProxyManager.INSTANCE.shutdown();
            System.exit(0);
        } catch (Exception ignored) {
        }
    }
}
