/*
 * Builds Retrofit instances on the base URL given to initBaseUrl, or Constants.URL, with a client
 * from HttpClientFactory, a token interceptor, the shared Gson and RxJava 1 call adapters.
 * doHttpDeal runs a BaseApi's call on the IO scheduler and delivers its result, or a mapped error
 * text, to the listener on the main thread. errorMessage turns network exceptions into HttpError
 * tags and passes other messages through.
 */
package com.wzgiceman.rxretrofitlibrary.retrofit_rx.http;

import android.text.TextUtils;

import app.zalletix.common.Constants;
import app.zalletix.common.HttpClientFactory;

import com.android.net.remote.GsonProvider;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.Api.BaseApi;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The request library's entry: builds the Retrofit of the shop back end (RxJava 1 services such
 * as HttpGetService/HttpPostService) on the app's client, and runs a BaseApi, handing its answer
 * or error to the BaseApi's listener on the main thread.
 */
public class HttpManager {

    private static final String TOKEN_HEADER = "x-qqw-token";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile HttpManager instance;
    /**
     * Null until initBaseUrl. It is read on every build, so a change affects only Retrofits built
     * afterwards.
     */
    private String baseUrl;

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public void initBaseUrl(String url) {
        this.baseUrl = url;
    }

    private String baseUrl() {
        String url = baseUrl != null ? baseUrl : Constants.URL;
        // Retrofit rejects a base URL without a trailing slash, so one is added, e.g. host/api
        // becomes host/api/.
        return url.endsWith("/") ? url : url + "/";
    }

    /** A Retrofit whose services answer the whole envelope (code, message, data). */
    public Retrofit createRetrofit(String token) {
        // Differs from doHttpDeal's client only in the flag passed to HttpClientFactory and in
        // having no extra interceptors.
        return build(HttpClientFactory.createClient(false).newBuilder(), token);
    }

    public void doHttpDeal(BaseApi api, String token, Interceptor... interceptors) {
        // The given interceptors follow those already on the factory's client and precede the
        // token interceptor that build adds; OkHttp runs application interceptors in that order.
        OkHttpClient.Builder client = HttpClientFactory.createClient(true).newBuilder();
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        Retrofit retrofit = build(client, token);
        // A null listener is allowed; results and errors are then dropped.
        HttpOnNextListener listener = api.getListener();
        api.getObservable(retrofit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (listener != null) {
                        listener.onNext(result);
                    }
                }, error -> {
                    if (listener != null) {
                        // The raw listener type makes the error an Object here, hence the cast.
                        listener.onError(errorMessage((Throwable) error));
                    }
                });
    }

    /**
     * A null or empty token leaves every request untouched, and so does a header of that name set
     * by an earlier interceptor.
     */
    private Retrofit build(OkHttpClient.Builder client, String token) {
        // the token given for this request when the app's interceptor had none to send
        client.addInterceptor(chain -> chain.request().header(TOKEN_HEADER) != null || TextUtils.isEmpty(token)
                ? chain.proceed(chain.request())
                : chain.proceed(chain.request().newBuilder().addHeader(TOKEN_HEADER, token).build()));
        // Gson comes from the shared GsonProvider, and services return RxJava 1 Observables
        // through the call adapter.
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.getInstance().getGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Checks run from narrow to wide because timeouts, refused connections and unknown hosts are
     * all IOExceptions, e.g. SocketTimeoutException gives TIMEOUT, UnknownHostException
     * CONNECT_ERROR and EOFException NET_ERROR.
     */
    private static String errorMessage(Throwable error) {
        if (error instanceof SocketTimeoutException) {
            return HttpError.TIMEOUT;
        }
        if (error instanceof ConnectException || error instanceof UnknownHostException) {
            return HttpError.CONNECT_ERROR;
        }
        // The remote HttpException stays out of NET_ERROR. Like any non-IO error, such as a parse
        // failure, it passes on its own message, which may be null.
        if (error instanceof java.io.IOException && !(error instanceof com.android.net.remote.HttpException)) {
            return HttpError.NET_ERROR;
        }
        return error.getMessage();
    }
}
