/*
 * Manages a floating view that a subclass inflates and that is added, hidden, to a parent layout.
 * Subclasses supply the view and its LinearLayout params in getChildView and can turn on dragging
 * through needMove. show and hide only toggle visibility. With dragging on, the first layout pass
 * records parent and child geometry; touches then move the view through its margins, and a release
 * snaps it to the nearer left or right edge. A tap without movement reaches the registered click
 * listener.
 */
package app.zalletix.floatview;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public abstract class FloatViewProxy {
    // 浮动View
    protected View childView;
    // 主界面
    protected ViewGroup mParentView;
    // 浮动View布局参数
    protected LinearLayout.LayoutParams childViewFLP;
    protected Context context;

    public FloatViewProxy(ViewGroup parentView) {
        mParentView = parentView;
        context = mParentView.getContext();
        // getChildView runs inside this constructor, before subclass fields are initialized, so it
        // must set childViewFLP itself for dragging to be installed.
        childView = getChildView();
        childView.setVisibility(View.GONE);
        childView.setOnClickListener(v -> {
            if (onFloatViewClickListener != null)
                onFloatViewClickListener.onClick(childView);

        });

        if (needMove())
            addTouchFloat();
        // The view is added last and already hidden, so it stays invisible until show is called.
        mParentView.addView(childView);
    }

    private void addTouchFloat() {
        if (childViewFLP != null) {
            childView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    int[] pLoc = new int[2];
                    mParentView.getLocationOnScreen(pLoc);
                    parentL = pLoc[0];
                    parentT = pLoc[1];
                    parentWidth = mParentView.getWidth();
                    parentHeight = mParentView.getHeight();
                    childWidth = childView.getWidth();
                    childWidthHalf = childWidth / 2;
                    childHeight = childView.getHeight();
                    childHeightHalf = childHeight / 2;

                    // Removing the listener keeps the sizes from the first layout only; later size
                    // changes are not picked up.
                    childView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    childView.setOnTouchListener((v, event) -> {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                firstX = event.getRawX();
                                firstY = event.getRawY();
                                break;

                            case MotionEvent.ACTION_MOVE:
                                // Dragging starts once the finger moves more than 10 pixels on
                                // either axis from the down point, and isMove keeps it on for the
                                // rest of the gesture.
                                if (isMove || Math.abs(firstX - event.getRawX()) > 10
                                        || Math.abs(firstY - event.getRawY()) > 10) {
                                    isMove = true;
                                } else
                                    break;
                                // Centers the view under the finger relative to the parent, e.g.
                                // raw X 500 with parent left 0 and child width 100 gives a left
                                // margin of 450.
                                float touchX = event.getRawX() - parentL - childWidthHalf;
                                float touchY = event.getRawY() - parentT - childHeightHalf;

                                // A position that would put any edge of the view outside the
                                // parent is ignored, so the view stays where it last was.
                                if (touchX > 0 && touchX < parentWidth - childWidth && touchY > 0 && touchY < parentHeight - childHeight) {

                                    childViewFLP.bottomMargin = 0;
                                    childViewFLP.rightMargin = 0;

                                    childViewFLP.gravity = Gravity.START | Gravity.TOP;
                                    childViewFLP.leftMargin = (int) touchX;
                                    childViewFLP.topMargin = (int) touchY;
                                    childView.setLayoutParams(childViewFLP);
                                }

                                break;
                            case MotionEvent.ACTION_UP:
                                // Snaps to the nearer side: with parent width 1080, a left margin
                                // of 300 becomes 0, while 600 becomes 1080 minus the child width.
                                if (isMove) {
                                    isMove = false;
                                    if (childViewFLP.leftMargin < parentWidth / 2) {
                                        childViewFLP.leftMargin = 0;
                                    } else {
                                        childViewFLP.leftMargin = (int) (parentWidth - childWidth);
                                    }
                                    childView.setLayoutParams(childViewFLP);
                                } else
                                    childView.performClick();
                                break;
                        }
                        return true;
                    });
                }
            });
        }
    }

    private float childWidth, childHeight, childWidthHalf, childHeightHalf, parentWidth, parentHeight;

    private float firstX, firstY;

    /**
     * Shared across the events of one gesture and reset on release.
     */
    boolean isMove = false;

    abstract View getChildView();

    /**
     * Off by default; a subclass returns true to make its view draggable.
     */
    protected boolean needMove() {
        return false;
    }

    public void show() {
        if (childView != null)
            childView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (childView != null)
            childView.setVisibility(View.GONE);
    }

    public void setData(Object... objects) {

    }

    public interface OnFloatViewClickListener {
        void onClick(View view);
    }

    protected OnFloatViewClickListener onFloatViewClickListener;

    public void setOnFloatViewClickListener(OnFloatViewClickListener onFloatViewClickListener) {
        this.onFloatViewClickListener = onFloatViewClickListener;
    }

    private float parentL, parentT;
}
