/*
 * A single-method callback in which leftOrRight and msgContent describe the pressed message.
 */
package cn.lorrolor.api.inf.outer;

/** Lets the app handle a long press on a message. */
public interface OnMsgLongClickListener {

    void onMsgLongClick(int leftOrRight, String msgContent);
}
