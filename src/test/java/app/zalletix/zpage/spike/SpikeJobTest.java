package app.zalletix.zpage.spike;

import static app.zalletix.testing.MarketingSession.waitUntil;
import static app.zalletix.testing.MarketingSession.waitUntilDrawn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.zpage.decoration.DecorationJumper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Flash sales: the sessions of the promotions the home page names, each with its goods. */
@RunWith(RobolectricTestRunner.class)
public class SpikeJobTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
    }

    private static SpikeActivity open(String promotionIds) {
        Activity caller = MarketingSession.caller();
        DecorationJumper.getInstance().openSpikeActivity(caller, promotionIds, 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(SpikeActivity.class, intent).setup().get();
    }

    @Test
    public void sessionsShowTheirGoods() {
        SpikeActivity activity = open("401,402");

        waitUntil("the sessions", () -> activity.tabRecyclerView.getAdapter().getItemCount() == 2);
        assertEquals(2, activity.viewPager.getAdapter().getCount());
        // the first session's goods (after the countdown row), with what each has sold
        SpikeFragment first = (SpikeFragment) ((SpikeFragmentAdapter) activity.viewPager.getAdapter()).getItem(0);
        waitUntilDrawn("the first session's goods", () -> first.recyclerView != null && first.recyclerView.getAdapter().getItemCount() == 3);
        RecyclerView.Adapter<RecyclerView.ViewHolder> goods = first.recyclerView.getAdapter();
        SpikeCommodityAdapter.ViewHolder row = (SpikeCommodityAdapter.ViewHolder) goods.createViewHolder(first.recyclerView, goods.getItemViewType(1));
        goods.bindViewHolder(row, 1);
        assertTrue(row.commodityName.getText().toString().contains("红富士苹果"));
        assertEquals("已抢120件", row.pieces.getText().toString());
    }

    @Test
    public void noPromotionIdsLoadsNothing() {
        SpikeActivity activity = open("");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.tabRecyclerView.getAdapter().getItemCount());
        assertEquals(0, activity.viewPager.getAdapter().getCount());
    }
}
