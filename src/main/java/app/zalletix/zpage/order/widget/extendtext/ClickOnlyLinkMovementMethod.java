/*
 * Lets link spans in a TextView be clicked while drags are swallowed. When selectionEnabled is
 * false, each ACTION_MOVE is consumed before LinkMovementMethod sees it, and all other events pass
 * through. One lazily created instance is shared.
 */
package app.zalletix.zpage.order.widget.extendtext;

import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickOnlyLinkMovementMethod extends LinkMovementMethod {

    private static ClickOnlyLinkMovementMethod instance;
    private static Object noCopySpan = new NoCopySpan.Concrete();
    /**
     * Static, so changing it affects every TextView that uses this method.
     */
    public static boolean selectionEnabled = false;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // 不允许选择时，拖动事件直接消费掉
        if (event.getAction() == MotionEvent.ACTION_MOVE && !selectionEnabled) {
            return true;
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    public static MovementMethod getInstance() {
        if (instance == null) instance = new ClickOnlyLinkMovementMethod();
        return instance;
    }

}
