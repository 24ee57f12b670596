package app.zalletix.zpage.zhuli;

import static app.zalletix.testing.AccountSession.shownText;
import static app.zalletix.testing.AccountSession.textOf;
import static app.zalletix.testing.AccountSession.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import java.time.Duration;
import java.util.TimeZone;

import app.zalletix.R;
import app.zalletix.center.ScreenShotCenter;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserPrefs;
import app.zalletix.entity.resulte.HomePageEntity;
import com.google.gson.Gson;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.util.Navigator;
import app.zalletix.util.ScreenShotUtils;
import app.zalletix.util.TimeCenter;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.zhuli.activity.SupportActiveActivity;
import app.zalletix.zpage.zhuli.activity.SupportDetailActivity;
import app.zalletix.zpage.zhuli.activity.SupportActivePosterActivity;
import app.zalletix.zpage.zhuli.activity.SupportRuleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;
import app.zalletix.testing.Tap;

/** Support (boost) campaigns: the running campaign with its time and goods, and the boosts others made (a tall screen shows all the goods). */
@RunWith(RobolectricTestRunner.class)
public class SupportJobTest {
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() {
        AccountSession.openClickGuard();
        MarketingSession.signIn();
        AccountSession.signIn("13800138000", "e10adc3949ba59abbe56e057f20f883e"); // the customer info is the login's
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    private static SupportActiveActivity open() {
        Activity caller = MarketingSession.caller();
        Navigator.startSupportActive(caller, "501");
        return Robolectric.buildActivity(SupportActiveActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** Lets a frame pass (the barrage animates on every frame), then tells whether the condition holds. */
    private static boolean afterFrame(java.util.function.BooleanSupplier condition) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return condition.getAsBoolean();
    }

    /** The list's row that holds the view. */
    private static View rowOf(View list, View v) {
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    @Test
    public void campaignShowsItsTimeGoodsAndBoosts() {
        SupportActiveActivity activity = open();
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

        // the invitation poster, as Navigator opens it
        Navigator.startSupportPoster(activity);
        SupportActivePosterActivity poster = MarketingSession.next(activity, SupportActivePosterActivity.class);
        assertEquals("邀请好友", ((TextView) poster.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(shownText(poster.getWindow().getDecorView(), "保存图片"));
    }

    /** A saved poster is written to the gallery off the main thread: it is there before the main thread runs again. */
    @Test
    public void aSavedPosterIsWrittenOffTheMainThread() throws InterruptedException {
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        ScreenShotUtils.saveScreenShot(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "", "", false, null);
        ScreenShotCenter.saveShot(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "poster", "", false, null);
        long end = System.currentTimeMillis() + 5_000;
        while (resolver.getInsertStatements().size() < 2 && System.currentTimeMillis() < end) Thread.sleep(10);
        assertEquals(2, resolver.getInsertStatements().size());
    }

    @Test
    public void aCampaignWithNoGoodsShowsItsEmptyStateOverTheStoresGoods() {
        Activity caller = MarketingSession.caller();
        Navigator.startSupportActive(caller, "999");
        SupportActiveActivity activity = Robolectric.buildActivity(SupportActiveActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View list = activity.findViewById(R.id.parentRecyclerView);
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return shownText(list, "红富士苹果 1kg") != null;
        });
        // its empty state's button takes the customer to the home page
        Tap.on(shownText(list, "去首页逛逛"));
        assertEquals(app.zalletix.MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A boost started from the campaign's goods shows among the customer's boosts there, counting down its 24 hours on a device outside the shop's zone, and its detail page counts the helpers it needs. */
    @Test
    public void startedBoostShowsOnTheCampaignAndItsDetailPage() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        TimeCenter.syncServerTime(); // as the main screen does
        waitUntil(() -> (long) ReflectionHelpers.getStaticField(TimeCenter.class, "serverTime") != 0);
        AppConfig2.saveStoreId("1001");
        // the store the home page matched
        UserPrefs.getInstance().setMatchStore(new Gson().fromJson("{\"storeId\":\"1001\",\"name\":\"万佳惠一店\"}", HomePageEntity.MatchedStore.class));
        SupportActiveActivity activity = open();
        View list = activity.findViewById(R.id.parentRecyclerView);
        waitUntil(() -> afterFrame(() -> shownText(list, "赣南脐橙 2kg") != null));

        Tap.on(rowOf(list, shownText(list, "赣南脐橙 2kg")).findViewById(R.id.btn_add_cart));
        // the campaign reloads with the boost in its own section above the goods
        waitUntil(() -> afterFrame(() -> textOf(list).indexOf("赣南脐橙 2kg") != textOf(list).lastIndexOf("赣南脐橙 2kg")));
        View countdown = rowOf(list, shownText(list, "赣南脐橙 2kg")).findViewById(R.id.limit_discounts_time);
        TextView hours = countdown.findViewById(R.id.tv_proDetail_hourT);
        waitUntil(() -> afterFrame(() -> "23".equals(hours.getText().toString())));
        assertEquals(1, hours.getLayout().getLineCount()); // its two digits fit the 20dp cell

        Tap.on(rowOf(list, shownText(list, "赣南脐橙 2kg")));
        SupportDetailActivity detail = MarketingSession.next(activity, SupportDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        waitUntil(() -> afterFrame(() -> {
            AccountSession.layOut(page);
            return textOf(page).contains("还差3位新人助力");
        }));

        // its goods card opens the product page, which shows the boost started and invites friends to it
        View goods = detail.findViewById(R.id.recyclerView);
        Tap.on(rowOf(goods, shownText(goods, "赣南脐橙 2kg")));
        ProDetailsActivity product = MarketingSession.next(detail, ProDetailsActivity.class);
        TextView invite = product.findViewById(R.id.tv_send_boost);
        waitUntil(() -> "邀请好友".contentEquals(invite.getText()));
        assertEquals(View.VISIBLE, product.findViewById(R.id.rl_boost).getVisibility());
    }

    @Test
    public void rulePageShowsTheCampaignsRule() {
        SupportActiveActivity activity = open();
        View list = activity.findViewById(R.id.parentRecyclerView);
        // the rule follows the campaign's goods, at the end of the list
        waitUntil(() -> afterFrame(() -> {
            RecyclerView rows = (RecyclerView) list;
            if (rows.getAdapter() != null) rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return shownText(list, "活动规则") != null;
        }));

        Tap.on(rowOf(list, shownText(list, "活动规则")));
        SupportRuleActivity rule = MarketingSession.next(activity, SupportRuleActivity.class);
        assertEquals("活动规则", ((TextView) rule.findViewById(R.id.tv_title)).getText().toString());
        waitUntil(() -> afterFrame(() -> shadowOf((WebView) rule.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf((WebView) rule.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("邀请3位新人助力"));
    }

    /** A campaign's goods card rebound once the campaign has ended (its boost promotion in status 3) says so when tapped, not while drawn, and no longer opens the running boost's detail. */
    @Test
    public void anEndedCampaignsGoodsCardSpeaksWhenTappedNotWhenDrawn() {
        Activity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        String goods = "{\"storeCommodityId\":\"9503\",\"commodityId\":\"9503\",\"commodityName\":\"赣南脐橙 2kg\",\"stock\":10,\"isAvailable\":true,"
                + "\"promotionSummaryInfos\":[{\"promotionId\":501,\"promotionType\":12,\"status\":%d}]}";
        app.zalletix.zpage.zhuli.adapter.SupportCommodityLinerAdapter adapter = new app.zalletix.zpage.zhuli.adapter.SupportCommodityLinerAdapter(host, false, false,
                java.util.Collections.singletonList(new Gson().fromJson(String.format(goods, 2), app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean.class)));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        AccountSession.layOut(list);
        adapter.setCommodities(java.util.Collections.singletonList(new Gson().fromJson(String.format(goods, 3), app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean.class)));
        AccountSession.layOut(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, org.robolectric.shadows.ShadowToast.shownToastCount());
        Tap.on(list.getChildAt(0));
        waitUntil(() -> org.robolectric.shadows.ShadowToast.shownToastCount() == 1);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }
}
