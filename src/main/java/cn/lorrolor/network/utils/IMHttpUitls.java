/*
 * Sends blocking HTTP POST requests through one lazily built, shared OkHttp client and reports
 * each outcome as a map from a status code in text form to a result string. doPost is the only
 * public entry and delegates to xnPost. xnPost builds the request, executes it on the calling
 * thread, and turns the response or any exception into the map, so callers never see an exception.
 * The single instance comes from a holder class and is created on first use of getInstance.
 */
package cn.lorrolor.network.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class IMHttpUitls {

    private static OkHttpClient sClient;
    private SSLSocketFactory sSLSocketFactory;
    private X509TrustManager trustManager;

    public Map<String, String> doPost(String url, Map<String, String> params, Map<String, String> headers) {
        return xnPost(url, params, headers);
    }

    private IMHttpUitls() {

    }

    public static IMHttpUitls getInstance() {
        return XNHttpUitlsFactory.instance;
    }

    public Object readResolve() {
        return getInstance();
    }


    /**
     * HTTP 的post请求，context-Type是application/json
     */
    private Map<String, String> xnPost(String url, Map<String, String> params, Map<String, String> headers) {
        String value;
        Request.Builder requestBuilder = new Request.Builder();
        // The body sent is JSON only when params has action "json" and a "param" entry; otherwise
        // the POST goes out with an empty body.
        requestBuilder.addHeader("Content-Type", "application/json");
        Map<String, String> message = new HashMap<>();
        try {
            // addHeader appends rather than replaces, so a Content-Type passed in headers is sent
            // alongside the JSON one set above.
            if (headers != null && headers.size() != 0) {
                Set<Map.Entry<String, String>> set = headers.entrySet();
                for (Map.Entry<String, String> entry : set) {
                    requestBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            }

            RequestBody requestBody = RequestBody.create(null, new byte[0]);
            if (params != null && "json".equals(params.get("action"))) {
                value = params.get("param");
                requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), value);
            }
            requestBuilder.post(requestBody).url(url);

            Request request = requestBuilder.build();
            Call call = client().newCall(request);
            Response response = call.execute();
            int responseCode = response.code();

            // Only 200 counts as success; the body text is stored under key "10", which is
            // im_connect_successed turned into text by + "".
            if (responseCode == 200) {
                ResponseBody responseBody = response.body();
                value = Objects.requireNonNull(responseBody).string();
                message.put(NConstant.im_connect_successed + "", value);
            } else if (responseCode / 100 == 3) {
                Headers accountHeaders = response.headers();
                String urlLocation = accountHeaders.get("Location");
                message.putAll(xnPost(urlLocation, params, headers));
            } else {
                // Any other status, e.g. 404, yields key "20" with the status code appended to the
                // label text.
                message.put(NConstant.im_user_disconnected + "", "状态码　：" + responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Network errors, timeouts and failures while building the request all end here under
            // the same key "20", with the exception's message as the value.
            message.put(NConstant.im_user_disconnected + "", e.getLocalizedMessage());
        }
        return message;
    }

    /**
     * Built once and kept in a static field, so every call shares its connection pool and
     * settings.
     */
    private OkHttpClient client() {
        if (sClient == null) {
            synchronized (OkHttpClient.class) {
                if (sClient == null) {
                    sClient = create();
                }
            }
        }
        return sClient;
    }

    private OkHttpClient create() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        List<Protocol> listProtocol = new ArrayList<>();
        listProtocol.add(Protocol.HTTP_1_1);
        builder.protocols(listProtocol);
        builder.connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .followRedirects(true);
        // Custom TLS is applied only when both the socket factory and the trust manager are
        // non-null; otherwise the platform defaults stand.
        if (sSLSocketFactory != null && trustManager != null) {
            builder.sslSocketFactory(sSLSocketFactory, trustManager);
        }

        OkHttpClient build = builder.build();
        build.dispatcher().setMaxRequestsPerHost(10);
        return build;
    }

    private static class XNHttpUitlsFactory {
        private static IMHttpUitls instance = new IMHttpUitls();
    }
}
