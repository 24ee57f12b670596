// Stand-in for RongCloud IM (io.rong.imkit / io.rong.imlib), not served: the IM cloud cannot be reached.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<>();

    private RongExtensionManager() {
        modules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() { return INSTANCE; }

    public List<IExtensionModule> getExtensionModules() { return modules; }

    public void registerExtensionModule(IExtensionModule module) { modules.add(module); }

    public void unregisterExtensionModule(IExtensionModule module) { modules.remove(module); }
}
