/*
 * A touch listener that attaches itself to the button in its constructor and reports to one
 * listener. At each press the pressed flag decides whether the later move and release events are
 * reported at all. Every event it handles returns true, so the button keeps receiving the rest of
 * the gesture.
 */
package cn.lorrolor.chatoperator.voice;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns the touches on the hold-to-talk button into recording events: the press, the finger
 * moving above or below the cancel line (a button height above the button's top), and the
 * release on either side of it. A press within half a second of the last release is reported as
 * a continual touch instead.
 */
public class BtnVoiceTouchStatusDispatcher implements View.OnTouchListener {

    public interface OnTouchStatusChangedListener {
        void onMaliciousContinualTouch();

        void onFirstPress(MotionEvent ev);

        void onTouchBelowUpwardLimit(MotionEvent ev);

        void onTouchAboveUpwardLimit(MotionEvent ev);

        void onReleaseBelowUpwardLimit(MotionEvent ev);

        void onReleaseAboveUpwardLimit(MotionEvent ev);
    }

    private static final long CONTINUAL_TOUCH_MS = 500;

    private final OnTouchStatusChangedListener listener;
    /**
     * 0 means there has been no release yet.
     */
    private long lastReleaseTime;
    private boolean pressed;

    public BtnVoiceTouchStatusDispatcher(View button, OnTouchStatusChangedListener listener) {
        this.listener = listener;
        button.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // Y is relative to the button's top, so "above" means more than one button height higher.
        // With a height of 100, y=-150 counts as above and y=-50 does not.
        boolean above = ev.getY() < -v.getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The 0 check keeps the very first press from being treated as continual. Example:
                // a release at 10000 ms and a press at 10300 ms give 300 < 500, which is a
                // continual touch.
                if (lastReleaseTime != 0 && SystemClock.elapsedRealtime() - lastReleaseTime < CONTINUAL_TOUCH_MS) {
                    pressed = false;
                    listener.onMaliciousContinualTouch();
                } else {
                    pressed = true;
                    listener.onFirstPress(ev);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves that follow a rejected press are swallowed without any callback.
                if (!pressed) return true;
                if (above) {
                    listener.onTouchAboveUpwardLimit(ev);
                } else {
                    listener.onTouchBelowUpwardLimit(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Recorded before the pressed check, so even the release of a rejected press
                // restarts the 500 ms window.
                lastReleaseTime = SystemClock.elapsedRealtime();
                if (!pressed) return true;
                pressed = false;
                // A cancel is handled like a release above the line, wherever the finger is.
                if (above || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    listener.onReleaseAboveUpwardLimit(ev);
                } else {
                    listener.onReleaseBelowUpwardLimit(ev);
                }
                return true;
            default:
                // Other actions, such as extra pointers going down, are not consumed.
                return false;
        }
    }
}
