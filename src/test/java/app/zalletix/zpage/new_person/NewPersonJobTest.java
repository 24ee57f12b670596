package app.zalletix.zpage.new_person;

import static app.zalletix.testing.MarketingSession.find;
import static app.zalletix.testing.MarketingSession.waitUntilDrawn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.zpage.commodity.SpecialCommodityActivity;
import app.zalletix.zpage.decoration.DecorationJumper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** New person: the newcomers' promotion with its one-per-person notice and its goods. */
@RunWith(RobolectricTestRunner.class)
public class NewPersonJobTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
    }

    private static NewPersonFragment open(String promotionId) {
        Activity caller = MarketingSession.caller();
        DecorationJumper.getInstance().openSpecialCommodity(caller, 0, promotionId, false, 0);
        SpecialCommodityActivity activity = Robolectric.buildActivity(SpecialCommodityActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        return (NewPersonFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static void showsTheNewcomersGoods(NewPersonFragment page) {
        waitUntilDrawn("the notice", () -> find(page.getView(), "特价一人限定一份") != null);
        waitUntilDrawn("the goods", () -> page.recyclerView.getAdapter().getItemCount() > 1);
        List<CategoryCommoditiesResult.ListBean> goods = ((NewPersonAdapter) page.recyclerView.getAdapter()).getData();
        assertEquals(2, goods.size());
        assertEquals("砀山酥梨 1kg", goods.get(0).getCommodityName());
        assertEquals("橙汁 1L", goods.get(1).getCommodityName());
    }

    @Test
    public void promotionShowsItsNoticeAndGoods() {
        showsTheNewcomersGoods(open("303"));
    }

    @Test
    public void withoutAnIdTheRunningNewcomersPromotionIsShown() {
        showsTheNewcomersGoods(open(""));
    }
}
