/*
 * Guards every tap a test makes. on runs due main-looper tasks, lets frames pass until the view is
 * laid out, scrolls it into the window and waits for sliding views to settle. It then asserts that
 * the view is shown, has a size and lies in the window before calling performClick. Frames go
 * through MainLooper.runFor, so each tap also moves the shared clock on. When tap.pictures is set,
 * picture draws the root view to a PNG named after the calling test, a running tap number and the
 * view's id name.
 */
package app.zalletix.testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Taps a view as a person would: only one that is shown, has a size on the screen and, once the lists
 * and pages that hold it are scrolled to it, lies inside the window, so that a job whose way can't be
 * seen fails its test. With -Dtap.pictures=DIR each tap first saves a PNG of the
 * window it is made on (as StartApp saves one), to look at what a person sees there.
 */
public final class Tap {

    /**
     * Counts taps across all tests in the JVM, so the picture names of one run sort in tap order
     * and never repeat.
     */
    private static final AtomicInteger TAPS = new AtomicInteger();

    private Tap() {
    }

    public static boolean on(View view) {
        assertNotNull("the view to tap is not on the screen", view);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 100 && !looper.isIdle(); i++) { // a bounded idle: some screens post work on every frame
            looper.runOneTask();
        }
        // what changed since the last frame (a dialog shown, an answer put on the screen) is laid out by the
        // next frames, as a person sees it: up to a second of frames for a view not laid out yet
        for (int frame = 0; frame < 20 && (view.getRootView().isLayoutRequested() || view.getHeight() == 0); frame++) {
            MainLooper.runFor(Duration.ofMillis(50));
        }
        // the frames above reopen ButterKnife's click guard after a tap; one left closed by an earlier test
        // (its reopening task went with that test's looper) would swallow this tap
        AccountSession.openClickGuard();
        String name = name(view);
        // a person scrolls the lists and pages that hold the view until it comes into the window
        if (view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true)) {
            MainLooper.runFor(Duration.ofMillis(50));
        }
        Rect seen = new Rect();
        // what slides on its own (a pager going to a page, a row's swipe menu opening) moves on the frames a device
        // draws, which Robolectric's default graphics don't: a person waits up to a second for it to stop
        for (int frame = 0; frame < 60 && !view.getGlobalVisibleRect(seen); frame++) {
            MainLooper.runFor(Duration.ofMillis(16));
            computeScrolls(view.getRootView());
        }
        // The picture is taken before the assertions, so a tap that fails still leaves its PNG.
        picture(view.getRootView(), name);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size on the screen (" + view.getWidth() + "x" + view.getHeight() + ")",
                view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(name + " lies outside the window (at " + at[0] + "," + at[1] + " in a window of "
                + view.getRootView().getWidth() + "x" + view.getRootView().getHeight() + ")", view.getGlobalVisibleRect(seen));
        return view.performClick();
    }

    /**
     * Calls computeScroll on the view and then, depth-first, on every descendant. For a view that
     * is not a ViewGroup the loop condition is false at once.
     */
    private static void computeScrolls(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            computeScrolls(((android.view.ViewGroup) view).getChildAt(i));
        }
    }

    private static String name(View view) {
        try {
            // getResourceEntryName throws Resources.NotFoundException for NO_ID or an id outside
            // the resources, so such views are named by their class.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noId) {
            return view.getClass().getSimpleName();
        }
    }

    private static void picture(View root, String tapped) {
        String dir = System.getProperty("tap.pictures");
        if (dir == null || root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File(dir).mkdirs();
        String test = "";
        // The nearest stack frame whose class name ends in Test gives the prefix, for example
        // UpdateManagerTest.aNewerVersionIsOfferedDownloadedAndInstalled-. A tap made outside such
        // a class gets no prefix.
        for (StackTraceElement frame : new Throwable().getStackTrace()) {
            if (frame.getClassName().endsWith("Test")) {
                test = frame.getClassName().substring(frame.getClassName().lastIndexOf('.') + 1) + "." + frame.getMethodName() + "-";
                break;
            }
        }
        // For the 7th tap of the run, made on btn_update, this gives <prefix>0007-btn_update.png.
        File png = new File(dir, String.format("%s%04d-%s.png", test, TAPS.incrementAndGet(), tapped));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
