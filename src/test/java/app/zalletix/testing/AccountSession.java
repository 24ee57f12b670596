/*
 * Static helpers the job tests share: waiting on the main looper while the app's calls answer on
 * other threads, finding what a screen shows by walking its views, opening screens without idling,
 * and setting up a signed-in customer through the test back end. Each wait checks its condition,
 * runs a bounded number of main-looper tasks, sleeps 10 ms and tries again, failing with
 * AssertionError once time runs out. The view searches count a view only when it and every view
 * between it and the given root are VISIBLE. startSignedIn shows the order the setup needs: back
 * end first, then the click guard, then sign-in, which posts to that back end.
 */
package app.zalletix.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import app.zalletix.R;
import app.zalletix.common.UserSessionManager;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.zpage.login.imagesafe.BlockPuzzleDialog;
import backend.OrdersAccountEndpoints;

/** Test helpers of the orders & account jobs: waiting on the app's calls, and a signed-in customer. */
public final class AccountSession {

    /**
     * Only static members; never instantiated.
     */
    private AccountSession() {
    }

    /**
     * Opens ButterKnife's click guard as a freshly started app has it. Each tap closes it until the main
     * looper runs; a test that ends before that leaves it closed in the class all tests share.
     */
    public static void openClickGuard() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** The app may use the phone's location, which has a fix at this point. */
    public static void locatedAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // The limit is checked only between rounds, so a round that has started still runs to its
        // end.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // A condition already true skips the loop and gets just the final run below.
            idleBounded();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more bounded run after the condition holds, so work the answer posted has run before
        // the test asserts.
        idleBounded();
    }

    /** Runs the main looper's due tasks, at most a thousand: a shown list that lays itself out again on every frame never idles. */
    private static void idleBounded() {
        org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The cap of 1000 ends the run on a looper that is never idle; waitUntil then looks at the
        // condition again.
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    /**
     * As waitUntil, for screens whose views post new work on every layout (the main looper is never
     * idle there): runs at most 200 main-looper tasks between looks at the condition.
     */
    public static void waitUntilStepping(BooleanSupplier condition, long millis) {
        // Unlike waitUntil, there is no run after the condition holds, so the test sees the state
        // as it was when checked.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // At most 200 tasks per round, so the condition is looked at often even while the
            // looper keeps getting new work.
            for (int i = 0; i < 200 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The setUp of the account jobs: the back end with its seed state, the click guard open, customer 13800138000 signed in. */
    public static LoginResult startSignedIn() {
        TestBackend.start();
        openClickGuard();
        return signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
    }

    /**
     * Lays the screen that holds a view out at the window's size now, as the next frame would: rows that arrive
     * from the back end after the first layout get views only on a frame, and idling the looper runs none. A view
     * not in a window yet is laid out at the window's width, at most its height.
     */
    public static void layOut(View view) {
        View root = view.getRootView();
        android.util.DisplayMetrics window = view.getResources().getDisplayMetrics();
        // Both sizes above zero mean the root was laid out before; otherwise the display's size is
        // used.
        boolean laid = root.getWidth() > 0 && root.getHeight() > 0;
        // A root at 0×0 on a 1080×1920 display is measured exactly 1080 wide and at most 1920
        // high, so short content keeps its own height.
        root.measure(View.MeasureSpec.makeMeasureSpec(laid ? root.getWidth() : window.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(laid ? root.getHeight() : window.heightPixels,
                        laid ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        // The root stays where it is and takes its measured size.
        root.layout(root.getLeft(), root.getTop(), root.getLeft() + root.getMeasuredWidth(), root.getTop() + root.getMeasuredHeight());
    }

    /**
     * Whether the pictures Glide loads into the views under root have come in (or failed): once they have, a page
     * laid out holds still, as a person sees it once its pictures are shown.
     */
    public static boolean picturesIn(View root) {
        // Glide keeps its request in the view's tag under this id; a request still running means
        // the picture is not in yet.
        Object request = root.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        if (request instanceof com.bumptech.glide.request.Request && ((com.bumptech.glide.request.Request) request).isRunning()) return false;
        // The loop ends at once for a view that is not a group; the first child still loading
        // makes the whole answer false.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (!picturesIn(((ViewGroup) root).getChildAt(i))) return false;
        }
        return true;
    }

    /**
     * The TextView under root, shown from root down (root and the views between visible), whose text is exactly
     * the given one; null if there is none. Root may be a row not attached to a window.
     */
    public static TextView shownText(View root, String text) {
        // The search stops at the first view that is not VISIBLE, so nothing under a hidden or
        // gone parent is found.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        // An exact match of the whole text; contentEquals compares with any CharSequence, spanned
        // text included.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = shownText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The field under root, shown from root down, whose hint (what a person reads in it while empty) is the given one; null if none. */
    public static TextView shownHint(View root, String hint) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        // A null hint is passed over before contentEquals, which would throw on null.
        if (root instanceof TextView && ((TextView) root).getHint() != null && hint.contentEquals(((TextView) root).getHint())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = shownHint(((ViewGroup) root).getChildAt(i), hint);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** How many views with the id are shown under root (root and the views between visible). */
    public static int shownViews(View root, int id) {
        if (root == null || root.getVisibility() != View.VISIBLE) return 0;
        // Root counts itself when its id matches, so the count includes root.
        int n = root.getId() == id ? 1 : 0;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) n += shownViews(((ViewGroup) root).getChildAt(i), id);
        return n;
    }

    /**
     * The TextView with the text in a shown list under root, that list scrolled row by row down to it as a person
     * scrolls; null if no row shows it.
     */
    public static TextView scrolledTo(View root, String text) {
        // isShown requires the list and all its ancestors to be visible and the list to be in a
        // window.
        if (root instanceof androidx.recyclerview.widget.RecyclerView && root.isShown()) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) root;
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                // A scroll takes effect only at the next layout, so each position is laid out
                // before its rows are searched; the first row found in order wins.
                list.scrollToPosition(i);
                layOut(list);
                TextView shown = shownText(list, text);
                if (shown != null) return shown;
            }
        }
        // Lists without a match and other groups are searched in their children, so nested lists
        // are found too.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView shown = scrolledTo(((ViewGroup) root).getChildAt(i), text);
            if (shown != null) return shown;
        }
        return null;
    }

    /** The texts shown inside a view, joined (a DecorationTextView or PriceTagsView holds its text in child views). */
    public static String textOf(View v) {
        // A TextView gives its own text without looking further; a group joins its children's
        // texts with no separator, so "¥" and "9.90" give "¥9.90", and any other view gives "".
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(textOf(g.getChildAt(i)));
        }
        return b.toString();
    }

    /** The contrast (WCAG's ratio, 1 to 21) of a text colour on the middle pixel of the picture behind it. */
    public static float contrast(int textColor, android.graphics.drawable.Drawable picture) {
        // The picture must be a BitmapDrawable, or the cast throws ClassCastException.
        android.graphics.Bitmap back = ((android.graphics.drawable.BitmapDrawable) picture).getBitmap();
        // Adding 0.05 to both luminances keeps the ratio finite: black text (0.05) on a white
        // pixel (1.05) gives 21, equal colours give 1.
        float text = android.graphics.Color.luminance(textColor) + 0.05f;
        float behind = android.graphics.Color.luminance(back.getPixel(back.getWidth() / 2, back.getHeight() / 2)) + 0.05f;
        // The brighter over the darker, so the order of the two colours does not matter.
        return Math.max(text, behind) / Math.min(text, behind);
    }

    /**
     * Opens a screen of the app up to resumed, not made visible: visible() idles the main looper until
     * it is empty, which never comes on screens whose views post new work on every layout.
     */
    public static <T extends android.app.Activity> T openResumed(Class<T> screen, android.content.Intent intent) {
        // The intent is aimed at the screen under the app's package, whatever component the caller
        // set.
        intent.setClassName("app.eldatix.wanjiahui", screen.getName());
        return org.robolectric.Robolectric.buildActivity(screen, intent).create().start().postCreate(null).resume().get();
    }

    /**
     * Opens a screen of the app as openResumed does, then shows it in its window and draws its first frame
     * without idling the main looper (a screen whose views post work on every frame never idles).
     */
    public static <T extends android.app.Activity> T openShown(Class<T> screen, android.content.Intent intent) {
        T activity = openResumed(screen, intent);
        View decor = activity.getWindow().getDecorView();
        // makeVisible reads mDecor, which is set here from the window's decor view.
        org.robolectric.util.ReflectionHelpers.setField(activity, "mDecor", decor);
        // makeVisible adds the decor to the window; its parent is then the window's root, whose
        // doTraversal runs one measure, layout and draw pass.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(android.app.Activity.class, activity, "makeVisible");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(decor.getParent(), "doTraversal");
        return activity;
    }

    /**
     * Slides the puzzle piece of the shown BlockPuzzleDialog to the gap, off by the given pixels, as a person
     * who sees the gap would; waits for the next puzzle (when off) or for the dialog to close.
     */
    public static void solvePuzzle(int off) {
        // The seek bar turns enabled once a puzzle is ready, so the slide is not made before the
        // picture is in.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BlockPuzzleDialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.sb_block_puzzle).isEnabled());
        Dialog dialog = ShadowDialog.getLatestDialog();
        OrdersAccountEndpoints server = OrdersAccountEndpoints.current();
        SeekBar bar = dialog.findViewById(R.id.sb_block_puzzle);
        // The back end's answer for the puzzle it last gave, shifted by off pixels: off 0 lands on
        // the gap.
        bar.setProgress(server.puzzleAnswer(server.lastPuzzle()) + off);
        // The listener is called directly, as releasing the thumb would call it.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // A wrong slide is expected to bring a new puzzle, marked by the bar turning enabled
        // again; a right one is expected to close the dialog.
        if (off != 0) {
            waitUntil(() -> bar.isEnabled());
        } else {
            waitUntil(() -> !dialog.isShowing());
        }
    }

    /**
     * In the photo dialog the screen shows, 相册 (the app may use the camera and the storage), and the system
     * gallery hands back the picture of the test resource.
     */
    public static void pickFromAlbum(android.app.Activity screen, String resource) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The resource is copied to a file in the cache so that a file URI can be handed back.
        java.io.File picture = new java.io.File(app.getCacheDir(), resource);
        // The path is taken from the classpath root; a missing resource leaves in null, and
        // transferTo then throws NullPointerException.
        try (InputStream in = AccountSession.class.getResourceAsStream("/" + resource);
             OutputStream out = new java.io.FileOutputStream(picture)) {
            in.transferTo(out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // Taps the album entry of the latest dialog, so the photo dialog must be the one shown
        // last.
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_dialog_pic));
        // The pick request the screen started for a result; getNextStartedActivityForResult takes
        // it off the queue.
        android.content.Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Answers that request as the gallery would: RESULT_OK with the file's URI as data.
        shadowOf(screen).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(picture)));
    }

    /** Signs the customer in at the stand-in back end with the password, and keeps the session as the app does. */
    public static LoginResult signIn(String phone, String passwordMd5) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.url("api/users/app/login/pwd")).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"phone\":\"" + phone + "\",\"password\":\"" + passwordMd5 + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            JsonObject body;
            try (InputStream in = c.getInputStream()) {
                body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
            // The login answer wraps its result in a data field, read into LoginResult.
            LoginResult result = new Gson().fromJson(body.get("data"), LoginResult.class);
            // Saved as the app saves it, so the app's own calls carry this session.
            UserSessionManager.getInstance().saveLoginResult(result);
            return result;
        } catch (java.io.IOException e) {
            // Any I/O failure ends the test as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
