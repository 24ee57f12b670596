package app.zalletix.api;

import c.g_2;
import c.h_2;
import c.m;

import e.c.o;

import io.a.i_2;

import java.util.Map;

@m
public interface StatisticsApi {
    /**
     * Single holder instance, so callers reach the service through HOLDER.getApi().
     */
    StatisticsApiHolder HOLDER = StatisticsApiHolder.INSTANCE;

    @o(a = "/api/guides/app/dataEventStatistics")
    i_2<Object> recordDataEvent(@e.c.a_2 Map<String, String> arguments);

    @m
    final class StatisticsApiHolder {
        final static StatisticsApiHolder INSTANCE = new StatisticsApiHolder();

        // Service is created lazily on first access
        private static final g_2 api = h_2.a((c.f.a.a_2<? extends StatisticsApi>) StatisticsApiInitializer.INSTANCE);

        private StatisticsApiHolder() {
        }

        public final StatisticsApi getApi() {
            return (StatisticsApi) api.getValue();
        }
    }
}
