/*
 * Two-argument Kotlin function that accepts a clicked position and item and ignores them.
 * SimplePickDialog passes it to its adapter so that row taps only change the selection.
 */
package app.zalletix.view.controls.pick.base;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Item-click handler that does nothing with the clicked item.
 */
@Metadata
final class SimplePickDialogNoopListener extends Lambda implements Function2 {
    public static final SimplePickDialogNoopListener INSTANCE = new SimplePickDialogNoopListener();

    SimplePickDialogNoopListener() {
        // Lambda's constructor argument is the function's arity, here two.
        super(2);
    }

    public final void invoke(int position, Object item) {
        // The item must be non-null; a null item makes this check throw.
        Intrinsics.checkParameterIsNotNull(item, "<anonymous parameter 1>");
    }

    @Override
    public Object invoke(Object position, Object item) {
        invoke(((Number) position).intValue(), item);
        return Unit.INSTANCE;
    }
}
