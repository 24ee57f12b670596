/*
 * Decides for each touch whether the text under the finger is a link. DOWN and UP over a
 * ClickableSpan are consumed, and an UP clicks the first span if it came within 500 ms of the last
 * DOWN. All other touches return false.
 */
package cn.lorrolor.newchatwindow.adapter.itemview;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Opens a link of a chat message on a short tap only, so that a long press (copy menu) on the
 * message doesn't open the link too; touches off links are left to the row.
 */
public class LinkMovementClickMethod extends LinkMovementMethod {

    private static final long CLICK_MS = 500;
    /**
     * There is one shared instance, so downTime is shared by every TextView using it.
     */
    private static LinkMovementClickMethod instance;
    private long downTime;

    public static synchronized LinkMovementClickMethod getInstance() {
        if (instance == null) {
            instance = new LinkMovementClickMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = System.currentTimeMillis();
        }
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // Converts the touch to layout coordinates by removing padding and adding scroll, then
        // finds the character offset under it.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) return false;
        int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        // An UP 300 ms after DOWN clicks the link; one 700 ms after is still consumed but clicks
        // nothing.
        if (action == MotionEvent.ACTION_UP && System.currentTimeMillis() - downTime < CLICK_MS) {
            links[0].onClick(widget);
        }
        return true;
    }
}
