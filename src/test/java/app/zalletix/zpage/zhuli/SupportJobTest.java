package app.zalletix.zpage.zhuli;

import static app.zalletix.testing.AccountSession.shownText;
import static app.zalletix.testing.AccountSession.textOf;
import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import app.zalletix.R;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.zhuli.activity.SupportActiveActivity;
import app.zalletix.zpage.zhuli.activity.SupportActivePosterActivity;
import app.zalletix.zpage.zhuli.activity.SupportRuleActivity;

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

        // the barrage shows each boost for a while, then the next: time passes a frame at a time
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return textOf(activity.findViewById(R.id.ll_barrage_container)).contains("138****5678,助力成功");
        });
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return textOf(list).contains("活动时间：") && shownText(list, "赣南脐橙 2kg") != null;
        });
        assertNotNull(shownText(list, "纯牛奶 250ml*12"));

        // its rule row opens the rule page
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) list;
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AccountSession.layOut(list);
        View rule = list.findViewById(R.id.tv_rule);
        while (!rule.hasOnClickListeners()) rule = (View) rule.getParent();
        rule.performClick();
        SupportRuleActivity rulePage = MarketingSession.next(activity, SupportRuleActivity.class);
        assertEquals("活动规则", ((TextView) rulePage.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(rulePage.findViewById(R.id.webView) instanceof android.webkit.WebView);

        // the invitation poster, as Navigator opens it
        Navigator.startSupportPoster(activity);
        SupportActivePosterActivity poster = MarketingSession.next(activity, SupportActivePosterActivity.class);
        assertEquals("邀请好友", ((TextView) poster.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(shownText(poster.getWindow().getDecorView(), "保存图片"));
    }
}
