/*
 * Adds login, signature, channel and client headers to each request passing through it, then by
 * default rewrites the JSON reply so callers receive only its "data" part. intercept builds the
 * new request from the original, lets RequestSigner add nonce and signature headers, and proceeds.
 * unwrapResponse then parses the body once, turns any "code" other than "0" into an HttpException,
 * and swaps the body for "data" when that is present and non-null.
 */
package app.zalletix.api;

import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.draleria.bussinessutils.utils.DeviceUtils;

import com.android.net.remote.GsonProvider;
import com.android.net.remote.HttpException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ApiInterceptor implements Interceptor {

    private JsonParser jsonParser = GsonProvider.getInstance().getParser();
    /**
     * Defaults to true; when false the reply passes through untouched and callers get the full
     * envelope.
     */
    private volatile boolean shouldUnwrap = true;

    public ApiInterceptor() {

    }

    public ApiInterceptor(boolean shouldUnwrap) {
        this.shouldUnwrap = shouldUnwrap;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = AppConfig2.getLoginToken();
        String channelNo = App.getInstance().getString(R.string.easy_channel_no);
        Request.Builder builder = chain.request().newBuilder();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("x-qqw-token", token);
        }
        // Signs chain.request(), not the builder, so the headers added here never enter the signed
        // string; only the original body or query does.
        RequestSigner.addRequestSignature(chain.request(), builder);
        if (!TextUtils.isEmpty(channelNo)) {
            builder.addHeader("x-qqw-channel-no", channelNo);
            builder.addHeader("channelNo", channelNo);
        }
        String clentVersion = "1.3.7";
        if (!TextUtils.isEmpty(clentVersion)) {
            builder.addHeader("clentVersion", clentVersion);
        }
        builder.addHeader("clentType", DeviceUtils.getPhoneModel());
        builder.addHeader("x-qqw-client-type", DeviceUtils.getPhoneModel());
        if (!TextUtils.isEmpty(channelNo) && !TextUtils.isEmpty(clentVersion)) {
            // With channel "A1" this header reads "android-A1-1.3.7".
            builder.addHeader("x-qqw-client-version", "android-" + channelNo + "-" + clentVersion);
        }
        Response response = chain.proceed(builder.build());
        return shouldUnwrap ? unwrapResponse(response) : response;
    }

    private Response unwrapResponse(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        // Reading through charStream consumes the body, which is why a new ResponseBody is built
        // below; a root that is not an object is rejected with JsonParseException.
        JsonElement element = jsonParser.parse(body.charStream());
        if (!element.isJsonObject()) {
            throw new JsonParseException("Root is not JsonObject");
        }
        JsonObject jsonObject = element.getAsJsonObject();
        if (jsonObject.get("code") != null) {
            String code = jsonObject.get("code").getAsString();
            String message = "";
            if (jsonObject.get("message") != null && !jsonObject.get("message").isJsonNull()) {
                message = jsonObject.get("message").getAsString();
            }
            if (!code.equals("0")) {
                // Code "990406" also calls handleExpiredSession, and the same HttpException is
                // still thrown afterwards.
                if (code.equals("990406")) {
                    UserSessionManager.getInstance().handleExpiredSession();
                }
                throw new HttpException(code, message);
            }
        }
        // Example: {"code":"0","data":{"id":1}} becomes {"id":1}, while {"code":"0","data":null}
        // or a reply without "data" keeps the whole object; a reply without "code" skips the error
        // check.
        String newBody = jsonObject.toString();
        if (jsonObject.has("data")) {
            JsonElement data = jsonObject.get("data");
            if (!data.isJsonNull()) {
                newBody = data.toString();
            }
        }
        return response.newBuilder().body(ResponseBody.create(body.contentType(), newBody)).build();
    }
}
