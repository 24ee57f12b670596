/*
 * A single-method callback that receives the linked address as a string.
 */
package cn.lorrolor.api.inf.outer;

/** Lets the app open an address that a message links. */
public interface OnUrlClickListener {

    void onUrlMsgClick(String url);
}
