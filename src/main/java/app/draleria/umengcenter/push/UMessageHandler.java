/*
 * Customizes how Umeng push messages are handled. Custom messages are recorded as clicks on the
 * main thread. Notification messages are first reported to the optional PushEventListener and then
 * built either from the app's own RemoteViews layout or by the superclass.
 */
package app.draleria.umengcenter.push;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import android.widget.RemoteViews;

import app.draleria.umengcenter.R;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class UMessageHandler extends UmengMessageHandler {

    private Context context;
    /**
     * May be null; getNotification then skips the report.
     */
    private PushEventListener listener;

    public UMessageHandler(Context context, PushEventListener pushEventListener) {
        this.context = context;
        this.listener = pushEventListener;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // Posting to a handler on the main looper runs trackMsgClick on the UI thread; it uses the
        // Context argument, not the field.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification getNotification(Context notificationContext, UMessage msg) {
        if (listener != null) {
            listener.pushEvent(msg);
        }
        Notification notification;
        // builder_id chooses the layout. 1 selects the custom upush_notification layout on the
        // "miscellaneous" channel; any other id, e.g. 0, falls to the superclass's default
        // notification.
        switch (msg.builder_id) {
            case 1:
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "miscellaneous");
                RemoteViews myNotificationView = new RemoteViews(notificationContext.getPackageName(), R.layout.upush_notification);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                // The small icon resolved for the message fills both image views in the layout, as
                // well as the builder's small icon.
                myNotificationView.setImageViewResource(R.id.notification_large_icon1, getSmallIconId(context, msg));
                myNotificationView.setImageViewResource(R.id.upush_notification2, getSmallIconId(context, msg));
                //自定义通知布局
                builder.setContent(myNotificationView);
                builder.setSmallIcon(getSmallIconId(context, msg))
                        .setLargeIcon(getLargeIcon(context, msg))
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);

                notification = builder.build();
                break;
            default:
                notification =  super.getNotification(context, msg);
                break;
        }
        return notification;
    }
}
