/*
 * Each call sends the request on first. If the request went with a login token that is still
 * current afterwards, it peeks at the body's JSON for a top-level code field. A match schedules
 * LoginManager.dealTokenInvalid on the main looper. Parse failures are swallowed, and the response
 * is always returned as it was received.
 */
package app.zalletix.common.base;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;

import com.android.net.remote.GsonProvider;
import com.google.gson.JsonElement;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Watches the answers to a signed-in request for the expired-login code (990406) and then, on the main
 * thread, has LoginManager end the session and open the login screen, unless the chain ended it already
 * or an interceptor further out signed the request in (the request library's ApiInterceptor ends it then).
 * The answer itself passes on unchanged.
 */
public class TokenErrorInterceptor implements Interceptor {

    public static final String TOKEN_INVALID = "990406";

    @Override
    public Response intercept(Chain chain) throws IOException {
        // With this header present, the request goes through with no check at all.
        if (chain.request().header("x-qqw-token") != null) {
            return chain.proceed(chain.request());
        }
        // Read before the call, so a token cleared or replaced meanwhile shows up in the
        // comparison below; an empty token means no one was signed in.
        String sent = Constants.getToken();
        Response response = chain.proceed(chain.request());
        // where an interceptor further in (ParserRequestInterceptor) already ended that login, the login screen is open
        if (TextUtils.isEmpty(sent) || !sent.equals(Constants.getToken())) {
            return response;
        }
        // A copy of at most 1024 × 1024 bytes, so the response's own body stays unread for the
        // caller.
        ResponseBody peek = response.peekBody(1024 * 1024);
        try {
            JsonElement root = GsonProvider.getInstance().getParser().parse(peek.string());
            JsonElement code = root.isJsonObject() ? root.getAsJsonObject().get("code") : null;
            // getAsString accepts a number as well, so both 990406 and "990406" match.
            if (code != null && code.isJsonPrimitive() && TOKEN_INVALID.equals(code.getAsString())) {
                // Posted because intercept runs off the main thread, and dealing with the expired
                // login opens the login screen.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        LoginManager.getInstance().dealTokenInvalid();
                    }
                });
            }
        } catch (RuntimeException notJson) {
            // not an envelope: nothing to check
        }
        return response;
    }
}
