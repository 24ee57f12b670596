package app.zalletix.zpage.confirmorder.pick.base;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Metadata;
import kotlin.Unit;

/** Item click callback for the time list that does nothing. */
@Metadata
final class PickDialogNoOp extends Lambda implements kotlin.jvm.functions.Function2 {
    /**
     * Shared single instance, so every dialog reuses one stateless callback for the right column.
     */
    public static final PickDialogNoOp INSTANCE = new PickDialogNoOp();

    @Override
    public Object invoke(Object position, Object item) {
        // Generic bridge that unboxes the position and casts the item before calling the typed
        // overload; it always returns Unit.INSTANCE.
        invoke(((Number) position).intValue(), (PickItem) item);
        return Unit.INSTANCE;
    }

    PickDialogNoOp() {
        // The 2 matches the two-argument invoke this callback implements.
        super(2);
    }

    public final void invoke(int position, PickItem pickItem) {
        Intrinsics.checkParameterIsNotNull(pickItem, "<anonymous parameter 1>");
    }
}
