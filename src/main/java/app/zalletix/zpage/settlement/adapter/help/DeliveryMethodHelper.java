/*
 * Answers questions about the delivery methods chosen across the settlement adapter's modules.
 * Each query reads the adapter's module list, maps every module to the type of its selectable
 * delivery method, with -1 for a module that has none, and then compares the result as a set.
 * Results are worked out on each call from the adapter's current modules, and nothing is cached.
 */
package app.zalletix.zpage.settlement.adapter.help;

import app.zalletix.entity.resulte.Module;
import app.zalletix.entity.resulte.SelectableDeliveryMethod;
import app.zalletix.zpage.settlement.adapter.SettlementAdapter;

import kotlin.collections.SetsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

@Metadata
public final class DeliveryMethodHelper {
    private final SettlementAdapter adapter;

    public final boolean isOnlyQiShou() {
        // Same as isOnlyType with type 2.
        return isOnlyType(2);
    }

    /**
     * True only when every module has the same type and it equals the argument; for example types
     * [2, 2] give {2} and return true, while [2, -1] give a set of two and return false. A null or
     * empty module list returns false.
     */
    public boolean isOnlyType(int type) {
        if (adapter.getModules() != null) {
            List<Module> list = adapter.getModules();
            // getModules is called a second time here, so a null from that call throws
            // NullPointerException.
            if (list == null) {
                Intrinsics.throwNpe();
            }

            Iterable<Module> modules = (Iterable) list;
            // Presized to the module count, or 10 when the iterable is not a Collection.
            Collection types = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(modules, 10)));

            // 没有配送方式的模块记为 -1
            for (Module module : modules) {
                SelectableDeliveryMethod method = module.getMySelectableDeliveryMethod();
                types.add(method != null ? method.getType() : -1);
            }

            Set<Integer> set = CollectionsKt.toSet((Iterable) ((List) types));
            if (set.size() == 1 && set.contains(type)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Boxes the given ints and checks them against getDeliveryTypes; for example types {1, 2} pass
     * for (1) but fail for (1, 3), and an empty argument list returns true.
     */
    public final boolean containsAllTypes(int... types) {
        Intrinsics.checkParameterIsNotNull(types, "types");
        return this.getDeliveryTypes().containsAll((Collection) ArraysKt.asList(types));
    }

    /**
     * Returns an empty set when the adapter has no module list.
     */
    public final Set<Integer> getDeliveryTypes() {
        Set set;
        if (adapter.getModules() != null) {
            List<Module> list = adapter.getModules();
            if (list == null) {
                Intrinsics.throwNpe();
            }

            Iterable<Module> modules = (Iterable) list;
            Collection types = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(modules, 10)));

            for (Module module : modules) {
                SelectableDeliveryMethod method = module.getMySelectableDeliveryMethod();
                types.add(method != null ? method.getType() : -1);
            }

            // 去掉没有配送方式的 -1
            List typeList = CollectionsKt.toMutableList((Collection) ((List) types));
            if (typeList.contains(-1)) {
                // Removing by Integer.valueOf targets the value -1 and not the index -1.
                typeList.remove(Integer.valueOf(-1));
            }
            set = CollectionsKt.toSet((Iterable) typeList);
        } else {
            set = SetsKt.emptySet();
        }

        return set;
    }

    public DeliveryMethodHelper(SettlementAdapter settlementAdapter) {
        Intrinsics.checkParameterIsNotNull(settlementAdapter, "settlementAdapter");
        this.adapter = settlementAdapter;
    }
}
