/*
 * Holds one shared OkHttpClient with 10-second connect, read and write timeouts; the field is
 * public and not final, so it can be replaced.
 */
package com.android.net.remote;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpClientFactory {

    /** The client of NetFactory's services; CommonDataResponse.init adds the app's interceptors to it. */
    public static OkHttpClient defaultClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build();
}
