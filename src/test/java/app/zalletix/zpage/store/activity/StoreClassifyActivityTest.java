/*
 * Robolectric tests of the categories screen opened on its own. Before each test, the TestBackend
 * is started and the store id and channel id are saved into AppConfig2, so the activity loads that
 * store's categories. The file's own waitUntil polls in real time for up to ten seconds. Between
 * checks it idles the main looper and sleeps 20 ms, so that results produced off the main thread
 * can be posted and then run. The tests cover the first load, a refresh after a failure view, and
 * recreating the activity.
 */
package app.zalletix.zpage.store.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.testing.Tap;
import app.zalletix.testing.TestBackend;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Categories: in the store the home page matched, the store's categories load from the stand-in
 * back end and the goods of the first one's first sub-category show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class StoreClassifyActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        // the store the home page matched (seed store 1001)
        AppConfig2.saveStoreId("1001");
        AppConfig2.saveChannelId("1");
    }

    @Test
    public void showsTheGoodsOfTheFirstSubCategory() {
        StoreClassifyActivity activity = Robolectric.buildActivity(StoreClassifyActivity.class).setup().get();
        RecyclerView goods = activity.findViewById(R.id.rvShopList);

        // seed: category C1 (fruit) has C11 with two goods and C12 with one
        waitUntil("the goods of C11", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
    }

    @Test
    public void retryingAfterAFailedLoadShowsTheGoodsAgain() {
        StoreClassifyActivity activity = Robolectric.buildActivity(StoreClassifyActivity.class).setup().get();
        RecyclerView goods = activity.findViewById(R.id.rvShopList);
        waitUntil("the goods of C11", () -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        // a failed goods request shows the network-error view, as the presenter does on failure
        StoreClassifyFragment page = (StoreClassifyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_store_classify);
        // showEmptyView is called directly to put the fragment into its failure view without
        // making a request fail.
        page.showEmptyView();
        Tap.on(activity.findViewById(R.id.tv_placeholder_refresh_network));
        // isShown also requires every ancestor to be visible, so the goods list must really be
        // back in place of the failure view.
        waitUntil("the goods shown again", () -> goods.isShown() && goods.getAdapter().getItemCount() == 2);
    }

    @Test
    public void recreatingTheScreenKeepsOneCategoriesPageWithItsBackButton() {
        ActivityController<StoreClassifyActivity> controller = Robolectric.buildActivity(StoreClassifyActivity.class).setup();
        // recreate destroys the activity and builds it again with its saved state. Exactly one
        // StoreClassifyFragment means the restored fragment was not joined by a second newly added
        // one.
        controller.recreate();
        StoreClassifyActivity activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof StoreClassifyFragment).count());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ibt_back).getVisibility());
    }

    private static void waitUntil(String what, BooleanSupplier condition) {
        // The limit is wall-clock time, not looper time, because the back end's answers come from
        // outside the looper.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt the flag is restored and the wait returns without failing, so the
                // caller goes on to its next step.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
