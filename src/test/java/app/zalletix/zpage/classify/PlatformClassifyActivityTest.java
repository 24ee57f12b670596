/*
 * Checks the two-level category screen against the test back end. The first-level ListView and the
 * second-level adapter are polled until both have loaded, then a tap on the second first-level row
 * must swap in that row's second levels. Picasso's content provider is set up before the activity
 * is built so the rows can load pictures.
 */
package app.zalletix.zpage.classify;

import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.zalletix.R;
import app.zalletix.common.base.CommonAdapter;
import app.zalletix.entity.resulte.PlatformSecondaryClassificationBean;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.TestBackend;

/** The platform's categories (as member life's "shop" row opens them): the first levels, and the second levels of the one chosen. */
@RunWith(RobolectricTestRunner.class)
public class PlatformClassifyActivityTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        Robolectric.setupContentProvider(PicassoProvider.class);
        TestBackend.start();
    }

    @Test
    public void theChosenFirstLevelShowsItsSecondLevels() {
        PlatformClassifyActivity page = Robolectric.buildActivity(PlatformClassifyActivity.class).setup().get();
        ListView first = page.findViewById(R.id.lv_platform_classify_activity_first);
        // Reflection reads the private field by name, so renaming secondaryAdapter breaks this
        // test when it runs, not when it compiles.
        CommonAdapter<PlatformSecondaryClassificationBean> second = ReflectionHelpers.getField(page, "secondaryAdapter");
        // seed: 新鲜水果 (苹果梨, 柑橘橙柚) and 乳品饮料 (牛奶, 饮料); the first is shown at once
        waitUntil(() -> first.getAdapter().getCount() == 2 && second.getItemCount() == 1);
        assertEquals("苹果梨", second.getItem(0).getList().get(0).getName());

        // getView builds a fresh row for position 1, and performItemClick hands it with position 1
        // and id 1 to the list's item click listener.
        first.performItemClick(first.getAdapter().getView(1, null, first), 1, 1);
        AccountSession.waitUntil(() -> "牛奶".equals(second.getItem(0).getList().get(0).getName()));
        assertEquals(2, second.getItem(0).getList().size());
    }
}
