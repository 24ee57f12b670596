/*
 * A LinearLayout that reports long presses together with the screen position of its own top-left
 * corner. dispatchTouchEvent records that position on each ACTION_DOWN, before any child sees the
 * event. onLongClick and onTimeEnd both pass it to the OnXNLongClickListener when one is set.
 */
package cn.lorrolor.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.lorrolor.nttools.XNTimer;

public class XNLongClickLinearLayout extends LinearLayout implements View.OnLongClickListener, XNTimer.OnTimeEndListener {
    long startTime = 0;
    private OnXNLongClickListener xnLongClickListener;
    private Context context;
    private XNTimer xnTimer;
    private float y;
    private float x;
    private float yLast;

    public XNLongClickLinearLayout(Context context) {
        super(context);
        onCreate(context);

    }


    public XNLongClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreate(context);
    }

    public XNLongClickLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreate(context);
    }

    private void onCreate(Context context) {
        this.context = context;
        setOnLongClickListener(this);
        xnTimer = new XNTimer();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Raw minus local coordinates gives the view's origin on screen, and it is
                // recorded even if a child later consumes the event. Example: a touch at raw Y 800
                // and local Y 50 stores y = 750.
                y = event.getRawY() - event.getY();
                x = event.getRawX() - event.getX();
                yLast = event.getY();
                break;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void setOnXNLongClickListener(OnXNLongClickListener xnLongClickListener) {
        this.xnLongClickListener = xnLongClickListener;
    }

    @Override
    public boolean onLongClick(View v) {
        if (null != xnLongClickListener) {
            xnLongClickListener.onXNLongClick(x, y);
        }
        // Returning false leaves the long click unhandled, so the view may go on to its default
        // handling, such as a context menu.
        return false;

    }

    @Override
    public void onTimeEnd() {
        if (null != xnLongClickListener) {
            xnLongClickListener.onXNLongClick(x, y);
        }
    }

    public interface OnXNLongClickListener {
        void onXNLongClick(float x, float y);
    }
}
