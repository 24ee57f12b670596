/*
 * Handles taps on custom-action push notifications by storing the message in App.pushMessage and
 * then either handling it now or starting MainActivity.
 */
package app.zalletix.sdk.umeng.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.zalletix.MainActivity;
import app.zalletix.common.App;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * @Description 友盟通知点击处理
 */

public class PushClickHandler extends UmengNotificationClickHandler {

    private Context context;

    public PushClickHandler(Context context) {
        this.context = context;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        if (msg != null){
            Log.e("友盟", "UNotificationClickHandler --"+msg.toString());
        }
        App.pushMessage = msg;
        // With any activity alive, the message is handled at once from its raw JSON (null string).
        // Otherwise MainActivity is started in a new task, since the callback context need not be
        // an Activity.
        if (App.activityList.size() > 0) {
            PushMessageHandler.getInstance(context).handleMessage(msg,null);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
