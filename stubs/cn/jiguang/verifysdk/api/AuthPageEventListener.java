// Stand-in for JiGuang one-tap phone verification (cn.jiguang.verifysdk), not served: sign-in is not available, so the user stays not signed in.
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
