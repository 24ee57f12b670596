/*
 * Adds CLEAR_TOP or SINGLE_TOP to an intent and returns the same intent so calls can chain;
 * addFlags ORs the bits, so both can be applied together.
 */
package app.zalletix.common;

import android.content.Intent;

@kotlin.Metadata
public final class IntentExtKt {
    public static final Intent clearTop(Intent intent) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(intent, "intent");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static final Intent singleTop(Intent intent) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(intent, "intent");
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
}
