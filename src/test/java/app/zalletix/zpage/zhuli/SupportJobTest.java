package app.zalletix.zpage.zhuli;

import static app.zalletix.testing.MarketingSession.find;
import static app.zalletix.testing.MarketingSession.waitUntilDrawn;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import app.zalletix.R;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.zhuli.activity.SupportActiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Support (boost) campaigns: the running campaign with its time and goods, and the boosts others made (a tall screen shows all the goods). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SupportJobTest {

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
    }

    @Test
    public void campaignShowsItsTimeGoodsAndBoosts() {
        Activity caller = MarketingSession.caller();
        Navigator.startSupportActive(caller, "501");
        SupportActiveActivity activity = Robolectric.buildActivity(SupportActiveActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View list = activity.findViewById(R.id.parentRecyclerView);

        waitUntilDrawn("the boosts others made", () -> find(activity.findViewById(R.id.ll_barrage_container), "138****5678,助力成功") != null);
        waitUntilDrawn("the campaign's time", () -> find(list, "活动时间：") != null);
        waitUntilDrawn("the campaign's goods", () -> find(list, "赣南脐橙") != null);
        assertNotNull(find(list, "纯牛奶"));
    }
}
