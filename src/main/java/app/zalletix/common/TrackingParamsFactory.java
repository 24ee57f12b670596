/*
 * A Kotlin zero-argument function that TrackingParams' lazy holder calls once to build its single
 * instance, through the marker constructor with a null marker.
 */
package app.zalletix.common;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

/**
 * Description: 延迟创建 TrackingParams 单例
 */
@Metadata
final class TrackingParamsFactory extends Lambda<TrackingParams> implements Function0<TrackingParams> {
    public static final TrackingParamsFactory INSTANCE = new TrackingParamsFactory();

    TrackingParamsFactory() {
        super(0);
    }

    @Override
    public final TrackingParams invoke() {
        return new TrackingParams((DefaultConstructorMarker)null);
    }
}
