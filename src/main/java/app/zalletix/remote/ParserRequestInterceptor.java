/*
 * Adds token, signing, channel and client headers to each outgoing request, then, unless turned
 * off, unwraps the server's JSON envelope in the response. intercept builds the new request,
 * passes it down the chain, and hands the response to dealBaseResponse. That method either throws
 * for a result code other than "0" or rebuilds the body so it holds only the data payload. The
 * flag is fixed at construction.
 */
package app.zalletix.remote;

import android.text.TextUtils;

import app.zalletix.R;
import app.zalletix.api.RequestSigner;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.draleria.bussinessutils.utils.DeviceUtils;

import com.android.net.remote.GsonProvider;
import com.android.net.remote.HttpException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.reactivex.annotations.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * 使用Interceptor对请求进行封装
 */

public class ParserRequestInterceptor implements Interceptor {
    private JsonParser parser = GsonProvider.getInstance().getParser();

    private volatile boolean isNeedDealResponse = true;


    public ParserRequestInterceptor() {
    }

    public ParserRequestInterceptor(boolean isNeedDealResponse) {
        this.isNeedDealResponse = isNeedDealResponse;
    }

    @NotNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        String token = Constants.getToken();

        String channelNo = App.getContext().getString(R.string.easy_channel_no);
        String appVersion = "1.2.0";

        Request.Builder requestBuild = chain.request().newBuilder();

        if (!TextUtils.isEmpty(token)) {
            requestBuild.addHeader("x-qqw-token", token);
        }

        // The signer receives the untouched original request along with the builder, so it sees
        // the request without the token header added above or the headers added below.
        RequestSigner.addRequestSignature(chain.request(), requestBuild);

        if (!TextUtils.isEmpty(channelNo)) {
            requestBuild.addHeader("x-qqw-channel-no", channelNo);
            requestBuild.addHeader("channelNo", channelNo);
        }

        if (!TextUtils.isEmpty(appVersion)) {
            requestBuild.addHeader("clentVersion", appVersion);
        }

        requestBuild.addHeader("clentType", DeviceUtils.getPhoneModel());
        requestBuild.addHeader("x-qqw-client-type", DeviceUtils.getPhoneModel());

        if (!TextUtils.isEmpty(channelNo) && !TextUtils.isEmpty(appVersion)) {
            // With channel "c" and version "1.2.0" this gives "android-c-1.2.0".
            requestBuild.addHeader("x-qqw-client-version", "android" + '-' + channelNo + '-' + appVersion);
        }

        Request request = requestBuild.build();

        Response response = chain.proceed(request);
        if (isNeedDealResponse) {
            response = dealBaseResponse(response);
        }
        return response;
    }

    private Response dealBaseResponse(Response response) throws IOException {
        ResponseBody resBody = response.body();


        if (resBody != null) {

            // Reading charStream consumes the body, so a new body has to be built below before the
            // response is returned. A root that is not a JSON object throws JsonParseException,
            // which is unchecked rather than an IOException.
            JsonElement rootElement = parser.parse(resBody.charStream());

            if (!rootElement.isJsonObject()) {
                throw new JsonParseException("Root is not JsonObject");
            }

            JsonObject rootJsonObject = rootElement.getAsJsonObject();

            // Any code other than "0" throws HttpException with the message, which is empty when
            // missing or JSON null. The one exception is 990406, which calls dealTokenInvalid and
            // lets the response continue to be unwrapped. The code is read as a string, so a
            // numeric 0 also passes.
            if (rootJsonObject.get("code") != null) {
                String code = rootJsonObject.get("code").getAsString();

                String message = "";
                if (rootJsonObject.get("message") != null && !rootJsonObject.get("message").isJsonNull()) {
                    message = rootJsonObject.get("message").getAsString();
                }
                if (!code.equals("0")) {

                    if (code.equals("990406")) {
                        LoginManager.getInstance().dealTokenInvalid();
                    } else {
                        throw new HttpException(code, message);
                    }
                }
            }

            String res = rootJsonObject.toString();

            // For example, {"code":"0","data":{"id":1}} becomes {"id":1}; when data is absent or
            // JSON null, the whole envelope is passed on.
            if (rootJsonObject.has("data")) {
                JsonElement content = rootJsonObject.get("data");

                if (!content.isJsonNull()) {
                    res = content.toString();
                }
            }

            // The rebuilt body keeps the original content type.
            response = response.newBuilder().body(ResponseBody.create(resBody.contentType(), res)).build();

        }

        return response;
    }
}
