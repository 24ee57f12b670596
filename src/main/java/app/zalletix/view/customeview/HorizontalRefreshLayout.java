/*
 * A frame layout holding one content child plus up to two header views, indexed by side.
 * onInterceptTouchEvent decides when a horizontal drag belongs to the layout rather than to the
 * content. onTouchEvent then moves the content by half the finger distance, shows the header on
 * that side and reports progress to it. A release past the header's width fires the callback and
 * leaves the content pulled until finishRefreshing. Any shorter release resets it at once.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Wraps a horizontal content view: pulling it right past its start shows the "previous" header
 * (side 0), pulling it left past its end the "next" header (side 1); letting go past the header's
 * width calls the callback, and finishRefreshing puts the content back.
 */
public class HorizontalRefreshLayout extends FrameLayout {

    public static final int START = 0;
    public static final int END = 1;

    /**
     * Header callbacks and their views, indexed by START or END; null means that side is off.
     */
    private final ItemViewCallback[] headers = new ItemViewCallback[2];
    private final View[] headerViews = new View[2];
    private SwipeCallback refreshCallback;
    /**
     * downX is the finger x at ACTION_DOWN. dragX is the current content offset, positive when
     * pulled toward START.
     */
    private float downX;
    private float dragX;

    public HorizontalRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshHeader(ItemViewCallback header, int side) {
        // Setting a header for a side that already has one replaces the old view.
        if (headerViews[side] != null) {
            removeView(headerViews[side]);
        }
        headers[side] = header;
        View view = header.createView(this);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                (side == START ? Gravity.START : Gravity.END) | Gravity.CENTER_VERTICAL);
        // Headers stay hidden until a drag on their side.
        view.setVisibility(INVISIBLE);
        addView(view, lp);
        headerViews[side] = view;
        header.setHeaderAt(side, view);
        header.addHeader(view);
    }

    public void setRefreshCallback(SwipeCallback callback) {
        this.refreshCallback = callback;
    }

    /** Removes the "previous" header: pulling right does nothing any more. */
    public void disablePrevious() {
        if (headerViews[START] != null) {
            headers[START].removeHeader(headerViews[START]);
            removeView(headerViews[START]);
        }
        headers[START] = null;
        headerViews[START] = null;
    }

    public boolean isPrevious() {
        return headers[START] != null;
    }

    public void finishRefreshing() {
        dragX = 0;
        View content = content();
        if (content != null) {
            content.setTranslationX(0);
        }
        for (View v : headerViews) {
            if (v != null) {
                v.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * The content is the first child that is not a header, so header views may be added before or
     * after it.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != headerViews[START] && v != headerViews[END]) {
                return v;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && content != null) {
            float dx = ev.getX() - downX;
            // A rightward drag is taken over only when a START header exists and the content is
            // already at its left edge. A leftward drag is taken over only at the right edge with
            // an END header. All other drags stay with the content.
            return (dx > 0 && headers[START] != null && !content.canScrollHorizontally(-1))
                    || (dx < 0 && headers[END] != null && !content.canScrollHorizontally(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return false;
        }
        // Worked out before the switch so that ACTION_UP uses the side of the last move.
        int side = dragX >= 0 ? START : END;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // The content moves half the finger distance, so a 240 px swipe moves it 120 px.
                dragX = (ev.getX() - downX) / 2;
                side = dragX >= 0 ? START : END;
                if (headers[side] == null) {
                    // When there is no header on this side, the content stays put.
                    dragX = 0;
                }
                content.setTranslationX(dragX);
                if (headerViews[side] != null) {
                    View header = headerViews[side];
                    header.setVisibility(VISIBLE);
                    // Progress is the drag over the header width, so 120 px over a 150 px header
                    // gives 0.8. The floor of 1 avoids dividing by zero before the header is
                    // measured.
                    float width = Math.max(1, header.getWidth());
                    headers[side].moveView(dragX, Math.abs(dragX) / width, header);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View header = headerViews[side];
                // Releasing at or beyond the header's width counts as a trigger. The content then
                // stays offset until finishRefreshing is called.
                boolean past = header != null && Math.abs(dragX) >= header.getWidth();
                if (past && refreshCallback != null) {
                    if (side == START) {
                        refreshCallback.onPrevious();
                    } else {
                        refreshCallback.onNext();
                    }
                } else {
                    finishRefreshing();
                }
                return true;
            default:
                return true;
        }
    }
}
