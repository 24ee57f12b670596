/*
 * Handles taps on Umeng notifications that carry a custom action. The message is saved to
 * App.pushMessage first. If App.activityList is non-empty, the message is routed at once through
 * PushUtils.onMsg; otherwise MainActivity is launched in a new task.
 */
package app.zalletix.sdk.umeng.push;

import android.content.Context;
import android.content.Intent;

import app.zalletix.MainActivity;
import app.zalletix.common.App;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class UNotificationClickHandler extends UmengNotificationClickHandler {

    private Context mContext;

    public UNotificationClickHandler(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        App.pushMessage = msg;
        if (App.activityList.size() > 0) {
            PushUtils.getPushUtils(context).onMsg(msg, null);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
