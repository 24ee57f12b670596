/*
 * Three callbacks: type and value describe a started call, code and msg describe its result, and
 * account and reason describe a departure.
 */
package cn.lorrolor.api.inf.outer;

/** Tells the app about video calls: started, ended with a result, the other side left. */
public interface OnChatVideoMsgListener {

    void onStartChatVideo(int type, String value);

    void onChatVideoResult(int code, String msg);

    void onUserLeave(String account, String reason);
}
