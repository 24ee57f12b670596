// Stand-in for Alibaba vlayout (com.alibaba.android.vlayout), not served: base of the helpers.
package com.alibaba.android.vlayout.layout;

import android.graphics.Rect;

import com.alibaba.android.vlayout.LayoutHelper;

public abstract class BaseLayoutHelper extends LayoutHelper {
    protected float aspectRatio = Float.NaN;

    public void setAspectRatio(float aspectRatio) {
        // The ratio is stored but never read here, so item sizes do not follow it, unlike vlayout,
        // where a set aspect ratio fixes an item's height from its width.
        this.aspectRatio = aspectRatio;
    }

    /** Paddings and margins of the whole block, on its first and last items and both sides. */
    protected void addEdges(Rect outRect, int position, boolean firstRow, boolean lastRow, boolean startColumn, boolean endColumn) {
        if (firstRow) outRect.top += padding.top + margin.top;
        if (lastRow) outRect.bottom += padding.bottom + margin.bottom;
        if (startColumn) outRect.left += padding.left + margin.left;
        if (endColumn) outRect.right += padding.right + margin.right;
    }
}
