/*
 * Builds Retrofit service proxies once, when the class loads: two ServerApi instances that share
 * Constants.URL but use different OkHttp clients, and an UpdateApi on Constants.UPDATE_URL. Every
 * instance goes through createRetrofit, so all of them share the same call adapters and Gson
 * converter.
 */
package app.zalletix.remote;

import app.zalletix.common.CommonDataResponse;
import app.zalletix.common.Constants;

import com.android.net.remote.ObserveOnMainCallAdapterFactory;
import com.android.net.remote.OkHttpClientFactory;
import com.android.net.remote.RXJavaUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetFactory {
    public static ServerApi SERVICE_API = new ServiceRetrofit().getINSTANCE().create(ServerApi.class);

    /**
     * Same base URL as SERVICE_API; only the client differs, and it comes from
     * CommonDataResponse.defaultOkHttpClient(false).
     */
    public static ServerApi SERVICE_API_2 = new ServiceRetrofit().getINSTANCE2().create(ServerApi.class);

    public static UpdateApi UPDATE_API = new UpdateRetrofit().getINSTANCE().create(UpdateApi.class);

    public static class ServiceRetrofit {
        public Retrofit getINSTANCE() {
            return createRetrofit(Constants.URL, OkHttpClientFactory.defaultClient);
        }

        public Retrofit getINSTANCE2() {
            return createRetrofit(Constants.URL, CommonDataResponse.defaultOkHttpClient(false));
        }

    }


    public static class UpdateRetrofit {
        public Retrofit getINSTANCE() {
            return createRetrofit(Constants.UPDATE_URL, OkHttpClientFactory.defaultClient);
        }

    }

    /**
     * Retrofit asks call adapter factories in the order they were added, so the main-thread
     * factory is consulted before the RxJava2 one, which subscribes calls on RXJavaUtils.network.
     * baseUrl throws IllegalArgumentException unless the URL's path ends in a slash.
     */
    public static Retrofit createRetrofit(String url, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .addCallAdapterFactory(new ObserveOnMainCallAdapterFactory(AndroidSchedulers.mainThread()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(RXJavaUtils.network))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(com.android.net.remote.GsonProvider.getInstance().getGson()))
                .build();
    }
}
