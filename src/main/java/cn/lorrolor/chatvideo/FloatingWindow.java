/*
 * Turns a given view into a draggable overlay. initFloatWindow must run first: it keeps the view
 * and its size with top-end gravity and installs the drag listener. showFloatWindow then adds the
 * view to the activity's content frame, and destroy removes it.
 */
package cn.lorrolor.chatvideo;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The small window of the video call showing one's own camera: it floats in the top right of the
 * call screen and can be dragged.
 */
public class FloatingWindow {

    private final Activity activity;
    private View content;
    private FrameLayout.LayoutParams params;
    /**
     * Raw screen coordinates of the last touch, so each move is measured apart from the view's own
     * translation.
     */
    private float lastX, lastY;

    public FloatingWindow(Activity activity) {
        this.activity = activity;
    }

    public void initFloatWindow(View content, int width, int height) {
        this.content = content;
        params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.END);
        content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    lastX = e.getRawX();
                    lastY = e.getRawY();
                } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // Dragging changes the translation, not the layout params. For example, a last
                    // x of 200 and a current x of 230 add 30 px to translationX.
                    v.setTranslationX(v.getTranslationX() + e.getRawX() - lastX);
                    v.setTranslationY(v.getTranslationY() + e.getRawY() - lastY);
                    lastX = e.getRawX();
                    lastY = e.getRawY();
                }
                // Consumes every touch, so the view's own click listener is not triggered.
                return true;
            }
        });
    }

    public void showFloatWindow() {
        // Does nothing before init or while the view already has a parent, so repeated calls add
        // the view only once.
        if (content == null || content.getParent() != null) return;
        // android.R.id.content is a FrameLayout, which matches the FrameLayout params built in
        // init.
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(content, params);
    }

    public void destroy() {
        // Detaches the view from whatever parent holds it. The translation is kept, so a later
        // show brings the view back at its dragged offset.
        if (content != null && content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
    }
}
