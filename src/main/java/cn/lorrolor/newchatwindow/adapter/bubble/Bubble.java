/*
 * Times a fixed 250 ms animation and calls the row's OnNextListener when it finishes normally.
 * Starting again cancels the running animation first. A per-run flag keeps a cancelled run from
 * reaching onEnd, so each start yields at most one onNext. LeftBubble overrides onEnd to keep its
 * own flag.
 */
package cn.lorrolor.newchatwindow.adapter.bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;

/**
 * The growing bubble of a new message: once the message's size is known, a short animation runs
 * and then the row is told to show the message (onNext).
 */
public class Bubble {

    public interface OnNextListener {
        void onNext();
    }

    protected static final long DURATION_MS = 250;

    protected final Context context;
    private OnNextListener onNextListener;
    private ValueAnimator animator;

    public Bubble(Context context) {
        this.context = context;
    }

    public void setOnNextListener(OnNextListener listener) {
        this.onNextListener = listener;
    }

    /** Runs the growing animation (again from its start), then tells the row. */
    public void startAnimal() {
        // Cancelling also fires onAnimationEnd on the old run; its cancelled flag, set just
        // before, stops that call.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    onEnd();
                }
            }
        });
        animator.start();
    }

    /** The animation ended: the row shows its message. */
    protected void onEnd() {
        // Without a listener the run ends silently.
        if (onNextListener != null) {
            onNextListener.onNext();
        }
    }
}
