/*
 * A single-method callback that receives each message as one string.
 */
package cn.lorrolor.api.inf.outer;

/** Gets each message that arrives, as JSON. */
public interface OnReceiveNMsgListener {

    void onReceiveNMsg(String msg);
}
