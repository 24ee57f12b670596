// Stand-in for JiGuang one-tap phone verification (cn.jiguang.verifysdk), not served: sign-in is not available, so the user stays not signed in.
package cn.jiguang.verifysdk.api;

public class LoginSettings {
    private boolean autoFinish = true;
    private int timeout = 10000;
    private AuthPageEventListener authPageEventListener;

    public void setAutoFinish(boolean autoFinish) { this.autoFinish = autoFinish; }

    public void setTimeout(int timeout) { this.timeout = timeout; }

    public void setAuthPageEventListener(AuthPageEventListener listener) { this.authPageEventListener = listener; }

    public AuthPageEventListener getAuthPageEventListener() { return authPageEventListener; }
}
