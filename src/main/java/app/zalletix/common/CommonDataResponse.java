/*
 * Builds the OkHttp clients used for remote calls. init rebuilds the shared
 * OkHttpClientFactory.defaultClient with logging, token-error and caller-supplied interceptors.
 * defaultOkHttpClient returns a separate new client that uses a ParserRequestInterceptor and
 * 10-second timeouts.
 */
package app.zalletix.common;

import android.content.Context;

import app.zalletix.BuildConfig;
import app.zalletix.common.base.TokenErrorInterceptor;
import app.zalletix.remote.ParserRequestInterceptor;

import com.android.net.remote.OkHttpClientFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class CommonDataResponse {

    public static void init(Context context, Interceptor interceptor){
        // A null interceptor leaves the shared client untouched. newBuilder copies the existing
        // interceptors, so every extra call adds another full set.
        if(null != interceptor){
            OkHttpClientFactory.defaultClient = OkHttpClientFactory.defaultClient.newBuilder()
                    .addNetworkInterceptor(getHttpLoggingInterceptor())
                    .addInterceptor(new TokenErrorInterceptor())
                    .addInterceptor(interceptor).build();
        }

    }

    public static OkHttpClient defaultOkHttpClient(boolean isNeedParserErrorCode) {
        // Application interceptors run in the order they are added, so TokenErrorInterceptor sees
        // each call before ParserRequestInterceptor; the logger sits at the network level.
        return new OkHttpClient().newBuilder()
                .addNetworkInterceptor(getHttpLoggingInterceptor())
                .addInterceptor(new TokenErrorInterceptor())
                .addInterceptor(new ParserRequestInterceptor(isNeedParserErrorCode))
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(10, TimeUnit.SECONDS).build();
    }

    private static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        //日志显示级别
        HttpLoggingInterceptor.Level level = BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(level);
        return loggingInterceptor;
    }
}
