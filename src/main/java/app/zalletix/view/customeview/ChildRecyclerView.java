/*
 * A RecyclerView that decides, gesture by gesture, whether its parent may intercept touches. After
 * bindGroup registers it with ModuleCallbackHub under a group position, hub callbacks lock it on
 * show, unlock it on hide and scroll it to the top on refresh. Each lock or unlock also reports
 * the new state through dispatchSwitch for the same group.
 */
package app.zalletix.view.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.zpage.decoration.module.ModuleCallbackHub;

public class ChildRecyclerView extends RecyclerView implements ModuleCallbackHub.ModuleListener, ModuleCallbackHub.RefreshListener {

    private int downY;
    private int downX;
    private boolean scrollLocked = false;
    private ModuleCallbackHub dispatcher;
    private int groupPosition = 0;

    public ChildRecyclerView(Context context) {
        super(context);
        initDispatcher();
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDispatcher();
    }

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDispatcher();
    }

    private void initDispatcher() {
        dispatcher = ModuleCallbackHub.getInstance();
    }

    /**
     * 绑定当前滚动控件
     */
    public void bindGroup(int groupPosition) {
        // Must run before the hub can call onShow, onHide or onRefresh on this view; lock changes
        // made before binding are reported under group 0.
        this.groupPosition = groupPosition;
        dispatcher.addModuleListener(groupPosition, this);
        dispatcher.addRefreshListener(groupPosition, this);
    }

    /**
     * 锁定滚动
     */
    public void lockScroll() {
        scrollLocked = true;
        dispatcher.dispatchSwitch(groupPosition, false);
    }


    /**
     * 解锁滚动
     */
    public void unlockScroll() {
        scrollLocked = false;
        dispatcher.dispatchSwitch(groupPosition, true);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                downX = (int) ev.getX();
                // While locked, the parent is barred from intercepting from the first touch, so
                // vertical drags stay with this list.
                getParent().requestDisallowInterceptTouchEvent(scrollLocked);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getY();
                int moveX = Math.abs((int) ev.getX() - downX);
                // While locked, any horizontal drift from the down point, even one pixel, gives
                // interception back to the parent.
                if (scrollLocked && moveX>0) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                // A downward pull of at least 6 pixels while already at the top unlocks; a touch
                // down at y 100 that moves to y 106 releases the lock and notifies the hub.
                if (scrollLocked && !canScrollVertically(-1) && moveY - downY >= 6) {
                    unlockScroll();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Each gesture end restores the parent's interception, and the next ACTION_DOWN
                // applies scrollLocked again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onShow() {
        lockScroll();
    }

    @Override
    public void onHide() {
        unlockScroll();
    }

    @Override
    public void onRefresh() {
        smoothScrollToPosition(0);
    }
}
