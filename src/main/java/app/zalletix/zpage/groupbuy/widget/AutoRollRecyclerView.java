/*
 * A RecyclerView that advances by itself two positions at a time. startRolling posts RollRunnable
 * after four seconds, and each run smooth-scrolls and reposts itself with the same delay. This
 * continues until stopRolling clears the flag and removes the pending post. Touch events are not
 * handled by this view.
 */
package app.zalletix.zpage.groupbuy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoRollRecyclerView extends RecyclerView {

    /**
     * There is one runnable per view, so its step is kept across a stop and restart.
     */
    RollRunnable rollRunnable = new RollRunnable(this);

    private boolean rolling;

    private boolean started;

    public AutoRollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRolling() {
        // Removing the pending post first keeps a restart from queuing a second one.
        if (rolling) {
            stopRolling();
        }
        started = true;
        rolling = true;
        postDelayed(rollRunnable, 4000);
    }

    public void stopRolling() {
        rolling = false;
        removeCallbacks(rollRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning false without calling super means RecyclerView's own touch handling never runs
        // here.
        return false;
    }

    public static class RollRunnable implements Runnable {
        /**
         * A weak reference means a queued post does not keep the view alive.
         */
        private final WeakReference<AutoRollRecyclerView> viewRef;
        private int step = 2;

        public RollRunnable(AutoRollRecyclerView viewRef) {
            this.viewRef = new WeakReference<AutoRollRecyclerView>(viewRef);
        }

        @Override
        public void run() {
            AutoRollRecyclerView v = viewRef.get();
            if (v != null) {
                // A run after stopRolling does nothing and does not repost.
                if (!v.rolling || !v.started) {
                    return;
                }
                v.smoothScrollToPosition(step);
                // Targets go 2, 4, 6, … advancing two items per tick without wrapping.
                // startRolling does not reset the step.
                step += 2;
                v.postDelayed(v.rollRunnable, 4000);
            }
        }
    }

}
