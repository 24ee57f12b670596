/*
 * Takes over all of its own touch handling. A down records the raw finger Y and the view's own Y.
 * A move beyond 10 pixels becomes a drag that shifts the view within its parent, and an up with no
 * drag becomes performClick.
 */
package app.zalletix.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A floating image the user can drag vertically along the screen's edge; a touch that does not
 * move is a click.
 */
public class DragImageView extends AppCompatImageView {

    private float downRawY;
    private float startY;
    private boolean dragged;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                startY = getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw Y is measured on the screen, so the delta is not skewed as the view moves
                // under the finger.
                float dy = event.getRawY() - downRawY;
                // Once set, the flag holds until the next down, so moving back near the starting
                // point keeps dragging.
                if (Math.abs(dy) > 10) {
                    dragged = true;
                }
                if (dragged && getParent() instanceof View) {
                    // Clamps the view inside its parent. For example, a parent 1000 high and a
                    // view 100 high give max 900, so startY 850 plus dy 120 = 970 lands at 900.
                    int max = ((ViewGroup) getParent()).getHeight() - getHeight();
                    setY(Math.max(0, Math.min(max, startY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    performClick();
                }
                return true;
            default:
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming here; the
        // superclass touch handler is never called.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
