/*
 * Retrofit service for posting data-event statistics, plus a holder that builds the service on the
 * first getApi() call and returns that same instance afterwards.
 */
package app.zalletix.api;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;

import retrofit2.http.POST;

import io.reactivex.Observable;

import java.util.Map;

@Metadata
public interface StatisticsApi {
    StatisticsApiHolder HOLDER = StatisticsApiHolder.INSTANCE;

    /**
     * The leading slash resolves against the host root, dropping any path in BASE_URL; the map is
     * sent as the request body.
     */
    @POST("/api/guides/app/dataEventStatistics")
    Observable<Object> recordDataEvent(@retrofit2.http.Body Map<String, String> arguments);

    @Metadata
    final class StatisticsApiHolder {
        final static StatisticsApiHolder INSTANCE = new StatisticsApiHolder();

        // Service is created lazily on first access
        private static final Lazy api = LazyKt.lazy((kotlin.jvm.functions.Function0<? extends StatisticsApi>) StatisticsApiInitializer.INSTANCE);

        private StatisticsApiHolder() {
        }

        public final StatisticsApi getApi() {
            return (StatisticsApi) api.getValue();
        }
    }
}
