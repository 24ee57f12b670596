// Stand-in for DoraemonKit (com.didichuxing.doraemonkit), not served: the debug panel is not shown.
package com.didichuxing.doraemonkit;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.IKit;

import java.util.List;

public class DoraemonKit {
    public static void install(Application app, List<IKit> selfKits) {
        if (selfKits == null) return;
        for (IKit kit : selfKits) kit.onAppInit(app);
    }
}
