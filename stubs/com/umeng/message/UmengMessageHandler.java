// Stand-in for the UMeng push SDK (com.umeng.message), not served: no push channel is reached.
// What the app does with a pushed message: a notification message is posted as the notification
// getNotification builds (none when it builds none); none arrives unless a test hands one in.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void handleMessage(Context context, UMessage msg) {
        if ("custom".equals(msg.display_type)) dealWithCustomMessage(context, msg); else dealWithNotificationMessage(context, msg);
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification notification = getNotification(context, msg);
        if (notification != null) {
            context.getSystemService(NotificationManager.class).notify(String.valueOf(msg.msg_id), 0, notification);
        }
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }

    /** The notification's small icon: the app's own. */
    public int getSmallIconId(Context context, UMessage msg) {
        return context.getApplicationInfo().icon;
    }

    /** The notification's large icon: the app's icon as a bitmap (null when it has none). */
    public Bitmap getLargeIcon(Context context, UMessage msg) {
        return BitmapFactory.decodeResource(context.getResources(), getSmallIconId(context, msg));
    }
}
