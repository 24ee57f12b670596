package app.zalletix.common.base;

import android.os.Handler;
import android.os.Looper;

import app.zalletix.common.LoginManager;

import com.android.net.remote.GsonProvider;
import com.google.gson.JsonElement;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Watches every answer for the expired-login code (990406) and then, on the main thread, has
 * LoginManager end the session and open the login screen. The answer itself passes on unchanged.
 */
public class TokenErrorInterceptor implements Interceptor {

    public static final String TOKEN_INVALID = "990406";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody peek = response.peekBody(1024 * 1024);
        try {
            JsonElement root = GsonProvider.getInstance().getParser().parse(peek.string());
            JsonElement code = root.isJsonObject() ? root.getAsJsonObject().get("code") : null;
            if (code != null && code.isJsonPrimitive() && TOKEN_INVALID.equals(code.getAsString())) {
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
