// Stand-in for Alibaba vlayout (com.alibaba.android.vlayout), not served: one full-width item.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

public class SingleLayoutHelper extends BaseLayoutHelper {
    public SingleLayoutHelper() {
        setItemCount(1);
    }

    @Override
    public int getSpanSize(int position, int totalSpans) {
        return totalSpans;
    }

    @Override
    public void getItemOffsets(Rect outRect, int position) {
        addEdges(outRect, position, true, true, true, true);
    }
}
