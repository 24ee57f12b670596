/*
 * A shared two-argument Kotlin function that ignores child clicks, for a child adapter that needs
 * a callback but no extra action. The typed invoke only checks that the item is non-null. The
 * generic invoke unboxes the position, casts the item and returns Unit.
 */
package app.zalletix.view.controls.pick.base;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import kotlin.Unit;

@Metadata
final class NoOpChildClick extends Lambda implements kotlin.jvm.functions.Function2{
    public static final NoOpChildClick INSTANCE;

    NoOpChildClick() {
        super(2);
    }

    public final void invoke(int position, PickItem item) {
        Intrinsics.checkParameterIsNotNull(item, "<anonymous parameter 1>");
    }

    static {
        INSTANCE = new NoOpChildClick();
    }

    @Override
    public Object invoke(Object position, Object item) {
        invoke(((Number) position).intValue(), (PickItem) item);
        return Unit.INSTANCE;
    }
}
