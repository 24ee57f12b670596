// Stand-in for Alibaba vlayout (com.alibaba.android.vlayout), not served: a full-width item that
// the real library pins to the top while scrolling; here it scrolls with the list.
package com.alibaba.android.vlayout.layout;

public class StickyLayoutHelper extends SingleLayoutHelper {
    private boolean stickyStart = true;
    private int offset;

    public void setStickyStart(boolean stickyStart) {
        this.stickyStart = stickyStart;
    }

    public boolean isStickyStart() {
        return stickyStart;
    }

    public void setOffset(int offset) {
        // The offset is stored but never used, because nothing is pinned in this stub, while
        // vlayout keeps the stuck item this far from the edge it sticks to.
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }
}
