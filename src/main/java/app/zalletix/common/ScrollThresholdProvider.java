/*
 * Supplies, as a zero-argument Kotlin function, the scroll distance in pixels after which the
 * back-to-top button appears: one and a half times the display height.
 */
package app.zalletix.common;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * Description: 获取显示BackToTopView 的滚动位置阈值
 */
@Metadata
final class ScrollThresholdProvider extends Lambda implements Function0 {
    /**
     * The shared instance is handed to LazyKt.lazy, so each controller computes the value once on
     * first use and then keeps it.
     */
    public static final ScrollThresholdProvider INSTANCE = new ScrollThresholdProvider();

    ScrollThresholdProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return computeThreshold();
    }

    public final int computeThreshold() {
        App app = App.getContext();
        Intrinsics.checkNotNullExpressionValue(app, "App.getContext()");
        Resources resources = app.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "App.getContext().resources");
        // Reads the application's display metrics at the moment of the first lazy access; later
        // display changes do not reach an already cached value.
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenHeight = metrics.heightPixels;
        // The float product is truncated toward zero: a height of 1920 gives 2880, and 1081 gives
        // 1621.
        return (int) (screenHeight * 1.5f);
    }
}
