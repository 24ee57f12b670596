/*
 * Extends the push library's vendor receiver. Both overridden callbacks only forward to the
 * superclass, so arriving notifications and messages get the library's handling.
 */
package app.zalletix;

import android.content.Context;
import android.content.Intent;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuReceiver extends MeizuPushReceiver {

    @Override
    public void onNotifyMessageArrived(Context context, String message) {
        super.onNotifyMessageArrived(context, message);
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
    }
}
