/*
 * Moves Robolectric's main looper on in fixed 16 ms frames rather than idling it until empty, so
 * tests of screens that keep posting work still end; Tap and the screen tests call runFor between
 * steps.
 */
package app.zalletix.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Lets time pass on the main looper for screens whose views post new work on every frame (an
 * animation, an auto-scrolling list), where idling until the queue is empty never ends: the clock
 * moves on in frames of 16 ms, each running at most 100 due tasks, with a short real pause now and
 * then so that the back end's answers (on other threads) come in.
 */
public final class MainLooper {

    private static final long FRAME = 16;

    private MainLooper() {
    }

    public static void runFor(Duration time) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop counts frames, not clock readings: runFor(50 ms) runs frames at passed = 0, 16,
        // 32 and 48, which is 4 frames and 64 ms of clock. Anything under 1 ms runs no frame.
        for (long passed = 0; passed < time.toMillis(); passed += FRAME) {
            // The cap of 100 keeps a frame finite even when every task posts another task that is
            // already due.
            for (int i = 0; i < 100 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(FRAME));
            // passed is always a multiple of 16, so this holds on every fourth frame (0, 64, 128
            // ms). That gives 2 ms of real sleep per 64 ms of looper time.
            if (passed % (FRAME * 4) == 0) {
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
