// Stand-in for Skeleton (com.ethanhua.skeleton), not served.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
