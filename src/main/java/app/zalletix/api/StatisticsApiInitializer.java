package app.zalletix.api;

import c.f.b.l;
import c.m;

@m
final class StatisticsApiInitializer extends l<StatisticsApi> implements c.f.a.a_2<StatisticsApi> {

    public static final StatisticsApiInitializer INSTANCE = new StatisticsApiInitializer();

    StatisticsApiInitializer() {
        super(0);
    }

    @Override
    public final StatisticsApi invoke() {
        // Uses the default authenticated client, so statistics calls carry the same headers as
        // other API calls.
        return new ApiServices.ApiRetrofitFactory().createDefault().a(StatisticsApi.class);
    }
}
