/*
 * A recycler view that refuses any touch gesture starting above its first visible row, so the
 * views beneath it get that gesture instead.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list laid over a map: touches on its empty part above the first row go through to the map.
 */
public class MapRecyclerView extends RecyclerView {

    public MapRecyclerView(Context context) {
        super(context);
    }

    public MapRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and refusing it means the rest of that gesture is not
        // delivered here either. With the first row's top at 500 px, a press at y = 200 falls
        // through to the map while one at y = 600 scrolls the list. An empty list takes every
        // touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getChildCount() > 0
                && ev.getY() < getChildAt(0).getTop()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
