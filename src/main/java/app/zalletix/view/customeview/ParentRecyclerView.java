/*
 * An outer recycler view whose scrolling can be switched off from two places: the group switch it
 * registers for through ModuleCallbackHub, and setCanDrag. Both must allow scrolling. When either
 * forbids it, the view reports that it cannot scroll vertically, never intercepts its children's
 * touches and ignores its own.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.zpage.decoration.module.ModuleCallbackHub;

/**
 * Outer list of a nested pair: while an inner ChildRecyclerView of the same group holds the
 * gesture (it switches the group off through the hub) this list neither scrolls nor intercepts;
 * switching the group on, or resetScrollState, gives scrolling back.
 */
public class ParentRecyclerView extends RecyclerView implements ModuleCallbackHub.SwitchListener {

    /**
     * Set by the group switch; true until a switch turns it off.
     */
    private boolean scrollEnabled = true;
    /**
     * Set only by callers, independently of the group switch.
     */
    private boolean canDrag = true;

    public ParentRecyclerView(Context context) {
        super(context);
    }

    public ParentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Listens to the group's switch: the group's inner lists take and hand back the scrolling. */
    public void bindGroup(int groupPosition) {
        // The group position is the key under which the hub calls back onSwitch.
        ModuleCallbackHub.getInstance().addSwitchListener(groupPosition, this);
    }

    public void setCallbackId(int id) {
        bindGroup(id);
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void resetScrollState() {
        // Changes only the switch flag, so setCanDrag(false) still blocks scrolling.
        scrollEnabled = true;
    }

    @Override
    public void onSwitch(boolean isShow) {
        scrollEnabled = isShow;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returning false tells nested-scrolling children and parents that this list cannot take
        // vertical scrolling.
        return scrollEnabled && canDrag && super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return scrollEnabled && canDrag && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!scrollEnabled || !canDrag) {
            // Not consuming the events leaves them to other handlers.
            return false;
        }
        return super.onTouchEvent(e);
    }
}
