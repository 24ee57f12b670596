/*
 * Tracks whether the app is in the foreground and whether the chat screen is showing, by counting
 * activity callbacks once init has registered the single instance with the Application. A switch
 * is detected when started equals stopped: checked before the start increment, it means nothing
 * was visible; checked after the stop increment, it means the last visible activity has stopped.
 * On each switch every non-null listener is told, a non-empty conversation id is left on the way
 * to the background, and the device status goes to the push manager. Activities named in
 * unCheckList set isWhiteList, which suppresses these switches until such an activity is
 * destroyed.
 */
package cn.lorrolor.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import cn.lorrolor.imfsm.NImLifecycleManager;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.push.PushManagerFactory;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "app声明周期";

    /**
     * Copy-on-write, so listeners may register or remove themselves while a notification loop is
     * iterating.
     */
    private static final Set<OnActivityAlterListener> LISTENERS = new CopyOnWriteArraySet<OnActivityAlterListener>();
    private static final LifecycleHandler INSTANCE = new LifecycleHandler();

    /**
     * These flags and counters are static and so shared by every caller, while the fields below
     * belong to the single instance.
     */
    private static boolean sInChatWindow;
    private static int resumed;
    private static int paused;
    private static int started;
    private static int stopped;
    private static boolean isAppInForeground;

    /**
     * Set only when the app moves to the background, so it reads 0 until that first happens.
     */
    private long sLastAlteredIntoBackgroundTime;

    /**
     * Entries are compared against Activity.getLocalClassName().
     */
    private List<String> unCheckList = new ArrayList<>();

    private String chatWindowName = "cn.lorrolor.newchatwindow.ChatActivity";

    /**
     * Starts at -1 so the first updatePushStatus call always reports, whatever the status is.
     */
    private int lastStatus = -1;
    /**
     * One flag covers all unchecked activities: it is set in onActivityCreated and cleared only
     * when an activity from unCheckList is destroyed.
     */
    private boolean isWhiteList;

    private LifecycleHandler() {
        resumed = paused = started = stopped = 0;
        unCheckList.add("cn.lorrolor.album.ShowAlbumActivity");

    }

    public interface OnActivityAlterListener {

        void onAppBackToFore();

        void onAppForeToBack();

        void onEnterChatWindow();

        void onLeaveChatWindow();
    }

    public static LifecycleHandler getInstance() {

        return INSTANCE;
    }

    /**
     * Each call registers the callbacks with the application again, while the listener set ignores
     * a repeated listener.
     */
    public void init(Application application) {

        if (null == application)
            throw new NullPointerException("application is null");

        application.registerActivityLifecycleCallbacks(INSTANCE);
        registerListener(NImLifecycleManager.APP_STATUS_LISTENER);

    }

    public void registerListener(OnActivityAlterListener listener) {

        LISTENERS.add(listener);
    }

    public void removeListener(OnActivityAlterListener listener) {

        LISTENERS.remove(listener);
    }

    public boolean isInChatWindow() {

        return sInChatWindow;
    }

    public long getLastAlteredIntoBackgroundTime() {
        return sLastAlteredIntoBackgroundTime;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        // Cleared first so that the flag reflects only the activity being created now.
        isWhiteList = false;

        // Activities in the unchecked list do not trigger foreground/background changes
        if (unCheckList.size() != 0) {
            for (String name : unCheckList) {
                if (name.equals(activity.getLocalClassName())) {
                    isWhiteList = true;
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {

        // With one activity, started and stopped are both 0 here, so the check passes and the app
        // is marked foreground before started becomes 1.
        if (isAppShowFromBackground() && !isWhiteList) {
            isAppInForeground = true;
            notifyForeBackAlter();
        }
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {

        // Entering is signalled on resume but leaving only on stop, so a paused but still visible
        // chat screen still counts as open.
        if (activity.getLocalClassName().equals(chatWindowName)) {
            sInChatWindow = true;
            NLogger.t("聊窗监听").d( " 进入聊窗");
            notifyChatWindowAlter();
        }
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {

        paused++;
    }

    @Override
    public void onActivityStopped(Activity activity) {

        stopped++;
        if (activity.getLocalClassName().equals(chatWindowName) && !isWhiteList) {
            sInChatWindow = false;
            NLogger.t("聊窗监听").d( " 退出聊窗");
            notifyChatWindowAlter();
        }

        // Continuing the one-activity trace, stopped has just become 1, which equals started, so
        // the app is now in the background.
        if (isAppInBackground() && !isWhiteList) {
            isAppInForeground = false;
            sLastAlteredIntoBackgroundTime = System.currentTimeMillis();
            notifyForeBackAlter();
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        if (unCheckList.contains(activity.getLocalClassName())) {
            isWhiteList = false;
        }
    }



    private boolean isAppShowFromBackground() {



        return started == stopped;
    }

    public boolean isApplicationInForeground() {

        return isAppInForeground;
    }

    private boolean isAppInBackground() {


        return started == stopped;
    }

    public void notifyForeBackAlter() {

        if (LISTENERS.size() > 0) {

            for (OnActivityAlterListener listener : LISTENERS) {
                if (null != listener) {
                    if (isApplicationInForeground())
                        listener.onAppBackToFore();
                    else {
                        // This runs inside the loop, so leaveConversation is called once for every
                        // listener present.
                        if (GlobalUtilFactory.getGlobalUtil() != null && !TextUtils.isEmpty(GlobalUtilFactory.getGlobalUtil().converId)){
                            SDKCoreManager.getInstance().leaveConversation(GlobalUtilFactory.getGlobalUtil().converId);
                        }
                        listener.onAppForeToBack();
                    }
                    // Status 1 is sent when IM is not available and 0 otherwise, once per
                    // listener, but updatePushStatus drops the repeats.
                    if (!NImLifecycleManager.isImAvaliable()) {
                        updatePushStatus(1);
                    } else {
                        updatePushStatus(0);
                    }
                }

            }
        }
    }

    /**
     * Reports only on a change, e.g. 0 then 0 sends once, and 0 then 1 sends twice.
     */
    private void updatePushStatus(int status) {
        if (this.lastStatus == status) {
            return;
        }
        this.lastStatus = status;

        if (PushManagerFactory.getInstance() != null) {
            PushManagerFactory.getInstance().reportDeviceStatus(status, 1000L);
        }
    }

    private void notifyChatWindowAlter() {

        if (LISTENERS.size() > 0) {

            for (OnActivityAlterListener listener : LISTENERS) {
                if (null != listener) {
                    if (isInChatWindow())
                        listener.onEnterChatWindow();
                    else
                        listener.onLeaveChatWindow();

                }
            }
        }
    }
}
