/*
 * Message handler installed on the Umeng PushAgent. Custom messages are logged, and their click is
 * tracked on the main thread. For notification messages, the PushEventListener is told of the
 * message before a notification is built. builder_id 1 gets a notification from the app's
 * upush_notification layout; every other id uses the SDK default.
 */
package app.draleria.umengcenter.push;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import app.draleria.umengcenter.R;

import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class CustomMessageHandler extends UmengMessageHandler {
	private Context context;
	private PushEventListener pushEventListener;
	public CustomMessageHandler(Context context, PushEventListener pushEventListener){
		this.context = context;
		this.pushEventListener=pushEventListener;
	}

	/**
	 * 自定义消息的回调方法
	 */
	@Override
	public void dealWithCustomMessage(final Context context, final UMessage message) {
		if(message != null){
			Log.e("友盟", "UMessageHandler-dealWithCustomMessage-"+message.toString());
		}
		// The post goes to the looper of the context argument, so trackMsgClick runs on the main
		// thread whichever thread delivered the message.
		new Handler(context.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// 自定义消息的点击统计
				UTrack.getInstance(context.getApplicationContext()).trackMsgClick(message);
			}
		});
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.O)
	public Notification getNotification(Context context, UMessage msg) {
		if(msg != null){
			Log.e("友盟", "UMessageHandler-getNotification-"+msg.toString());
		}
		if(pushEventListener != null){
			pushEventListener.pushEvent(msg);
		}
		switch (msg.builder_id) {
			case 1:
				// The builder and the icon lookups use the constructor's context, while the layout
				// package comes from the context argument. The channel id is "miscellaneous".
				NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context,"miscellaneous");
				RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
						R.layout.upush_notification);
				myNotificationView.setTextViewText(R.id.notification_title, msg.title);
				myNotificationView.setTextViewText(R.id.notification_text, msg.text);
				// Both image slots in the layout show the small icon.
				myNotificationView.setImageViewResource(R.id.notification_large_icon1,
						getSmallIconId(this.context, msg));
				myNotificationView.setImageViewResource(R.id.upush_notification2,
						getSmallIconId(this.context, msg));
				builder.setContent(myNotificationView);
				builder.setSmallIcon(getSmallIconId(this.context, msg))
						.setLargeIcon(getLargeIcon(this.context, msg))
						.setTicker(msg.ticker)
						.setAutoCancel(true);

				return builder.build();
			default:
				//其他builder_id使用默认通知
				return super.getNotification(this.context, msg);
		}
	}
}
