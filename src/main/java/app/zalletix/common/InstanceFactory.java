package app.zalletix.common;

@c.m
final class InstanceFactory extends c.f.b.l<MatchedStoreManager> implements c.f.a.a_2<MatchedStoreManager> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    /**
     * Builds the single MatchedStoreManager through the marker constructor when the lazy holder
     * first needs it.
     */
    @Override
    public final MatchedStoreManager invoke() {
        return new MatchedStoreManager(null);
    }
}
