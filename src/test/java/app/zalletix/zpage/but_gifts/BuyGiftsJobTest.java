/*
 * Drives the special-commodity screen through Robolectric as a signed-in customer. Each test asks
 * Navigator for the launch intent from a caller activity, builds the screen from the intent the
 * caller recorded, and polls the decor view until loading settles before it asserts. The first
 * test expects id "304" in the buy-gifts mode to show the campaign title and its goods without a
 * tab bar, while price-cut goods stay out. The second expects an unknown id in mode 2 to show only
 * the empty page. setUp's login is paired with tearDown's logout so the shared token store carries
 * nothing into other tests.
 */
package app.zalletix.zpage.but_gifts;

import static app.zalletix.testing.AccountSession.shownText;
import static app.zalletix.testing.AccountSession.waitUntilStepping;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import app.zalletix.R;
import app.zalletix.common.LoginManager;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.commodity.SpecialCommodityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Buy-gifts lists: the buy-gifts page as a product's promotion opens it, one tab and goods list a campaign. */
@RunWith(RobolectricTestRunner.class)
public class BuyGiftsJobTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
        // as the login screen keeps the customer
        LoginManager.getInstance().loginIn(AccountSession.signIn("13800138000", "e14fcd72fc01736928c70c08a0328de5"));
    }

    /** Leaves no login behind for the tests that follow in this JVM (the app keeps its token in a store they share). */
    @After
    public void tearDown() {
        LoginManager.getInstance().logout();
    }

    @Test
    public void eachBuyGiftsCampaignHasItsTabAndGoods() {
        Activity caller = MarketingSession.caller();
        Navigator.startSpecialCommodity(caller, 1, "304", true);
        SpecialCommodityActivity activity = Robolectric.buildActivity(SpecialCommodityActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waiting on a goods name rather than the title means the assertions run only after the
        // goods list has been filled; the poll gives up after 10,000 ms.
        waitUntilStepping(() -> shownText(root, "红富士苹果 1kg") != null, 10_000);

        assertNotNull(shownText(root, "买赠活动"));
        // assertNotEquals rather than checking GONE, so INVISIBLE also passes: the check only
        // rules out a visible tab bar.
        assertNotEquals(View.VISIBLE, root.findViewById(R.id.saveLayout).getVisibility()); // one campaign (买一赠一): no tab bar
        assertNotNull(shownText(root, "赣南脐橙 2kg"));
        assertNull(shownText(root, "纯牛奶 250ml*12")); // goods of a price cut (直降), no buy-gifts campaign
        assertEquals(View.GONE, root.findViewById(R.id.noPromotionLayout).getVisibility());
    }

    @Test
    public void aCampaignThatIsNotRunningShowsTheEmptyPage() {
        Activity caller = MarketingSession.caller();
        // the group-buy list of the same fragment, for a campaign the back end doesn't run
        Navigator.startSpecialCommodity(caller, 2, "999", false);
        SpecialCommodityActivity activity = Robolectric.buildActivity(SpecialCommodityActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        // The wait condition is the empty layout itself, because no goods ever arrive to poll for.
        waitUntilStepping(() -> root.findViewById(R.id.noPromotionLayout).getVisibility() == View.VISIBLE, 10_000);
        assertNotNull(shownText(root, "超级拼购"));
        assertNull(shownText(root, "赣南脐橙 2kg"));
    }
}
