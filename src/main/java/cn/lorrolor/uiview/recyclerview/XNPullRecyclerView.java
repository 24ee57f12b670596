/*
 * A vertical LinearLayout holding one RecyclerView. A down-drag of over 50 px that ends while the
 * list is at its top calls refresh. A downward scroll that reaches the bottom calls onLoadMore.
 * refresh sets a flag that blocks further refreshes until refreshFinish, which
 * ImplOnPullShowViewListener calls when a load finishes. Scroll state is tracked for isScrolling.
 */
package cn.lorrolor.uiview.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat's message list: a RecyclerView that asks for earlier messages (onRefresh) when it is
 * pulled down at its top, and for more (onLoadMore) when it reaches its end.
 */
public class XNPullRecyclerView extends LinearLayout {

    public interface OnPullListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Told of every touch down on the list, before the list handles it.
     */
    public interface OnTouchRecycleListener {
        void onTouchRecycleDown();
    }

    /** Shows the list's head: whether a load of earlier messages finished, and whether more are there. */
    public interface OnPullShowViewListener {
        void setHasMoreStatus(boolean finished, boolean hasMore);
    }

    private final RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private OnPullListener onPullListener;
    private OnTouchRecycleListener onTouchRecycleListener;
    private OnPullShowViewListener onPullShowViewListener;
    /**
     * Set by refresh and cleared only by refreshFinish; while it is true, pulls are ignored.
     */
    private boolean refreshing;
    /**
     * True in any non-idle state, whether dragging or settling.
     */
    private boolean scrolling;
    /**
     * Y of the last touch down, in this view's coordinates.
     */
    private float downY;

    public XNPullRecyclerView(Context context) {
        this(context, null);
    }

    public XNPullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A default vertical manager, so the list works before setLayoutManager is called.
        setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // dy > 0 is a downward scroll, and canScrollVertically(1) being false means the
                // end has been reached.
                if (dy > 0 && !rv.canScrollVertically(1) && onPullListener != null) {
                    onPullListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                if (onTouchRecycleListener != null) onTouchRecycleListener.onTouchRecycleDown();
                break;
            case MotionEvent.ACTION_UP:
                // E.g. a down at y 100 and an up at y 200 is 100 px, past 50, so a refresh starts
                // if the list can't scroll further up. The distance is in raw pixels, not dp.
                if (ev.getY() - downY > 50 && !recyclerView.canScrollVertically(-1)) {
                    refresh();
                }
                break;
            default:
                break;
        }
        // Events always go on to the children; this method only watches them.
        return super.dispatchTouchEvent(ev);
    }

    /** Asks for earlier messages, unless they are being loaded already. */
    public void refresh() {
        // With no listener, no flag is set either, so a later call can still start a refresh.
        if (refreshing || onPullListener == null) return;
        refreshing = true;
        // Tells the head a load has started: not finished, with more assumed.
        if (onPullShowViewListener != null) onPullShowViewListener.setHasMoreStatus(false, true);
        onPullListener.onRefresh();
    }

    public void refreshFinish() {
        // Must be called after each load, or no pull will refresh again.
        refreshing = false;
    }

    public boolean isScrolling() {
        return scrolling;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        // Kept so getmLayoutManager returns the same manager the RecyclerView uses.
        mLayoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
    }

    public LinearLayoutManager getmLayoutManager() {
        return mLayoutManager;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnPullListener(OnPullListener listener) {
        onPullListener = listener;
    }

    public void setOnTouchRecycleListener(OnTouchRecycleListener listener) {
        onTouchRecycleListener = listener;
    }

    public void setOnPullShowViewListener(OnPullShowViewListener listener) {
        onPullShowViewListener = listener;
    }
}
