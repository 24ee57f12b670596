// Stand-in for the UMeng push SDK (com.umeng.message), not served: no push channel is reached.
// Registration fails (there is no push service), so no device token and no message arrive;
// settings are kept.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private String resourcePackageName;
    private boolean notificationOnForeground = true;
    private int notificationPlaySound;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) callback.onFailure("-1", "push service not available");
    }

    public void enable(IUmengCallback callback) {
        if (callback != null) callback.onFailure("-1", "push service not available");
    }

    public void disable(IUmengCallback callback) {
        if (callback != null) callback.onSuccess();
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        if (callBack != null) callBack.onMessage(false, "push service not available");
    }

    public String getRegistrationId() {
        return "";
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.notificationClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setResourcePackageName(String packageName) {
        this.resourcePackageName = packageName;
    }

    public void setNotificaitonOnForeground(boolean onForeground) {
        this.notificationOnForeground = onForeground;
    }

    public void setNotificationPlaySound(int mode) {
        this.notificationPlaySound = mode;
    }
}
