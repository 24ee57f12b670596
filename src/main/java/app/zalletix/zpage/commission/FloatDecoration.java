/*
 * Pins a copy of the nearest "float" item (one whose view type is in itemTypes) over the top of a
 * RecyclerView, and pushes it upward as the next float item scrolls into it. On each draw,
 * onDrawOver finds the item under the top of the pinned area and the item under its bottom, then
 * picks which adapter position to pin. obtainFloatView binds a cached ViewHolder to that position,
 * layoutFloatView measures it and updates floatRect and floatBottom, and drawFloatView paints it
 * clipped and shifted. The first draw also attaches a touch listener that forwards taps on the
 * pinned copy to its views.
 */
package app.zalletix.zpage.commission;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FloatDecoration extends RecyclerView.ItemDecoration {

    /**
     * Heights seen on real on-screen float items, keyed by adapter position. They size the
     * detached copy, which cannot take its height from the list.
     */
    private ArrayMap<Integer, Integer> heightsByPosition = new ArrayMap<>();
    /**
     * Fallback heights keyed by view type, used when the pinned position has never been seen on
     * screen.
     */
    private ArrayMap<Integer, Integer> heightsByType = new ArrayMap<>();
    /**
     * One ViewHolder per float view type, created once and rebound whenever the pinned position
     * changes; these holders are never added to the RecyclerView.
     */
    private ArrayMap<Integer, RecyclerView.ViewHolder> holdersByType = new ArrayMap<>();

    /**
     * Adapter position currently pinned; below zero means nothing is pinned and obtainFloatView
     * returns null.
     */
    private int floatPosition = RecyclerView.NO_POSITION;
    private View floatView;

    /**
     * Bottom edge of the pinned copy in parent coordinates. It is 0 until the first layout, and
     * onDrawOver probes it to find the item the header may collide with.
     */
    private int floatBottom;
    private boolean touchAttached = false;
    private Rect floatRect = new Rect();

    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private int marginTop;
    private int marginLeft;
    private int marginRight;

    /**
     * Child count at the last draw with no float item at either probe point; a change forces the
     * pinned position to be recomputed.
     */
    private int lastChildCount;
    private int[] itemTypes;

    /**
     * With no types passed, isFloatType is always false and nothing is ever pinned.
     */
    public FloatDecoration(@NonNull int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        // Probe just inside the top of the pinned area. If nothing is there, such as in a gap
        // between items, fall back to the first attached child.
        View firstView = parent.findChildViewUnder(floatRect.left, paddingTop + marginTop);
        if (firstView == null) firstView = layoutManager.getChildAt(0);
        View secondView = parent.findChildViewUnder(floatRect.left, floatBottom);
        if (firstView == null) return;
        if (secondView == null) return;

        RecyclerView.Adapter<?> adapter = parent.getAdapter();

        int firstPosition = parent.getChildAdapterPosition(firstView);
        int secondPosition = parent.getChildAdapterPosition(secondView);

        // take the nearest float item between the first and second view as the second view when it is in the same column
        for (int position = secondPosition - 1; position > firstPosition; position--) {
            if (!isFloatType(adapter.getItemViewType(position))) {
                continue;
            } else {
                View itemView = layoutManager.findViewByPosition(position);
                if (itemView.getLeft() == firstView.getLeft()) {
                    secondPosition = position;
                    secondView = itemView;
                }
                break;
            }
        }

        int firstViewType = adapter.getItemViewType(firstPosition);
        int secondViewType = adapter.getItemViewType(secondPosition);

        if (!touchAttached)
            attachTouchListener(parent);


        if (isFloatType(firstViewType)) {
            // Position 0 is rebound on every frame while it sits at the top. Other positions are
            // rebound only when the pinned position changes.
            if (firstPosition != floatPosition || firstPosition == 0) {
                floatPosition = firstPosition;
                floatView = obtainFloatView(parent, firstView);

            }
            int translateY = 0;
            if (isFloatType(secondViewType)) {
                if (floatView == null || secondView == null) return;
                // Negative when the next float item reaches into the pinned area. Example: next
                // item top 80, pinned height 100, paddingTop 0 gives -20, so the copy is drawn 20
                // px higher.
                translateY = secondView.getTop() - floatView.getHeight() - paddingTop;
            }
            drawFloatView(floatView, canvas, translateY);
        } else if (isFloatType(secondViewType)) {
            // Scrolling back up past the pinned header means an earlier float item must be found.
            // Null is passed, so no height is recorded from a non-float view.
            if (floatPosition > firstPosition) {
                floatPosition = findFloatPosition(parent);
                floatView = obtainFloatView(parent, null);
            }
            if (floatView == null || secondView == null) return;
            int translateY = secondView.getTop() - floatView.getHeight() - paddingTop;
            drawFloatView(floatView, canvas, translateY);
        } else {
            // With no float item at either probe point, the pinned copy is rebuilt only when it is
            // missing or the attached child count changed.
            if (floatView == null || lastChildCount != layoutManager.getChildCount()) {
                floatPosition = findFloatPosition(parent);
                floatView = obtainFloatView(parent, null);
            }
            lastChildCount = layoutManager.getChildCount();
            drawFloatView(floatView, canvas, 0);
        }
    }

    private void drawFloatView(View itemView, Canvas canvas, int translateY) {
        if (itemView == null) return;
        // floatRect is rewritten here, so the touch test uses the visible, possibly shrunken area.
        // Its bottom moves up by -translateY, which crops the top of the copy as it slides out.
        floatRect.top = paddingTop + marginTop;
        floatRect.bottom =  floatRect.top + translateY + itemView.getHeight();
        canvas.save();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipRect(floatRect);
        } else {
            canvas.clipRect(floatRect, Region.Op.UNION);
        }
        // The copy was laid out at the padding and margin origin, but drawing uses the canvas, so
        // it is translated there explicitly, plus the push-up offset.
        canvas.translate(paddingLeft + marginLeft, translateY + paddingTop + marginTop);
        itemView.draw(canvas);
        canvas.restore();
        Log.e("---------------", "drawFloatView: "+itemView );

    }

    private void attachTouchListener(RecyclerView parent) {
        if (touchAttached) return;
        touchAttached = true;
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private GestureDetectorCompat gestureDetector = new GestureDetectorCompat(parent.getContext(), new TapListener());

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return handleTouch(e);
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                handleTouch(e);
            }

            private boolean handleTouch(MotionEvent ev) {
                // Only events inside the visible pinned area reach the gesture detector and the
                // copy's own touch handling.
                if (floatView != null && floatRect.contains((int) ev.getX(), (int) ev.getY())) {
                    gestureDetector.onTouchEvent(ev);
                    floatView.onTouchEvent(ev);
                }

                Rect rect = new Rect();
                parent.getDrawingRect(rect);
                rect.top = floatRect.bottom;
                rect.left = paddingLeft;
                rect.right = rect.right - paddingRight;
                rect.bottom = rect.bottom - paddingBottom;
                // Intercepts every event outside the item area below the pinned header, so touches
                // on the header or in the padding never reach the items underneath.
                return !rect.contains((int) ev.getX(), (int) ev.getY());
            }

        });
    }


    private boolean isFloatType(int itemType) {
        for (int type : itemTypes) {
            if (itemType == type) return true;
        }
        return false;
    }

    private int findFloatPosition(RecyclerView recyclerView) {
        // Starts from the adapter position of the first attached child and walks back to 0. If
        // that child has no adapter position (-1), the loop does not run and NO_POSITION is
        // returned.
        int firstVisibleItem = recyclerView.getChildAdapterPosition(recyclerView.getLayoutManager().getChildAt(0));
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        for (int position = firstVisibleItem; position >= 0; position--) {
            if (isFloatType(adapter.getItemViewType(position))) {
                return position;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private View obtainFloatView(RecyclerView parent, View firstView) {
        if (floatPosition < 0) return null;

        // Heights are recorded only from a real laid-out item with a positive height. They are
        // stored both by position and by type, so later layouts can size the copy.
        if (firstView != null && firstView.getHeight() > 0) {
            heightsByPosition.put(floatPosition, firstView.getHeight());
            heightsByType.put(parent.getAdapter().getItemViewType(floatPosition), firstView.getHeight());
        }
        RecyclerView.ViewHolder holder = bindFloatHolder(parent);
        return holder.itemView;
    }

    private RecyclerView.ViewHolder bindFloatHolder(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int viewType = adapter.getItemViewType(floatPosition);
        RecyclerView.ViewHolder holder = holdersByType.get(viewType);
        if (holder == null) {
            holder = adapter.createViewHolder(parent, adapter.getItemViewType(floatPosition));
            holdersByType.put(viewType, holder);
        }
        adapter.bindViewHolder(holder, floatPosition);
        layoutFloatView(holder.itemView, parent);
        return holder;
    }

    private void layoutFloatView(View itemView, RecyclerView parent) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            itemView.setLayoutParams(layoutParams);
        }

        // Height lookup order: this exact position, then this view type, then the current
        // floatRect height.
        Integer height;
        if ((height = heightsByPosition.get(floatPosition)) == null) {
            if ((height = heightsByType.get(parent.getAdapter().getItemViewType(floatPosition))) == null) {
                height = floatRect.height();
            }
        }
        paddingLeft = parent.getPaddingLeft();
        paddingRight = parent.getPaddingRight();
        paddingTop = parent.getPaddingTop();
        paddingBottom = parent.getPaddingBottom();
        // Margins are updated only for MarginLayoutParams; otherwise values from an earlier layout
        // stay in effect.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) layoutParams);
            marginLeft = marginLayoutParams.leftMargin;
            marginTop = marginLayoutParams.topMargin;
            marginRight = marginLayoutParams.rightMargin;
        }

        // Capped to the parent's content height so an oversized item cannot exceed the visible
        // list area.
        height = Math.min(height, (parent.getHeight() - paddingTop - paddingBottom));
        int childWidth = parent.getWidth() - paddingLeft - paddingRight - marginLeft - marginRight;
        int widthSpec;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            // In a grid the copy takes one span's width. Example: content width 1080 with 3 spans
            // gives 360.
            widthSpec = View.MeasureSpec.makeMeasureSpec(childWidth / spanCount, View.MeasureSpec.EXACTLY);
        } else {
            widthSpec = View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY);
        }
        int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        itemView.measure(widthSpec, heightSpec);

        int viewLeft = paddingLeft + marginLeft;
        int viewRight = viewLeft + itemView.getMeasuredWidth();
        int viewTop = paddingTop + marginTop;
        int viewBottom = viewTop + itemView.getMeasuredHeight();
        // place the float view inside the parent's padding and the item's margins
        itemView.layout(viewLeft, viewTop, viewRight, viewBottom);

        floatRect.top = viewTop;
        floatRect.bottom = viewBottom;
        floatRect.left = viewLeft;
        floatRect.right = viewRight;
        // floatBottom and floatRect must be refreshed after each layout, because onDrawOver probes
        // floatBottom and handleTouch tests floatRect.
        floatBottom = viewBottom;
    }


    private class TapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            if (floatRect.contains((int) e.getX(), (int) e.getY())) {
                // The tap is shifted by the parent's padding only, not by the margins used when
                // laying out the copy.
                clickChildrenAt(floatView, e.getX() - paddingLeft, e.getY() - paddingTop);
            }
            // Returning true consumes every single tap the detector reports, whether or not it hit
            // the pinned area.
            return true;
        }

        /**
         * Walks the whole view tree and calls performClick on every view whose global visible rect
         * holds the point. A tap can therefore click both a container and the nested child under
         * it.
         */
        private void clickChildrenAt(View parent, float x, float y) {
            Rect rect = new Rect();
            parent.getGlobalVisibleRect(rect);
            if (rect.contains((int) x, (int) y)) {
                parent.performClick();
            }

            if (parent instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) parent;
                int childCount = viewGroup.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = viewGroup.getChildAt(i);
                    clickChildrenAt(child, x, y);
                }
            }
        }

    }


}
