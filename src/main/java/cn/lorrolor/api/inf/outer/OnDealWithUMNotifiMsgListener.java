/*
 * A single-method callback that receives the notification's message as one string.
 */
package cn.lorrolor.api.inf.outer;

/** Lets the app handle a chat push notification itself. */
public interface OnDealWithUMNotifiMsgListener {

    void onDealWithUMNotifiMsg(String msg);
}
