/*
 * A single-method callback given the view to fill, the message type and the message's parts.
 */
package cn.lorrolor.api.inf.outer;

import android.view.View;

/** Fills the app's own layout of a custom message. */
public interface OnShowCustomMsgListener {

    void onShowCustomMsgListener(View view, int msgType, String[] msgs);
}
