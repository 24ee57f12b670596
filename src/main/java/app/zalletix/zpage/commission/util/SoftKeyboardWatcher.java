/*
 * Detects the soft keyboard opening and closing by measuring the visible height of an activity's
 * window on every global layout pass. attach builds a watcher, which registers the layout listener
 * on the decor view, and then sets the KeyboardListener that receives the height changes. The
 * watcher stays reachable through that registered listener. Only jumps of more than 200 px count
 * as keyboard events.
 */
package app.zalletix.zpage.commission.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatcher {

    private View decorView;
    private KeyboardListener listener;

    public SoftKeyboardWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                System.out.println("" + visibleHeight);
                // lastVisibleHeight starts at 0, so the first layout pass only records a baseline
                // and reports nothing.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                if (lastVisibleHeight == visibleHeight) {
                    return;
                }
                // a change of more than 200px in visible height counts as the keyboard toggling
                if (lastVisibleHeight - visibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                // Example: a shrink from 1800 to 1000 reports shown(800) above and moves the
                // baseline to 1000, so growing back to 1800 reports hidden(800) here. A 150 px
                // change falls through both tests and leaves the baseline unchanged.
                if (visibleHeight - lastVisibleHeight > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                    }
                    lastVisibleHeight = visibleHeight;
                    return;
                }
            }
        });
    }

    /**
     * Private, so only attach sets the listener, right after construction; layout passes before
     * that find it null and report nothing.
     */
    private void setOnSoftKeyBoardChangeListener(KeyboardListener listener) {
        this.listener = listener;
    }

    int lastVisibleHeight;

    public static void attach(Activity act, KeyboardListener listener) {
        new SoftKeyboardWatcher(act)
                .setOnSoftKeyBoardChangeListener(listener);
    }


    public interface KeyboardListener {
        /**
         *
         * @param keyboardHeight 键盘高度
         */
        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden(int keyHeight);

    }
}
