/*
 * A single-method callback given a success flag and the content of the message concerned.
 */
package cn.lorrolor.api.inf.outer;

/** Tells whether a message was sent. */
public interface OnSendMsgResultListener {

    void onSendMsgResult(boolean success, String msgContent);
}
