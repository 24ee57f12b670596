/*
 * Compares each new height with the previous one and reports a keyboard show or hide to one
 * listener. Changes of a fifth of the screen or less are ignored.
 */
package cn.lorrolor.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The chat window's root: tells its listener when the soft keyboard shows or hides, seen as the
 * layout's height shrinking or growing by more than a fifth of the screen.
 */
public class CustomInsetsFrameLayout extends FrameLayout {

    public interface ViewChangeListener {
        void inputShow(boolean isNeedInputShow);
    }

    private ViewChangeListener listener;

    public CustomInsetsFrameLayout(Context context) {
        super(context);
    }

    public CustomInsetsFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewChaneListener(ViewChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout has oldh 0, which is not a keyboard change.
        if (listener == null || oldh == 0) return;
        // On a 2000-px-tall screen the threshold is 400. Shrinking from 1800 to 1300 reports true;
        // shrinking from 1800 to 1500 reports nothing.
        int threshold = getResources().getDisplayMetrics().heightPixels / 5;
        if (oldh - h > threshold) {
            listener.inputShow(true);
        } else if (h - oldh > threshold) {
            listener.inputShow(false);
        }
    }
}
