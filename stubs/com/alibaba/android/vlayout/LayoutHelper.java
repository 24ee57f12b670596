// Stand-in for Alibaba vlayout (com.alibaba.android.vlayout), not served: describes how one
// sub-adapter's range of items is laid out; VirtualLayoutManager turns it into span sizes.
package com.alibaba.android.vlayout;

import android.graphics.Rect;

public abstract class LayoutHelper {
    /**
     * Rows are set by index only through setRange, and both ends stay -1 until then, so isInRange
     * is false for every position of zero or more.
     */
    private int rangeStart = -1;
    private int rangeEnd = -1;
    private int itemCount;
    protected int bgColor;
    protected final Rect padding = new Rect();
    protected final Rect margin = new Rect();

    public void setRange(int start, int end) {
        rangeStart = start;
        rangeEnd = end;
    }

    public int getRangeStart() {
        return rangeStart;
    }

    public int getRangeEnd() {
        return rangeEnd;
    }

    public boolean isInRange(int position) {
        return position >= rangeStart && position <= rangeEnd;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /** Columns an item at this position takes out of the manager's total span count. */
    public abstract int getSpanSize(int position, int totalSpans);

    /** Gaps between items at this position, added by the manager as item offsets. */
    public void getItemOffsets(Rect outRect, int position) {
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
    }

    public void setPaddingLeft(int left) {
        padding.left = left;
    }

    public void setPaddingRight(int right) {
        padding.right = right;
    }

    public void setPaddingTop(int top) {
        padding.top = top;
    }

    public void setPaddingBottom(int bottom) {
        padding.bottom = bottom;
    }

    public int getPaddingLeft() {
        return padding.left;
    }

    public int getPaddingRight() {
        return padding.right;
    }

    public int getPaddingTop() {
        return padding.top;
    }

    public int getPaddingBottom() {
        return padding.bottom;
    }

    public void setMargin(int left, int top, int right, int bottom) {
        margin.set(left, top, right, bottom);
    }

    public void setMarginLeft(int left) {
        margin.left = left;
    }

    public void setMarginRight(int right) {
        margin.right = right;
    }

    public void setMarginTop(int top) {
        margin.top = top;
    }

    public void setMarginBottom(int bottom) {
        margin.bottom = bottom;
    }
}
