/*
 * Watches the touches that pass through it and keeps the Y of each down. An up far enough below
 * that Y animates the layout toward the target rectangle from setTargetData and finishes the
 * hosting activity.
 */
package cn.lorrolor.uiview.dragdismisslayout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Holds a picture shown large: dragging it down by a quarter of the screen closes the screen,
 * the picture shrinking towards the place it was opened from (the target).
 */
public class DragDismissLayout extends FrameLayout {

    private int targetX, targetY, targetWidth, targetHeight;
    private float downY;

    public DragDismissLayout(Context context) {
        super(context);
    }

    public DragDismissLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTargetData(int x, int y, int width, int height) {
        targetX = x;
        targetY = y;
        targetWidth = width;
        targetHeight = height;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Raw screen Y, so the distance stays right even if the layout itself moves.
            downY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                && ev.getRawY() - downY > getResources().getDisplayMetrics().heightPixels / 4f) {
            // With no target set, where the width is 0, closing skips the animation.
            if (targetWidth > 0 && getWidth() > 0) {
                // Scale is target size over own size, e.g. a 270-px-wide target on a 1080-px
                // layout gives 0.25. The height is divided by at least 1.
                animate().scaleX((float) targetWidth / getWidth()).scaleY((float) targetHeight / Math.max(1, getHeight()))
                        .x(targetX).y(targetY).setDuration(200).start();
            }
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
            // The up is consumed here, so children never see it.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
