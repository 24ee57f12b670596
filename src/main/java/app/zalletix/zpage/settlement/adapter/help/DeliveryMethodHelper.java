package app.zalletix.zpage.settlement.adapter.help;

import app.zalletix.entity.resulte.Module;
import app.zalletix.entity.resulte.SelectableDeliveryMethod;
import app.zalletix.zpage.settlement.adapter.SettlementAdapter;

import c.a.af;
import c.a.c_2;
import c.a.j;
import c.f.b.k;
import c.m;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

@m
public final class DeliveryMethodHelper {
    private final SettlementAdapter adapter;

    public final boolean isOnlyQiShou() {
        return isOnlyType(2);
    }

    /**
     * True only when every module has this type. An empty or null module list gives false, and
     * modules without a method count as -1, so any such module also gives false.
     */
    private boolean isOnlyType(int type) {
        if (adapter.getModules() != null) {
            List<Module> list = adapter.getModules();
            if (list == null) {
                k.a();
            }

            Iterable<Module> modules = (Iterable) list;
            Collection types = (Collection) (new ArrayList(j.a(modules, 10)));

            // 没有配送方式的模块记为 -1
            for (Module module : modules) {
                SelectableDeliveryMethod method = module.getMySelectableDeliveryMethod();
                types.add(method != null ? method.getType() : -1);
            }

            Set<Integer> set = j.f((Iterable) ((List) types));
            if (set.size() == 1 && set.contains(type)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks that every requested type occurs among the module delivery types.
     */
    public final boolean containsAllTypes(int... types) {
        k.c(types, "types");
        return this.getDeliveryTypes().containsAll((Collection) c_2.a(types));
    }

    /**
     * Returns the distinct delivery types of the modules, or an empty set when there are no
     * modules.
     */
    public final Set<Integer> getDeliveryTypes() {
        Set set;
        if (adapter.getModules() != null) {
            List<Module> list = adapter.getModules();
            if (list == null) {
                k.a();
            }

            Iterable<Module> modules = (Iterable) list;
            Collection types = (Collection) (new ArrayList(j.a(modules, 10)));

            for (Module module : modules) {
                SelectableDeliveryMethod method = module.getMySelectableDeliveryMethod();
                types.add(method != null ? method.getType() : -1);
            }

            // 去掉没有配送方式的 -1
            List typeList = j.b((Collection) ((List) types));
            if (typeList.contains(-1)) {
                // The value is boxed so the list removes the element -1 and not the item at index
                // -1.
                typeList.remove(Integer.valueOf(-1));
            }
            set = j.f((Iterable) typeList);
        } else {
            set = af.a();
        }

        return set;
    }

    public DeliveryMethodHelper(SettlementAdapter settlementAdapter) {
        k.c(settlementAdapter, "settlementAdapter");
        this.adapter = settlementAdapter;
    }
}
