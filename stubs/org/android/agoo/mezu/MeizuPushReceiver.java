// Stand-in for the UMeng vendor push channels (org.android.agoo), not served: nothing registers.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onMessage(context, intent);
    }

    public void onMessage(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, String message) {
    }
}
