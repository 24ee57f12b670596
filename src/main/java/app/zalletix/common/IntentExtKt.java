package app.zalletix.common;

import android.content.Intent;

@kotlin.Metadata
public final class IntentExtKt {
    public static final Intent clearTop(Intent clearTop) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(clearTop, "$this$clearTop");
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP.
        clearTop.addFlags(67108864);
        return clearTop;
    }

    public static final Intent singleTop(Intent singleTop) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(singleTop, "$this$singleTop");
        // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP.
        singleTop.addFlags(536870912);
        return singleTop;
    }
}
