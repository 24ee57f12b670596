/*
 * Zero-argument function that StatisticsApi's lazy holder calls to build the statistics service
 * with the default client on BASE_URL.
 */
package app.zalletix.api;

import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;

@Metadata
final class StatisticsApiInitializer extends Lambda<StatisticsApi> implements kotlin.jvm.functions.Function0<StatisticsApi> {

    public static final StatisticsApiInitializer INSTANCE = new StatisticsApiInitializer();

    StatisticsApiInitializer() {
        super(0);
    }

    @Override
    public final StatisticsApi invoke() {
        return new ApiServices.ApiRetrofitFactory().createDefault().create(StatisticsApi.class);
    }
}
