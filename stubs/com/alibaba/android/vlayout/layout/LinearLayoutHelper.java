// Stand-in for Alibaba vlayout (com.alibaba.android.vlayout), not served: items one under another.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

public class LinearLayoutHelper extends BaseLayoutHelper {
    private int dividerHeight;

    public LinearLayoutHelper() {
        this(0);
    }

    public LinearLayoutHelper(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public LinearLayoutHelper(int dividerHeight, int itemCount) {
        this(dividerHeight);
        setItemCount(itemCount);
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = Math.max(0, dividerHeight);
    }

    @Override
    public int getSpanSize(int position, int totalSpans) {
        return totalSpans;
    }

    @Override
    public void getItemOffsets(Rect outRect, int position) {
        boolean first = position == getRangeStart();
        if (!first) outRect.top += dividerHeight;
        addEdges(outRect, position, first, position == getRangeEnd(), true, true);
    }
}
