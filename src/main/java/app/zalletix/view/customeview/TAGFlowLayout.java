/*
 * Positions children in rows, filling each row left to right and starting a new row when the next
 * child would pass the inner width. onMeasure and onLayout apply the same wrap test to sizes that
 * include margins, one to total up width and height and one to place the views, so the two must
 * stay in step. In single-line mode measuring stops at the first wrap, and layout collapses every
 * later child to an empty rectangle.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its tag views out left to right, wrapping to a new line when a row is full; in single
 * line mode the tags that don't fit on the first row are not shown.
 */
public class TAGFlowLayout extends ViewGroup {

    /**
     * Changing this calls requestLayout, so both passes rerun with the new mode.
     */
    private boolean singleLine;

    public TAGFlowLayout(Context context) {
        this(context, null);
    }

    public TAGFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        requestLayout();
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit every child fits on one row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        int lines = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // measureChildWithMargins needs MarginLayoutParams, which checkLayoutParams
            // guarantees.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 guard keeps a child wider than the row alone on its own line
            // instead of wrapping before it. Example: inner width 300 and children 120, 120, 100
            // give 240, then 340 > 300, so the third child starts row two.
            if (lineWidth + cw > maxWidth && lineWidth > 0) {
                if (singleLine) {
                    break;
                }
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            // A row is counted when its first child lands, so with no visible children the height
            // is only the padding.
            if (lineWidth == 0) {
                lines++;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        // The last row's height is added here because the loop adds a row only when it wraps.
        totalHeight += lines > 0 ? lineHeight : 0;
        // EXACTLY keeps the given width, AT_MOST takes the smaller of content plus padding and the
        // limit, and UNSPECIFIED takes content plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right limit is in this view's own coordinates, worked out from l and r.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        boolean hideRest = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // x > paddingLeft mirrors the lineWidth > 0 guard in onMeasure, so an oversized child
            // still takes a row of its own.
            if (x + cw > maxRight && x > getPaddingLeft()) {
                if (singleLine) {
                    hideRest = true;
                }
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Once set, hideRest stays true, so every later child is hidden even if it would fit.
            if (hideRest) {
                // A zero-size rectangle hides the child without removing it or changing its
                // visibility.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int cl = x + lp.leftMargin;
            int ct = y + lp.topMargin;
            child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    /**
     * Children inflated from XML get margin parameters, so their layout_margin values feed the
     * sizes above.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    /**
     * Only margin parameters pass this check; any other kind is converted by generateLayoutParams,
     * which keeps the casts in both passes valid.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
