/*
 * Drives logout from the settings screen under Robolectric. setUp starts the test back end, opens
 * the click guard and signs in. The test then taps logout, confirms in the dialog that appears,
 * and checks that the session has ended and which screen was started. Each step waits for the
 * previous one's result before it acts, because the dialog exists only after the first tap and the
 * next activity is recorded only after the confirmation.
 */
package app.zalletix.zpage.me;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.zalletix.R;
import app.zalletix.common.UserSessionManager;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.TestBackend;
import app.zalletix.zpage.login.OauthActivity;
import app.zalletix.zpage.me.activity.CommonSettingActivity;
import app.zalletix.testing.Tap;

/** Logging out from the settings clears the session and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Before
    public void setUp() {
        // Order matters here: the back end is started before the sign-in below and before any
        // screen is built.
        TestBackend.start();
        AccountSession.openClickGuard();
        AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5");
    }

    @Test
    public void logoutClearsTheSession() {
        // Precondition: the test must start signed in, or the final isLoggedIn check would prove
        // nothing.
        assertTrue(UserSessionManager.getInstance().isLoggedIn());
        CommonSettingActivity settings = Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
        Tap.on(settings.findViewById(R.id.btn_logout));
        // Waiting for both non-null and isShowing stops getLatestDialog from giving nothing or a
        // dialog that is not showing yet.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The button is found by its visible text, searched through the dialog window's whole view
        // tree.
        Tap.on(find(confirm.getWindow().getDecorView(), "确认"));
        // peek leaves the intent queued, so the assertion below can still take it with
        // getNextStartedActivity.
        waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);

        assertFalse(UserSessionManager.getInstance().isLoggedIn());
        // The guide-login value the back end answers (3 or less) sends the user back to the one-tap screen.
        assertEquals(OauthActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null
     * when none does; contentEquals compares against the CharSequence, so styled text matches by
     * its characters too.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
