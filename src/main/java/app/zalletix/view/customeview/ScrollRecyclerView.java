/*
 * Wraps RecyclerView with one flag that gates scrolling and touch handling. Each override ANDs the
 * flag with the normal answer, so while the flag is false the list reports that it cannot scroll,
 * never intercepts, and returns false from onTouchEvent.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose scrolling can be switched off: then it neither scrolls nor takes the gesture, and
 * its parent gets it.
 */
public class ScrollRecyclerView extends RecyclerView {

    /**
     * True by default, so the list behaves as a plain RecyclerView until setCanScroll(false).
     */
    private boolean canScroll = true;

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return canScroll && super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return canScroll && super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false here and from onTouchEvent leaves the gesture unconsumed, so it passes
        // up to the parent.
        return canScroll && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return canScroll && super.onTouchEvent(e);
    }
}
