package app.zalletix.zpage.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 1, the decoration page: the page's modules come from the stand-in back end and show under the
 * page's title; a page the back end doesn't know leaves the list and the title empty. The modules'
 * helpers read resources through App, so the test runs under the app's Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DecorationJobTest {

    @Before
    public void setUp() {
        // the app shows the home page to a signed-in customer (a guest is sent to the login first)
        app.zalletix.testing.AccountSession.startSignedIn();
    }

    @Test
    public void thePagesModulesShowUnderItsTitle() {
        AppConfig2.savePageId("1");
        DecorationSecondActivity activity = Robolectric.buildActivity(DecorationSecondActivity.class).setup().get();
        RecyclerView modules = activity.findViewById(R.id.decorationRecyclerView);
        TextView title = activity.findViewById(R.id.tv_title);

        // seed page 1: a banner, a navigation row and a goods list
        waitUntil("page 1's modules", () -> modules.getAdapter() != null && modules.getAdapter().getItemCount() >= 3);
        assertEquals("万家惠", title.getText().toString());
    }

    @Test
    public void anUnknownPageShowsNoModules() {
        AppConfig2.savePageId("99");
        DecorationSecondActivity activity = Robolectric.buildActivity(DecorationSecondActivity.class).setup().get();
        RecyclerView modules = activity.findViewById(R.id.decorationRecyclerView);
        TextView title = activity.findViewById(R.id.tv_title);

        long answered = System.currentTimeMillis() + 2_000;
        waitUntil("the back end's answer", () -> System.currentTimeMillis() > answered);
        assertTrue(modules.getAdapter() == null || modules.getAdapter().getItemCount() == 0);
        assertEquals("", title.getText().toString());
    }

    private static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
