/*
 * Supplies the lazy initializer for MatchedStoreManager: each invoke builds a new instance, and
 * the lazy holder calling it keeps the result single.
 */
package app.zalletix.common;

@kotlin.Metadata
final class InstanceFactory extends kotlin.jvm.internal.Lambda<MatchedStoreManager> implements kotlin.jvm.functions.Function0<MatchedStoreManager> {
    public static final InstanceFactory INSTANCE = new InstanceFactory();

    InstanceFactory() {
        super(0);
    }

    @Override
    public final MatchedStoreManager invoke() {
        return new MatchedStoreManager(null);
    }
}
