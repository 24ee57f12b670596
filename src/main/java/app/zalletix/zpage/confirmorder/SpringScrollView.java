/*
 * A NestedScrollView that, once scrolled to the top, lets a downward drag shift the whole view
 * down by a third of the finger's travel. It snaps back on release or cancel. startY holds the raw
 * Y where the pull began and is reset to 0 at the end of each gesture.
 */
package app.zalletix.zpage.confirmorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class SpringScrollView extends NestedScrollView {
    public SpringScrollView(Context context) {
        this(context,null);
    }

    public SpringScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SpringScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 0 means no pull has started. A pull that begins at raw Y exactly 0 is recorded again on the
     * next move.
     */
    private float startY;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel removes the pull offset and clears the start point, so the
                // next drag measures from its own first move.
                setTranslationY(0);
                startY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                //未滚动到顶部时按正常滚动处理
                if (getScrollY() > 0) {
                    break;
                }
                // The first move seen at the top becomes the start of the pull.
                if (startY == 0) {
                    startY = ev.getRawY();
                }
                // For example, with a start of 400 and a current raw Y of 700, the offset is 300
                // and the translation is 100.
                float offsetY = ev.getRawY() - startY;
                if (offsetY > 0) {
                    //下拉时按三分之一的距离平移，产生阻尼效果
                    setTranslationY(offsetY / 3f);
                    // Returning true consumes the move, so the base class does not scroll while
                    // the view is being pulled.
                    return true;
                } else {
                    // An upward drag removes any offset and falls through to normal scrolling.
                    setTranslationY(0);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
