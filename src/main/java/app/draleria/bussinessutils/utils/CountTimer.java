/*
 * Counts down 60 seconds in one-second ticks on a TextView. Each tick blocks clicks and shows the
 * seconds left, and the finish restores clicks and the retry label. The callback should be set
 * before start() so that it can restyle the view; start() and cancel() come from CountDownTimer.
 */
package app.draleria.bussinessutils.utils;

import android.widget.TextView;

/**
 * The 60-second countdown of a "send the SMS code" button: the button shows the seconds left and is
 * given back when the count ends.
 */
public class CountTimer extends android.os.CountDownTimer {

    public interface OnBacllkCountTimer {
        /** The countdown began: the button is shown as waiting. */
        void startTimerTvColor();

        /** The countdown ended: the button can send again. */
        void endTimerTvColor();
    }

    private final TextView textView;
    private boolean changeBackground;
    private OnBacllkCountTimer callback;

    public CountTimer(TextView textView) {
        super(60 * 1000, 1000);
        this.textView = textView;
    }

    /** Whether the callback restyles the button while counting. */
    public void setBackgroundColor(boolean changeBackground) {
        this.changeBackground = changeBackground;
    }

    public void setBacllkCountTimer(OnBacllkCountTimer callback) {
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // This rounds up so the first tick shows 60s rather than 59s: a tick at 59,980 ms left
        // gives (59980 + 999) / 1000 = 60.
        textView.setText((millisUntilFinished + 999) / 1000 + "s");
        // This runs on every tick, not just once, and only after setBackgroundColor(true).
        if (changeBackground && callback != null) {
            callback.startTimerTvColor();
        }
    }

    @Override
    public void onFinish() {
        textView.setClickable(true);
        textView.setText("重新获取");
        // This is called whatever changeBackground is, so the style is reset even if it never
        // changed.
        if (callback != null) {
            callback.endTimerTvColor();
        }
    }
}
