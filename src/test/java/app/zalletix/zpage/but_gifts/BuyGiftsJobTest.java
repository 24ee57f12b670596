package app.zalletix.zpage.but_gifts;

import static app.zalletix.testing.MarketingSession.find;
import static app.zalletix.testing.MarketingSession.waitUntilDrawn;
import static org.junit.Assert.assertEquals;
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
import org.robolectric.annotation.Config;

/** Job 3, buy-gifts lists: the buy-gifts page as a product's promotion opens it, one tab and goods list a campaign. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BuyGiftsJobTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
        // as the login screen keeps the customer
        LoginManager.getInstance().loginIn(AccountSession.signIn("13800138000", "e10adc3949ba59abbe56e057f20f883e"));
    }

    /** Leaves no login behind for the tests that follow in this JVM (the app keeps its token in a store they share). */
    @After
    public void tearDown() {
        LoginManager.getInstance().logout();
    }

    @Test
    public void eachBuyGiftsCampaignHasItsTabAndGoods() {
        Activity caller = MarketingSession.caller();
        Navigator.startSpecialCommodity(caller, 1, "302", true);
        SpecialCommodityActivity activity = Robolectric.buildActivity(SpecialCommodityActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntilDrawn("the first campaign's goods", () -> find(root, "纯牛奶") != null);

        assertEquals("买赠活动", find(root, "买赠活动").getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.saveLayout).getVisibility()); // two campaigns: the tab bar
        assertNotNull(find(root, "直降"));
        assertNotNull(find(root, "橙汁"));
        assertNull(find(root, "砀山酥梨")); // goods of no buy-gifts campaign
        assertEquals(View.GONE, root.findViewById(R.id.noPromotionLayout).getVisibility());
    }

    @Test
    public void aCampaignThatIsNotRunningShowsTheEmptyPage() {
        Activity caller = MarketingSession.caller();
        // the group-buy list of the same fragment, for a campaign the back end doesn't run
        Navigator.startSpecialCommodity(caller, 2, "999", false);
        SpecialCommodityActivity activity = Robolectric.buildActivity(SpecialCommodityActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntilDrawn("the empty page", () -> root.findViewById(R.id.noPromotionLayout).getVisibility() == View.VISIBLE);
        assertEquals("超级拼购", find(root, "超级拼购").getText().toString());
        assertNull(find(root, "赣南脐橙"));
    }
}
