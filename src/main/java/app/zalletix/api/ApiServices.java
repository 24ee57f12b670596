/*
 * Builds the shared Retrofit services when the class loads: two ApiService instances on BASE_URL
 * with different OkHttp clients, and a VersionApi on VERSION_BASE_URL. Every service goes through
 * createRetrofit, so all share the same Gson converter and call adapter setup.
 */
package app.zalletix.api;

import app.zalletix.common.AppConfig2;
import app.zalletix.common.HttpClientFactory;

import com.android.net.client.NetClient;
import com.android.net.remote.GsonProvider;
import com.android.net.remote.ObserveOnMainCallAdapterFactory;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public class ApiServices {

    public static ApiService apiService = new ApiRetrofitFactory().createDefault().create(ApiService.class);
    public static ApiService apiServiceAlt = new ApiRetrofitFactory().createNoAuth().create(ApiService.class);
    public static VersionApi versionApi = new VersionRetrofitFactory().createVersion().create(VersionApi.class);

    /** The same two services under the names other screens use: the first answers the data, the second the whole envelope. */
    public static ApiService AccountApi = apiService, instance = apiService, INSTANCE = apiService, api = apiService,
            market = apiService, service = apiService, Companion = apiService;
    /**
     * The aliases copy the references once at class initialization; since the fields are not
     * final, reassigning one later leaves the others pointing at the old instance.
     */
    public static ApiService AppApi = apiServiceAlt, appApi = apiServiceAlt, confirmOrderService = apiServiceAlt;


    public static class VersionRetrofitFactory {

        public Retrofit createVersion() {
            return createRetrofit(AppConfig2.VERSION_BASE_URL, NetClient.okHttpClient);
        }
    }

    public static class ApiRetrofitFactory {

        public Retrofit createDefault() {
            return createRetrofit(AppConfig2.BASE_URL, NetClient.okHttpClient);
        }

        public Retrofit createNoAuth() {
            // Same base URL as createDefault, but with the client from
            // HttpClientFactory.createClient(false) instead of NetClient.okHttpClient.
            return createRetrofit(AppConfig2.BASE_URL, HttpClientFactory.createClient(false));
        }
    }

    public static Retrofit createRetrofit(String baseRul, OkHttpClient client) {
        // Retrofit consults call adapter factories in the order added, so
        // ObserveOnMainCallAdapterFactory is offered each return type before
        // RxJava2CallAdapterFactory; baseRul must end in "/" or baseUrl throws
        // IllegalArgumentException.
        return new Retrofit.Builder()
                .baseUrl(baseRul)
                .addCallAdapterFactory(new ObserveOnMainCallAdapterFactory(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()))
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(GsonProvider.getInstance().getGson()))
                .client(client)
                .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
                .build();
    }
}
