package app.zalletix.api;

import app.zalletix.common.AppConfig2;
import app.zalletix.common.HttpClientFactory;

import com.android.net.http.GsonProvider;
import com.android.net.http.HttpClientProvider;
import com.android.net.http.SchedulerCallAdapterFactory;

import e.n;

import okhttp3.OkHttpClient;

public class ApiServices {

    /**
     * Built once at class load; every field shares the same Retrofit setup and differs only in
     * base URL and HTTP client.
     */
    public static ApiService apiService = new ApiRetrofitFactory().createDefault().a(ApiService.class);
    public static ApiService apiServiceAlt = new ApiRetrofitFactory().createNoAuth().a(ApiService.class);
    public static VersionApi versionApi = new VersionRetrofitFactory().createVersion().a(VersionApi.class);


    public static class VersionRetrofitFactory {

        public n createVersion() {
            return createRetrofit(AppConfig2.VERSION_BASE_URL, HttpClientProvider.defaultClient);
        }
    }

    public static class ApiRetrofitFactory {

        public n createDefault() {
            return createRetrofit(AppConfig2.BASE_URL, HttpClientProvider.defaultClient);
        }

        public n createNoAuth() {
            // Same base URL as the default service, but with a client built by
            // createClient(false).
            return createRetrofit(AppConfig2.BASE_URL, HttpClientFactory.createClient(false));
        }
    }

    /**
     * Every service gets the same Gson converter and scheduler call adapter, so only the base URL
     * and client need choosing.
     */
    public static n createRetrofit(String baseRul, OkHttpClient client) {
        return new n.a_2()
                .a(baseRul)
                .a(new SchedulerCallAdapterFactory(io.a.a.b.a_2.a()))
                .a(e.a.a.h.a(GsonProvider.gson))
                .a(client)
                .a(e.b.a.a_2.a())
                .a();
    }
}
