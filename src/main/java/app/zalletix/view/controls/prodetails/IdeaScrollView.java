/*
 * A nested scroll view that maps its vertical scroll offset to a section index and to a header
 * alpha. Callers supply the section start offsets and the header height. Each scroll change
 * recomputes the position from the offsets and reports the alpha to the listener, with extra calls
 * at the top and at the bottom. setPosition goes the other way and smooth-scrolls to a section's
 * start.
 */
package app.zalletix.view.controls.prodetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The product page's scroll view, split into sections by their start offsets: the position is the
 * section the scroll is in, and the header fades in (alpha 0..1) over the header's height.
 */
public class IdeaScrollView extends NestedScrollView {

    /**
     * Section start offsets in pixels; the position lookup expects them in ascending order.
     */
    private final List<Integer> arrayDistance = new ArrayList<>();
    private int headerHeight;
    private int position;
    private ScrollColorListener scrollColorListener;

    public IdeaScrollView(Context context) {
        this(context, null);
    }

    public IdeaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The header view and the height over which it fades in. */
    public void setHeaderOffset(View header, int offset) {
        // A height of 0 or less makes the alpha 1 at every scroll offset.
        this.headerHeight = offset;
    }

    public void setOnScrollChangedColorListener(ScrollColorListener listener) {
        this.scrollColorListener = listener;
    }

    /** The scroll offsets at which the sections begin, in order. */
    public void setArrayDistance(List<Integer> distances) {
        arrayDistance.clear();
        arrayDistance.addAll(distances);
    }

    public int getPosition() {
        return position;
    }

    /** Scrolls to the start of the given section. */
    public void setPosition(int position) {
        this.position = position;
        // An index out of range is still stored as the position, but no scroll happens.
        if (position >= 0 && position < arrayDistance.size()) {
            smoothScrollTo(0, arrayDistance.get(position));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Keeps the last section whose start is at or above the scroll offset. With offsets [0,
        // 800, 1600] and t = 900 the position becomes 1. If t is below the first offset, the
        // position is left as it was.
        for (int i = 0; i < arrayDistance.size(); i++) {
            if (t >= arrayDistance.get(i)) {
                position = i;
            }
        }
        if (scrollColorListener != null) {
            // The alpha is the scroll offset over the header height, clamped to 0..1. With a 400
            // px header, t = 100 gives 0.25 and any t from 400 on gives 1.
            float alpha = headerHeight <= 0 ? 1f : Math.min(1f, Math.max(0f, t / (float) headerHeight));
            scrollColorListener.onScrolled(alpha);
            if (t == 0) {
                scrollColorListener.onScrollTop(alpha);
            } else if (!canScrollVertically(1)) {
                scrollColorListener.onScrollBottom(alpha);
            }
        }
    }

    public interface ScrollColorListener {
        void onScrolled(float alpha);

        void onScrollTop(float alpha);

        void onScrollBottom(float value);
    }
}
