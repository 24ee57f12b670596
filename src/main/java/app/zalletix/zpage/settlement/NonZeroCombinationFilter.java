/*
 * Kotlin predicate singleton that is true for an Item whose combination id is not 0;
 * SettlementProductListActivity uses it to pick out combination items.
 */
package app.zalletix.zpage.settlement;

import app.zalletix.entity.resulte.Item;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NonZeroCombinationFilter extends Lambda<Boolean> implements Function1<Item, Boolean> {
    public static final NonZeroCombinationFilter INSTANCE = new NonZeroCombinationFilter();

    @Override
    public Boolean invoke(Item it) {
        return it.getCombinationId() != 0;
    }

    NonZeroCombinationFilter() {
        super(1);
    }
}
