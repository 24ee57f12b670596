// Stand-in for JiGuang one-tap phone verification (cn.jiguang.verifysdk), not served: sign-in is not available, so the user stays not signed in.
// Verification is never enabled; every request answers with the SDK's failure codes.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    public static final int CODE_INIT_FAILED = 8004;
    public static final int CODE_PRELOGIN_FAILED = 7001;
    public static final int CODE_TOKEN_FAILED = 2003;
    public static final int CODE_LOGIN_FAILED = 6001;
    private static final String UNAVAILABLE = "verification service not available";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        if (callback != null) callback.onResult(CODE_INIT_FAILED, UNAVAILABLE);
    }

    /**
     * Always false here, where the SDK reports whether the current network supports verification.
     */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) listener.onResult(CODE_PRELOGIN_FAILED, UNAVAILABLE);
    }

    public static void getToken(Context context, int timeout, VerifyListener listener) {
        if (listener != null) listener.onResult(CODE_TOKEN_FAILED, UNAVAILABLE, "");
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) listener.onResult(CODE_LOGIN_FAILED, UNAVAILABLE, "");
    }

    /**
     * The config is ignored; the SDK applies it to its sign-in page.
     */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void dismissLoginAuthActivity() {
    }
}
