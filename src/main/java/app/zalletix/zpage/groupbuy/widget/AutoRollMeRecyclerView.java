/*
 * A RecyclerView that advances by itself. startRolling posts MeRollRunnable after four seconds,
 * and each run smooth-scrolls one position further and reposts itself with the same delay. This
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

public class AutoRollMeRecyclerView extends RecyclerView {

    /**
     * There is one runnable per view, so its step survives a stop and restart and rolling resumes
     * from the next position.
     */
    MeRollRunnable rollRunnable = new MeRollRunnable(this);

    private boolean rolling;

    private boolean started;

    public AutoRollMeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void startRolling() {
        if (rolling) {
            // Stopping first removes any pending post, so a restart never leaves two posts queued.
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

    public static class MeRollRunnable implements Runnable {
        /**
         * A weak reference means a queued post does not keep the view alive. A cleared reference
         * ends the loop without reposting.
         */
        private final WeakReference<AutoRollMeRecyclerView> viewRef;
        private int step = 1;

        public MeRollRunnable(AutoRollMeRecyclerView viewRef) {
            this.viewRef = new WeakReference<AutoRollMeRecyclerView>(viewRef);
        }

        @Override
        public void run() {
            AutoRollMeRecyclerView v = viewRef.get();
            if (v != null) {
                // A run after stopRolling does nothing and does not repost.
                if (!v.rolling || !v.started) {
                    return;
                }
                v.smoothScrollToPosition(step);
                // Targets go 1, 2, 3, … with one item per tick and no wrapping.
                step++;
                v.postDelayed(v.rollRunnable, 4000);
            }
        }
    }

}
