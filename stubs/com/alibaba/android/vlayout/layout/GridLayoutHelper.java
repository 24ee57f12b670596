// Stand-in for Alibaba vlayout (com.alibaba.android.vlayout), not served: items in rows of
// spanCount columns, with gaps between them and an optional span size per item.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridLayoutHelper extends BaseLayoutHelper {
    private int spanCount;
    private int hGap;
    private int vGap;
    private boolean autoExpand = true;
    private float[] weights;
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public GridLayoutHelper(int spanCount) {
        this(spanCount, -1);
    }

    public GridLayoutHelper(int spanCount, int itemCount) {
        this(spanCount, itemCount, 0);
    }

    public GridLayoutHelper(int spanCount, int itemCount, int gap) {
        this(spanCount, itemCount, gap, gap);
    }

    public GridLayoutHelper(int spanCount, int itemCount, int vGap, int hGap) {
        setSpanCount(spanCount);
        this.vGap = vGap;
        this.hGap = hGap;
        if (itemCount >= 0) setItemCount(itemCount);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setGap(int gap) {
        setVGap(gap);
        setHGap(gap);
    }

    public void setVGap(int vGap) {
        this.vGap = Math.max(0, vGap);
    }

    public void setHGap(int hGap) {
        this.hGap = Math.max(0, hGap);
    }

    public int getHGap() {
        return hGap;
    }

    public int getVGap() {
        return vGap;
    }

    public void setAutoExpand(boolean autoExpand) {
        this.autoExpand = autoExpand;
    }

    public void setWeights(float[] weights) {
        // The weights are stored but never read, so columns always get equal widths here, unlike
        // vlayout, which shares the row width among columns by these percentages.
        this.weights = weights;
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    private int spanOf(int position) {
        return spanSizeLookup == null ? 1 : Math.max(1, Math.min(spanCount, spanSizeLookup.getSpanSize(position)));
    }

    @Override
    public int getSpanSize(int position, int totalSpans) {
        int count = getItemCount();
        // with autoExpand a short last row spreads over the whole width
        if (autoExpand && spanSizeLookup == null && count > 0 && count < spanCount) {
            return totalSpans / count;
        }
        return totalSpans * spanOf(position) / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, int position) {
        int index = 0;
        int column = 0;
        for (int p = getRangeStart(); p < position; p++) {
            column += spanOf(p);
            if (column >= spanCount) {
                column = 0;
                index++;
            } else if (column + spanOf(p + 1) > spanCount) {
                column = 0;
                index++;
            }
        }
        boolean firstRow = index == 0;
        int lastRowIndex = (getItemCount() - 1) / spanCount;
        boolean lastRow = spanSizeLookup == null ? index == lastRowIndex : position == getRangeEnd();
        if (!firstRow) outRect.top += vGap;
        // share the horizontal gap so that every column keeps the same width
        int span = spanOf(position);
        outRect.left += hGap * column / spanCount;
        outRect.right += hGap - hGap * (column + span) / spanCount;
        addEdges(outRect, position, firstRow, lastRow, column == 0, column + span >= spanCount);
    }
}
