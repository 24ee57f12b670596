package app.zalletix.zpage.confirmorder.pick.base;

import c.f.b.k;
import c.f.b.l;
import c.m;
import c.y;

/** Item click callback for the time list that does nothing. */
@m
final class PickDialogNoOp extends l implements c.f.a.m {
    /**
     * Shared single instance, so every dialog reuses one stateless callback for the right column.
     */
    public static final PickDialogNoOp INSTANCE = new PickDialogNoOp();

    @Override
    public Object invoke(Object o, Object o1) {
        // Generic bridge that unboxes the position and casts the item before calling the typed
        // overload; it always returns y.a.
        invoke(((Number) o).intValue(), (PickItem) o1);
        return y.a;
    }

    PickDialogNoOp() {
        // The 2 matches the two-argument invoke this callback implements.
        super(2);
    }

    public final void invoke(int i, PickItem pickItem) {
        k.c(pickItem, "<anonymous parameter 1>");
    }
}
