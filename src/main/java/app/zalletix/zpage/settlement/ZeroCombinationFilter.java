package app.zalletix.zpage.settlement;

import app.zalletix.entity.resulte.Item;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Selects items with combination id 0, i.e. items that belong to no combination.
 */
final class ZeroCombinationFilter extends Lambda<Boolean> implements Function1<Item, Boolean> {
    public static final ZeroCombinationFilter INSTANCE = new ZeroCombinationFilter();

    @Override
    public Boolean invoke(Item it) {
        // Unboxes the id, so an item with a null combination id throws here.
        return it.getCombinationId() == 0;
    }

    ZeroCombinationFilter() {
        super(1);
    }
}
