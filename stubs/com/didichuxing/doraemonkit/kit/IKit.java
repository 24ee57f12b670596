// Stand-in for DoraemonKit (com.didichuxing.doraemonkit), not served: the debug panel is not shown.
package com.didichuxing.doraemonkit.kit;

import android.content.Context;

public interface IKit {
    int getCategory();

    int getName();

    int getIcon();

    void onClick(Context context);

    void onAppInit(Context context);
}
