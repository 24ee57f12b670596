/*
 * Reacts to the phone's call state: any state but idle, that is ringing or a call in progress,
 * posts START_STT through ObserverTools on the channel of that same constant, with the constant as
 * the message; a null context posts nothing.
 */
package cn.lorrolor.utils.common;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import cn.lorrolor.utils.entity.ObMsgBean;

/** Stops the chat's voice playback when a phone call rings or is taken. */
public class CustomPhoneStateListener extends PhoneStateListener {

    private final Context context;

    public CustomPhoneStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if (context != null && state != TelephonyManager.CALL_STATE_IDLE) {
            ObserverTools.getInstance(ObMsgBean.START_STT).setMsg(ObMsgBean.START_STT);
        }
    }
}
