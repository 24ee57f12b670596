// Stand-in for the UMeng push SDK (com.umeng.message), not served: no push channel is reached.
// What the app does with a pushed message; none arrives here.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void handleMessage(Context context, UMessage msg) {
        if ("custom".equals(msg.display_type)) dealWithCustomMessage(context, msg); else dealWithNotificationMessage(context, msg);
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
