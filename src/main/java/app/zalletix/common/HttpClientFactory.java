/*
 * Builds OkHttp clients that carry a logging interceptor and a PassThroughInterceptor ahead of a
 * request-handling interceptor. Logging prints full bodies in debug builds and nothing otherwise.
 * addGlobalInterceptor replaces NetClient's shared client in place, while createClient returns an
 * independent client with fixed timeouts.
 */
package app.zalletix.common;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import app.zalletix.BuildConfig;
import app.zalletix.api.ApiInterceptor;
import app.zalletix.common.base.PassThroughInterceptor;
import com.android.net.client.NetClient;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientFactory {
    public static void addGlobalInterceptor(Context context, Interceptor interceptor) {
        if (interceptor != null) {
            // newBuilder keeps the current client's interceptors, so each call appends another
            // logging and pass-through pair on top of those already present. A null interceptor
            // leaves the shared client untouched.
            OkHttpClient client = NetClient.okHttpClient.newBuilder()
                    .addNetworkInterceptor(createLoggingInterceptor())
                    .addInterceptor(new PassThroughInterceptor())
                    .addInterceptor(interceptor)
                    .build();
            NetClient.okHttpClient = client;
        }
    }

    public static OkHttpClient createClient(boolean noEncrypt) {
        // Starts from a new client, so nothing from NetClient's shared client carries over; read,
        // write and connect each time out after 10 seconds.
        return new OkHttpClient()
                .newBuilder()
                .addNetworkInterceptor(createLoggingInterceptor())
                .addInterceptor(new PassThroughInterceptor())
                .addInterceptor(new ApiInterceptor(noEncrypt))
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    private static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor.Level level;
        if (BuildConfig.DEBUG) {
            level = HttpLoggingInterceptor.Level.BODY;
        } else {
            level = HttpLoggingInterceptor.Level.NONE;
        }
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(level);
        return interceptor;
    }
}
