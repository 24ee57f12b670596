// Stand-in for Alibaba vlayout (com.alibaba.android.vlayout), not served: items in lanes; here
// the lanes are laid out as an even grid of that many columns.
package com.alibaba.android.vlayout.layout;

public class StaggeredGridLayoutHelper extends GridLayoutHelper {
    public StaggeredGridLayoutHelper() {
        this(1, 0);
    }

    public StaggeredGridLayoutHelper(int lanes) {
        this(lanes, 0);
    }

    public StaggeredGridLayoutHelper(int lanes, int gap) {
        super(lanes, -1, gap);
        setAutoExpand(false);
    }

    public void setLane(int lane) {
        setSpanCount(lane);
    }

    public int getLane() {
        return getSpanCount();
    }
}
