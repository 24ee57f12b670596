// Stand-in for DoraemonKit (com.didichuxing.doraemonkit), not served: the debug panel is not shown.
package com.didichuxing.doraemonkit.kit;

public interface Category {
    int PLATFORM = 0;
    int COMMON = 1;
    int BIZ = 5;
}
