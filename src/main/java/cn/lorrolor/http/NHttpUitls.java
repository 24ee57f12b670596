/*
 * Holds one shared instance that sends blocking HTTP GET, POST, file-download and multipart-upload
 * requests through a lazily built OkHttp client. Each public do* method first checks network
 * availability with the application context and returns an empty map (or null for downloads) when
 * that check fails. Otherwise it hands off to a private method that builds the request, runs it
 * synchronously on the calling thread and folds the outcome into a map. In that map, key "10"
 * holds the response body on status 200 and key "20" holds a status or exception message. The
 * trust manager and socket factory fields are read only in create(), which runs while the static
 * client is still null.
 */
package cn.lorrolor.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

public class NHttpUitls {
    /**
     * Applied to the client, together with sSLSocketFactory, only when both are non-null at
     * creation time; setting them after the first client() call changes nothing because the client
     * is cached in the static sClient.
     */
    X509TrustManager trustManager;
    SSLSocketFactory sSLSocketFactory;
    /**
     * Static, so every request from any caller goes through one client built once by client().
     */
    private static OkHttpClient sClient;
    private final boolean isOpenUnSafeH;
    private final boolean isLessThan5 = Build.VERSION.SDK_INT < 21;

    private NHttpUitls() {
        isOpenUnSafeH = true;
    }

    /**
     * An empty map means no request was sent; otherwise the map comes from xnGet with no token
     * header.
     */
    public Map<String, String> doGet(String url) {
        if (!isNetWorkConnected(GlobalUtilFactory.appContext)) {
            return new HashMap<>();
        }
        return xnGet(url, null);
    }

    /**
     * params are not sent as query parameters; xnGet reads only its "action" entry, as a token
     * header value.
     */
    public Map<String, String> doGet(String url, Map<String, String> params) {
        if (!isNetWorkConnected(GlobalUtilFactory.appContext)) {
            return new HashMap<>();
        }
        return xnGet(url, params);
    }

    /**
     * Returns null when offline or when the download does not reach status 200; on 200 the same
     * File passed in is returned.
     */
    public File doGetFile(String url, File file) {
        if (!isNetWorkConnected(GlobalUtilFactory.appContext)) {
            return null;
        }
        return xnGetFile(url, file);
    }

    /**
     * params must carry an "action" entry and, for "json" or "form", a "param" entry; xnPost
     * chooses body and headers from them.
     */
    public Map<String, String> doPost(String url, Map<String, Object> params) {
        if (!isNetWorkConnected(GlobalUtilFactory.appContext)) {
            return new HashMap<>();
        }
        return xnPost(url, params);
    }

    public Map<String, String> doPostFile(String url, Map<String, File> files, Map<String, String> params) {
        if (!isNetWorkConnected(GlobalUtilFactory.appContext)) {
            return new HashMap<>();
        }
        return postImg(url, files, params);
    }

    /**
     * Returns the URL unchanged; each private request method passes its URL through here first.
     */
    private String checkUrl(String url) {
        return url;
    }

    /**
     * Holder idiom: the JVM initializes this class, and so creates the instance, on the first
     * getInstance call, and class initialization runs once without explicit locking.
     */
    private static class XNHttpUitlsFactory {
        private static NHttpUitls instance = new NHttpUitls();
    }

    public static NHttpUitls getInstance() {
        return XNHttpUitlsFactory.instance;
    }

    // 返回单例对象
    public Object readResolve() {
        return getInstance();
    }

    /**
     * @param url
     * @param params key: param
     * @return
     */
    private Map<String, String> xnPost(String url, Map<String, Object> params) {
        url = checkUrl(url);
        Request.Builder builder = new Request.Builder();
        Map<String, String> result = new HashMap<>();
        try {

            // params is read here before the null check further down, so a null map throws
            // NullPointerException, which the catch records under "20".
            if ("json".equals(params.get("action"))) {
                builder.addHeader("Content-Type", "application/json");
                // The token header is added only for JSON posts and only when the SDK token is
                // non-empty.
                String token = SDKCoreManager.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    builder.addHeader("token", SDKCoreManager.getInstance().getToken());
                }
            } else if ("form".equals(params.get("action"))) {
                builder.addHeader("Content-Type", "application/x-www-form-urlencoded");
            } else {
                builder.addHeader("Content-Type", "application/x-java-serialized-object");
            }
            RequestBody requestBody = null;
            StringBuilder sb = new StringBuilder();
            if (params != null) {
                if ("json".equals(params.get("action"))) {
                    // For "json", param's toString() is sent as-is, so it must already be JSON
                    // text; a missing param throws and is reported under "20".
                    requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.get("param").toString());
                } else if ("form".equals(params.get("action"))) {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    // For "form", param must be a Map whose values are Strings; any other value
                    // type fails the cast and ends up under "20".
                    Map<String, Object> stringMap = (Map<String, Object>) params.get("param");
                    Set<String> keys = stringMap.keySet();
                    for (String key : keys) {
                        formBuilder.add(key, (String) stringMap.get(key));
                    }
                    requestBody = formBuilder.build();
                } else {
                    // Fallback: every entry, including "action" itself, becomes key=value joined
                    // by '&', values URL-encoded and keys not; {a=x y} gives a=x+y, with order
                    // following the map's iteration.
                    for (Map.Entry<String, Object> entry : params.entrySet()) {
                        sb.append(entry.getKey());
                        sb.append("=");
                        sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                        sb.append("&");
                    }
                    // Drops the trailing '&'; an empty params map leaves sb empty, so
                    // deleteCharAt(-1) throws and the error goes under "20".
                    sb.deleteCharAt(sb.length() - 1);
                    requestBody = RequestBody.create(MediaType.parse("application/x-java-serialized-object; charset=utf-8"), sb.toString());
                }
            }
            builder.post(requestBody).url(url);
            Request request = builder.build();
            //得到服务器返回或者异常
            Response response = client().newCall(request).execute();
            // Only exactly 200 counts as success; 201 or 204, for example, fall to the last branch
            // and are reported under "20" with the code.
            int code = response.code();
            if (code == 200) {
                if (response.body() != null) {
                    // string() reads the whole body into memory and closes it.
                    result.put("10", response.body().string());
                }
            } else if (code / 100 == 3) {
                url = response.headers().get("Location");
                xnPost(url, params);
            } else {
                // The value is the fixed label followed by the numeric status, e.g. ending in 404
                // for a not-found response.
                result.put("20", "状态码　：" + code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.put("20", e.getLocalizedMessage());
        }
        return result;
    }

    /**
     * @param url
     * @param params 添加进header中
     * @return
     */
    private Map<String, String> xnGet(String url, Map<String, String> params) {
        url = checkUrl(url);
        Request.Builder builder = new Request.Builder();
        Map<String, String> result = new HashMap<>();
        try {
            // The "action" entry becomes the token header; every other entry is ignored.
            if (params != null && params.containsKey("action")) {
                builder.addHeader("token", params.get("action"));
            }
            builder.addHeader("Content-Type", "application/json");
            builder.get().url(url);
            Request request = builder.build();
            //得到服务器返回或者异常
            Response response = client().newCall(request).execute();
            int code = response.code();
            // As in xnPost, only exactly 200 stores the body under "10".
            if (code == 200) {
                if (response.body() != null) {
                    result.put("10", response.body().string());
                }
            } else if (code / 100 == 3) {
                url = response.headers().get("Location");
                xnGet(url, params);
            } else {
                result.put("20", "状态码　：" + code);
            }
        } catch (Exception e) {
            result.put("20", e.getLocalizedMessage());
        }
        return result;
    }

    private OkHttpClient client() {
        if (sClient == null) {
            // Double-checked lazy creation; the lock is the OkHttpClient class object, so it is
            // shared with any other code that synchronizes on that class.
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
        // Restricting the list to HTTP/1.1 keeps the client from negotiating HTTP/2.
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);
        builder.protocols(protocols);
        // Connect waits up to 30 seconds, each read up to 10 seconds.
        builder.connectTimeout(30, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).followRedirects(true);

        if (sSLSocketFactory != null && trustManager != null) {
            builder.sslSocketFactory(sSLSocketFactory, trustManager);
        }
        OkHttpClient build = builder.build();
        // Raises OkHttp's per-host limit for queued asynchronous calls from its default of 5 to
        // 10.
        build.dispatcher().setMaxRequestsPerHost(10);

        return build;
    }

    private File xnGetFile(String url, File file) {
        url = checkUrl(url);
        Request.Builder builder = new Request.Builder();
        try {
            builder.addHeader("Content-Type", "application/json");

            builder.get().url(url);
            Request request = builder.build();
            //得到服务器返回或者异常
            Response response = client().newCall(request).execute();
            int code = response.code();
            if (code == 200) {
                if (response.body() != null) {
                    // Copies the body in 1 KB chunks into file; FileOutputStream opens without
                    // append, so existing content is overwritten.
                    InputStream is = response.body().byteStream();
                    OutputStream os = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int i = 0;
                    while ((i = is.read(buffer, 0, buffer.length)) != -1) {
                        os.write(buffer, 0, i);
                    }
                    is.close();
                    os.close();
                    return file;
                }
                // A 200 with no body returns the file without writing to it.
                return file;
            } else if (code / 100 == 3) {
                // A 3xx response downloads again from the Location header into the same file.
                url = response.headers().get("Location");
                xnGetFile(url, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 上传多张图片
     *
     * @param url
     * @param files
     * @return
     */
    private Map<String, String> postImg(String url, final Map<String, File> files, final Map<String, String> params) {
        url = checkUrl(url);
        // A random UUID is the multipart boundary; the same value must appear in the Content-Type
        // header and in every delimiter written in writeTo, or the server cannot split the parts.
        final String BOUNDARY = UUID.randomUUID().toString();

        final String PREFIX = "--", LINEND = "\r\n";
        final String MULTIPART_FROM_DATA = "multipart/form-data";
        final String CHARSET = "UTF-8";

        Request.Builder builder = new Request.Builder();
        Map<String, String> result = new HashMap<>();
        try {
            builder.addHeader("connection", "keep-alive");
            builder.addHeader("Charsert", "UTF-8");
            // The boundary parameter here is what ties the header to the hand-written body below.
            builder.addHeader("Content-Type", MULTIPART_FROM_DATA + ";boundary=" + BOUNDARY);
            MultipartBody.Builder parBuilder = new MultipartBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    parBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            if (null != files) {
                for (Map.Entry<String, File> file : files.entrySet()) {
                    RequestBody fileBody = RequestBody.create(MediaType.parse("octet-stream"), file.getValue());
                    parBuilder.addFormDataPart(file.getKey(), file.getValue().getName(), fileBody);
                }
            }

            // The body is written by hand: contentType() returns null so the Content-Type comes
            // only from the header above, and with no contentLength override the length is unknown
            // (-1), so OkHttp sends it chunked.
            builder.post(new RequestBody() {
                @Override
                public MediaType contentType() {
                    return null;
                }

                @Override
                public void writeTo(BufferedSink sink) {
                    try {
                        // Each text field becomes one part: "--boundary", a Content-Disposition
                        // line with the name, text/plain and 8bit headers, a blank line, then the
                        // value and CRLF; {user=a} yields --<boundary>, the headers, an empty line
                        // and a.
                        if (params != null) {
                            StringBuilder sb = new StringBuilder();
                            Set<Map.Entry<String, String>> entries = params.entrySet();
                            for (Map.Entry<String, String> entry : entries) {
                                sb.append(PREFIX);
                                sb.append(BOUNDARY);
                                sb.append(LINEND);
                                sb.append("Content-Disposition: form-data; name=\"");
                                sb.append(entry.getKey());
                                sb.append("\"");
                                sb.append(LINEND);
                                sb.append("Content-Type: text/plain; charset=" + CHARSET + LINEND);
                                sb.append("Content-Transfer-Encoding: 8bit" + LINEND);
                                sb.append(LINEND);
                                sb.append(entry.getValue());
                                sb.append(LINEND);
                            }
                            try {
                                // getBytes() uses the platform default charset, which is UTF-8 on
                                // Android, matching the charset declared in the part headers.
                                sink.write(sb.toString().getBytes());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (files != null) {
                            Set<Map.Entry<String, File>> fileEntries = files.entrySet();
                            for (Map.Entry<String, File> entry : fileEntries) {
                                StringBuilder fileSb = new StringBuilder();
                                fileSb.append(PREFIX);
                                fileSb.append(BOUNDARY);
                                fileSb.append(LINEND);
                                fileSb.append("Content-Disposition: form-data; name=\"");
                                fileSb.append(entry.getKey());
                                // The filename comes from File.getName(), so only the last path
                                // segment is sent.
                                fileSb.append("\"; filename=\"");
                                fileSb.append(entry.getValue().getName());
                                fileSb.append("\"");
                                fileSb.append(LINEND);
                                fileSb.append("Content-Type: application/octet-stream; charset=" + CHARSET + LINEND);
                                fileSb.append(LINEND);
                                sink.write(fileSb.toString().getBytes());
                                // File content is streamed into the sink in 10 KB chunks, so a
                                // whole file is never held in memory.
                                InputStream in = new FileInputStream(entry.getValue());
                                byte[] buffer = new byte[10240];
                                int len = 0;
                                while ((len = in.read(buffer)) != -1) {
                                    sink.write(buffer, 0, len);
                                }
                                in.close();
                                // CRLF after the file bytes ends the part before the next
                                // delimiter.
                                sink.write(LINEND.getBytes());
                            }
                        }
                        // The closing delimiter is "--" + boundary + "--" + CRLF, marking the end
                        // of all parts.
                        String end = PREFIX + BOUNDARY + PREFIX + LINEND;
                        sink.write(end.getBytes());
                        sink.flush();
                    } catch (Exception e) {
                    }
                }
            }).url(url);
            Request request = builder.build();
            //得到服务器返回或者异常
            Response response = client().newCall(request).execute();
            int code = response.code();
            // Same result convention as the other request methods: body under "10" on 200, message
            // under "20" otherwise.
            if (code == 200) {
                if (response.body() != null) {
                    result.put("10", response.body().string());
                }
            } else if (code / 100 == 3) {
                // On 3xx the whole multipart upload, files included, is sent again to the Location
                // URL.
                url = response.headers().get("Location");
                postImg(url, files, params);
            } else {
                result.put("20", "状态码　：" + code);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.put("20", e.getLocalizedMessage());
        }
        return result;
    }

    /**
     * Builds key=value pairs joined by '&', values URL-encoded in the given charset and keys left
     * as-is; {a=x y} with UTF-8 gives a=x+y. On an exception, whatever was appended so far is
     * returned.
     */
    public static StringBuffer getRequestData(Map<String, String> data, String charset) {
        StringBuffer sb = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                //数据处理
                sb.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), charset));
                sb.append("&");
            }
            // An empty map makes this deleteCharAt(-1) throw; the catch then returns the empty
            // buffer.
            sb.deleteCharAt(sb.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }


    /**
     * @param context
     * @return true 表示网络可用
     */
    private static boolean isNetWorkConnected(Context context) {
        // Returns false when the context, the connectivity service or an active network is
        // missing.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    // isAvailable() reports whether a connection is possible on the active
                    // network, not that traffic can flow.
                    return mNetworkInfo.isAvailable();
                }
            }
        }
        // Reached only on the three missing-value paths; a false from isAvailable() returns
        // directly without logging.
        NLogger.i("网络连接异常!");
        return false;
    }
}
