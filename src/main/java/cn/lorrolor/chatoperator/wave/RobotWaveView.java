/*
 * A ShellWaveView that animates on its own: while running, a runnable re-posts itself every 80 ms
 * and feeds a step value in as the volume.
 */
package cn.lorrolor.chatoperator.wave;

import android.content.Context;
import android.util.AttributeSet;

/** The listening bars of the robot chat's speech input. */
public class RobotWaveView extends ShellWaveView {

    private boolean running;
    private int step;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            // Steps of 7 modulo 100 give 7, 14, ... 98 and then 5, so the bars rise in a sawtooth.
            step = (step + 7) % 100;
            input(step);
            postDelayed(this, 80);
        }
    };

    public RobotWaveView(Context context) {
        super(context);
    }

    public RobotWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAnim() {
        // Prevents repeated starts from posting a second loop.
        if (running) return;
        running = true;
        post(tick);
    }

    public void stopAnim() {
        running = false;
        removeCallbacks(tick);
        input(0);
    }
}
