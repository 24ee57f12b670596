/*
 * Runs the app's start as a person would see it: it resolves the launcher activity from the
 * package manager, builds each screen in turn, steps the main looper and has show print the shown
 * texts and write a PNG. Without start.agree the loop stops after the first screen. With it,
 * goAlong takes one person's step on the screen, and the loop then drains the started intents for
 * the next activity component and builds that, up to eight screens. texts, find and tap are
 * depth-first walks over view trees that both paths share. The only shared state is Robolectric's
 * shadow records: the latest dialog, started activities and requested permissions.
 */
package app.zalletix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import app.zalletix.testing.MainLooper;
import backend.BackendServer;

/**
 * The README's start command, not one of the tests: starts the launcher activity that the manifest
 * declares, with the application class, under Robolectric against the stand-in back end, follows the
 * screens it opens, and prints what each shows: its visible texts, and a PNG under target/start/
 * (-Dstart.out=DIR for another folder).
 * With -Dstart.agree=true it goes along as a person would: taps "agree" in the first-launch privacy
 * dialog, allows the permissions asked for (storage at the splash, location at the main screen),
 * leaves the welcome pages from the last one, and signs in with the password of the back end's seeded
 * customer (-Dstart.phone, -Dstart.password) on the screens the app routes to, on to the main screen,
 * which it shows again once its home page has loaded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    /**
     * Read once from the JVM system property; Boolean.getBoolean is true only for the text "true"
     * (case ignored), so an unset or misspelled flag gives the single-screen run.
     */
    private static final boolean AGREE = Boolean.getBoolean("start.agree");

    @Test
    public void start() throws Exception {
        // the installed app is the back end's latest version (the manifest's 1.2.0 is below the back end's minimum)
        String latest = BackendServer.seed("base").getAsJsonObject("versions").getAsJsonObject("android").get("latest").getAsString();
        // Set in the shadow package manager before any activity is built, so the splash's version
        // check reads the back end's latest version from its first create.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = latest;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only the first resolved launcher activity is used; an empty result would throw at
        // get(0).
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        // setClassName changes launch itself, so on the first screen next and launch are the same
        // Intent object.
        Intent next = launch.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        // Eight screens is a hard cap, so a chain of screens that keep opening others cannot run
        // forever; the loop also ends as soon as no next screen is found.
        for (int screen = 1; next != null && screen <= 8; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // setup() runs create, start, resume and makes the window visible, so the view tree
            // exists before the looper is stepped.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Six seconds of looper time let posted work such as countdowns, back-end answers and
            // dialogs finish before the screen is captured.
            MainLooper.runFor(Duration.ofSeconds(6));
            show(screen + "", activity);
            if (!AGREE) {
                break;
            }
            // Runs before the started intents are drained, so an activity that goAlong's clicks
            // launch is caught in the loop below.
            boolean acted = goAlong(activity);
            next = null;
            // Up to ten one-second steps; each step drains every started intent and keeps the
            // first one with a component. For example, a queued permission intent followed by a
            // MainActivity intent gives null for the first and MainActivity for the second.
            for (int i = 0; i < 10 && next == null; i++) {
                MainLooper.runFor(Duration.ofSeconds(1));
                // the screen the app opens next (the permission request is an intent to the system, not a screen)
                for (Intent started = shadowOf(activity).getNextStartedActivity(); started != null && next == null;
                        started = shadowOf(activity).getNextStartedActivity()) {
                    next = started.getComponent() != null ? started : null;
                }
            }
            // Only a screen where goAlong did something and that opened nothing is captured again;
            // with neither, next stays null and the run ends. The "b" suffix keeps the second
            // picture apart, e.g. 3b-MainActivity.png.
            if (next == null && acted) {
                // the screen stays: show it again as it is after the person's step
                MainLooper.runFor(Duration.ofSeconds(4));
                show(screen + "b", activity);
            }
        }
    }

    /** What a person does on each screen to get on: agree, allow, leave the guide, sign in. */
    private static boolean goAlong(Activity activity) {
        // Only the consent, permission and sign-in steps set acted; the welcome-page click does
        // not, so a welcome screen that opens nothing is not captured again.
        boolean acted = false;
        // The latest dialog may belong to an earlier screen; isShowing leaves out ones already
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && tap(dialog.getWindow().getDecorView(), "同意")) {
            System.out.println("   [tapped 同意]");
            acted = true;
            // One second lets the dialog's click handler post its follow-up, such as a permission
            // request, before that request is read below.
            MainLooper.runFor(Duration.ofSeconds(1));
        }
        // Only the last request on this activity is answered; any earlier one stays unanswered.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null) {
            // Granted in the shadow application first, so permission checks made inside the
            // callback already succeed.
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // Robolectric does not deliver a permission result by itself, so the callback is
            // called directly with one PERMISSION_GRANTED entry per requested name.
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            System.out.println("   [allowed " + String.join(", ", asked.requestedPermissions) + "]");
            acted = true;
        }
        View root = activity.getWindow().getDecorView();
        // The first shown ViewPager in depth-first order, or null when the screen has none.
        ViewPager pages = find(root, ViewPager.class);
        if (pages != null && pages.getAdapter() != null && pages.getAdapter().getCount() > 0) {
            // Jumps to the last page without animation; an empty adapter is left out above because
            // its index would be -1.
            pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
            MainLooper.runFor(Duration.ofMillis(500));
            // Every page view with a click listener is clicked, because the pager's child order
            // need not match page order and neighbouring pages stay attached.
            for (int i = 0; i < pages.getChildCount(); i++) {
                if (pages.getChildAt(i).hasOnClickListeners() && pages.getChildAt(i).performClick()) {
                    System.out.println("   [tapped the last page]");
                }
            }
        }
        // The default phone is used when -Dstart.phone is not given.
        String phone = System.getProperty("start.phone", "13800138000");
        // Both views must be present: the phone is typed into the field first, and then the switch
        // to the password form is tapped.
        if (activity.findViewById(R.id.tv_accountPwd) != null && activity.findViewById(R.id.et_login_activity_phone) != null) {
            ((EditText) activity.findViewById(R.id.et_login_activity_phone)).setText(phone);
            activity.findViewById(R.id.tv_accountPwd).performClick();
            System.out.println("   [typed " + phone + ", tapped 账号密码登录]");
        }
        // Runs after the phone step, so a password form that step revealed is filled in the same
        // call; the check box and login button are assumed to be in the same layout as the
        // password field.
        if (activity.findViewById(R.id.et_pwd_login_activity_pwd) != null) {
            ((CheckBox) activity.findViewById(R.id.ck_login_activity_check)).setChecked(true);
            ((EditText) activity.findViewById(R.id.et_pwd_login_activity_pwd)).setText(System.getProperty("start.password", "123456"));
            activity.findViewById(R.id.bt_pwd_login_activity_login).performClick();
            System.out.println("   [agreed to the terms, typed the password, tapped 登录]");
            acted = true;
        }
        // True when any step was taken on this screen, which the caller uses to capture it once
        // more if no new screen opens.
        return acted;
    }

    /**
     * Dialogs have their own window and are not inside the activity's decor view, so a showing
     * dialog gets its own text list and its own picture.
     */
    private static void show(String screen, Activity activity) throws Exception {
        System.out.println("== screen " + screen + ": " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        for (String text : texts(root, new ArrayList<>())) {
            System.out.println("   " + text);
        }
        // mkdirs reports false when the folder already exists, which is fine; its result is not
        // used.
        File dir = new File(System.getProperty("start.out", "target/start"));
        dir.mkdirs();
        // File names begin with the screen label, so the pictures sort in the order of the run.
        picture(root, new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   -- dialog --");
            for (String text : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
                System.out.println("   " + text);
            }
            picture(dialog.getWindow().getDecorView(), new File(dir, screen + "-" + activity.getClass().getSimpleName() + "-dialog.png"));
        }
    }

    private static void picture(View root, File png) throws Exception {
        // Both sizes are raised to at least 1 because createBitmap rejects zero, which a view that
        // was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + png.getPath() + ")");
    }

    /**
     * Appends into the given list and returns it, so each caller starts with a fresh list; a view
     * that is not shown, itself or through an ancestor, prunes its whole subtree. Buttons and edit
     * fields are TextViews, so their texts are listed too.
     */
    private static List<String> texts(View view, List<String> into) {
        if (!view.isShown()) {
            return into;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /**
     * Pre-order search; a hidden view of the type is skipped but its children are still searched,
     * and the first shown match wins.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean tap(View view, String text) {
        // Text must match exactly; the result is performClick's, which is false for a view with no
        // listener, and then the search goes on to the next siblings.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // False when no shown view with that exact text took the click.
        return false;
    }
}
