/*
 * A ShellWaveView with a runnable that re-posts itself every 100 ms while shifting is on.
 * startPhaseShifting posts the runnable once, and stopPhaseShifting removes it and flattens the
 * bars.
 */
package cn.lorrolor.chatoperator.wave;

import android.content.Context;
import android.util.AttributeSet;

/** The volume bars of the speech input, which also move on their own while listening. */
public class JDWaveView extends ShellWaveView {

    private boolean shifting;
    private int phase;
    private final Runnable shift = new Runnable() {
        @Override
        public void run() {
            if (!shifting) return;
            phase = (phase + 1) % 20;
            // Redraws with the current volume, or with phase when the volume is 0; input stores
            // whatever value it is given as the new volume.
            input(volume == 0 ? phase : volume);
            postDelayed(this, 100);
        }
    };

    public JDWaveView(Context context) {
        super(context);
    }

    public JDWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPhaseShifting() {
        // The guard keeps a second start from posting a second runnable, which would double the
        // redraw rate.
        if (shifting) return;
        shifting = true;
        post(shift);
    }

    public void stopPhaseShifting() {
        shifting = false;
        // Removing the callback drops any pending tick, and the flag stops a tick that is already
        // running.
        removeCallbacks(shift);
        input(0);
    }
}
