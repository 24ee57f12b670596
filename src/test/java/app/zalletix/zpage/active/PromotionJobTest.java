package app.zalletix.zpage.active;

import static app.zalletix.testing.AccountSession.shownText;
import static app.zalletix.testing.AccountSession.waitUntilStepping;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;

import app.zalletix.common.LoginManager;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MarketingSession;
import app.zalletix.util.Navigator;
import app.zalletix.zpage.active.activity.ActiveDiscountActivity;
import app.zalletix.zpage.active.activity.ActiveMoneyOffActivity;
import app.zalletix.zpage.active.activity.HotCommodityActivity;
import app.zalletix.zpage.active.activity.PromotionActivity;
import app.zalletix.zpage.active.adapter.PromotionFragmentAdapter;
import app.zalletix.zpage.decoration.DecorationClickProxy;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import app.zalletix.testing.Tap;

/** Promotions: the campaign page as the cart and product page open it, its goods, adding to cart. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobTest {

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

    /** PromotionActivity as Navigator.startPromotion opens it, once its goods show. */
    private static PromotionActivity open(String promotionId, String goods) {
        Activity caller = MarketingSession.caller();
        Navigator.startPromotion(caller, promotionId, "全场满99元减20元", null, null, 2);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        PromotionActivity activity = Robolectric.buildActivity(PromotionActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntilStepping(() -> shownText(root, goods) != null, 10_000);
        return activity;
    }

    private static View cartButtonOf(View root, String goods) {
        View row = AccountSession.scrolledTo(root, goods);
        while (row.findViewById(app.eldatix.wanjiahui.R.id.addCommodityToCart) == null) row = (View) row.getParent();
        return row.findViewById(app.eldatix.wanjiahui.R.id.addCommodityToCart);
    }

    private static int cartCount() {
        return MarketingSession.call("GET", "app/api/getCartCount", null, app.zalletix.common.UserSessionManager.getInstance().getToken()).get("data").getAsInt();
    }

    @Test
    public void campaignShowsItsGoodsAndRulesAndAddsOneToTheCart() {
        PromotionActivity activity = open("301", "红富士苹果 1kg");
        View root = activity.getWindow().getDecorView();
        assertEquals("满99减20", ((android.widget.TextView) activity.findViewById(io.rong.imkit.R.id.tv_title)).getText().toString());
        assertNotEquals(null, AccountSession.scrolledTo(root, "赣南脐橙 2kg"));
        assertEquals(View.VISIBLE, activity.findViewById(app.zalletix.R.id.fl_active_rule).getVisibility());
        // the goods' 满减 tag reads on its frame (a contrast of 3 at least)
        android.widget.TextView tag = AccountSession.scrolledTo(root, "满减");
        assertTrue(AccountSession.contrast(tag.getCurrentTextColor(), tag.getBackground()) >= 3);

        Tap.on(cartButtonOf(root, "红富士苹果 1kg"));
        waitUntilStepping(() -> cartCount() == 1, 10_000);
    }

    /** A discount campaign as a home page module opens it (activity type 1): its tab and its goods. */
    @Test
    public void discountCampaignListsItsGoods() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity caller = MarketingSession.caller();
        DecorationClickProxy.getInstance().jumpByActivityType(caller, 1, "302");
        Activity activity = MarketingSession.next(caller, ActiveDiscountActivity.class);
        View root = activity.getWindow().getDecorView();

        waitUntilStepping(() -> {
            AccountSession.layOut(root);
            return shownText(root, "纯牛奶 250ml*12") != null && shownText(root, "橙汁 1L") != null;
        }, 10_000);
        assertNotEquals(null, shownText(root, "爆品直降"));
        // the sold-out 橙汁 shows its mark in place of +
        View juice = shownText(root, "橙汁 1L");
        while (juice.findViewById(app.zalletix.R.id.iv_light) == null) juice = (View) juice.getParent();
        View soldOut = juice.findViewById(app.zalletix.R.id.iv_light);
        assertTrue(soldOut.isShown() && soldOut.getWidth() > 0 && ((android.widget.ImageView) soldOut).getDrawable() != null);

        // the goods' + adds one to the cart
        View milk = shownText(root, "纯牛奶 250ml*12");
        while (milk.findViewById(app.zalletix.R.id.iv_item_active_discount_list_add) == null) milk = (View) milk.getParent();
        Tap.on(milk.findViewById(app.zalletix.R.id.iv_item_active_discount_list_add));
        waitUntilStepping(() -> cartCount() == 1, 10_000);
    }

    /** A money-off module as the home page opens it (activity type 5): the 满减 campaign's tab and its goods. */
    @Test
    public void moneyOffCampaignListsItsGoods() {
        View root = openCampaignModule(5, "红富士苹果 1kg", "赣南脐橙 2kg");
        assertNotEquals(null, shownText(root, "满99减20"));
        assertFalse(AccountSession.textOf(root).contains("满null")); // each row reads the campaign's threshold
        assertEquals(null, shownText(root, "橙汁 1L")); // goods of no money-off campaign

        // a row's + puts its goods into the cart
        View apple = shownText(root, "红富士苹果 1kg");
        while (apple.findViewById(app.zalletix.R.id.iv_item_active_money_add) == null) apple = (View) apple.getParent();
        Tap.on(apple.findViewById(app.zalletix.R.id.iv_item_active_money_add));
        waitUntilStepping(() -> cartCount() == 1, 10_000);
    }

    /** The buy-gifts module as the home page opens it (activity type 6): the 买赠 campaigns' tabs, and no price cut's. */
    @Test
    public void buyGiftsCampaignPageListsOnlyBuyGiftsCampaigns() {
        View root = openCampaignModule(6, "买一赠一", "红富士苹果 1kg");
        assertEquals(null, shownText(root, "爆品直降"));
        assertFalse(AccountSession.textOf(root).contains("满null")); // each row reads the campaign's threshold
    }

    /** The money-off campaign page a home page module opens by its activity type (5 满减, 6 赠品), once it shows the texts. */
    private static View openCampaignModule(int activityType, String... shown) {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity caller = MarketingSession.caller();
        DecorationClickProxy.getInstance().jumpByActivityType(caller, activityType, null);
        View root = MarketingSession.next(caller, ActiveMoneyOffActivity.class).getWindow().getDecorView();
        waitUntilStepping(() -> {
            AccountSession.layOut(root);
            return java.util.Arrays.stream(shown).allMatch(text -> shownText(root, text) != null);
        }, 10_000);
        return root;
    }

    /** The hot-sellers page with a campaign's tab (no screen of the app opens it: opened with the id its intent carries). */
    @Test
    public void hotSellersPageListsItsCampaignsGoods() {
        Intent intent = new Intent().putExtra("id", "301").setClassName("app.eldatix.wanjiahui", HotCommodityActivity.class.getName());
        HotCommodityActivity activity = Robolectric.buildActivity(HotCommodityActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntilStepping(() -> {
            AccountSession.layOut(root);
            return shownText(root, "红富士苹果 1kg") != null;
        }, 10_000);
        assertEquals("热卖榜", ((android.widget.TextView) activity.findViewById(app.zalletix.R.id.tv_title)).getText().toString());
    }

    /** A reload (event code 10) gives the tab bar the reloaded campaigns' titles, one per page. */
    @Test
    public void reloadKeepsOneTabTitlePerPage() {
        PromotionActivity activity = open("301", "红富士苹果 1kg");
        ViewPager pager = activity.findViewById(app.eldatix.wanjiahui.R.id.viewpager);
        Object first = ((PromotionFragmentAdapter) pager.getAdapter()).getItem(0);
        EventBusManager.getInstance().post(10);
        waitUntilStepping(() -> ((PromotionFragmentAdapter) pager.getAdapter()).getItem(0) != first, 10_000);
        MagicIndicator indicator = activity.findViewById(app.eldatix.wanjiahui.R.id.indicator);
        assertEquals(pager.getAdapter().getCount(), ((CommonNavigator) indicator.getNavigator()).getAdapter().getCount());
    }

    /** The campaign page brought back for another campaign (a new intent) shows that campaign's goods. */
    @Test
    public void thePageBroughtBackForAnotherCampaignShowsThatCampaignsGoods() {
        Activity caller = MarketingSession.caller();
        Navigator.startPromotion(caller, "301", "全场满99元减20元", null, null, 2);
        ActivityController<PromotionActivity> page = Robolectric.buildActivity(PromotionActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        View root = page.get().getWindow().getDecorView();
        waitUntilStepping(() -> shownText(root, "红富士苹果 1kg") != null, 10_000);
        Navigator.startPromotion(caller, "302", "全场满99元减20元", null, null, 2);
        page.newIntent(shadowOf(caller).getNextStartedActivity());
        waitUntilStepping(() -> shownText(root, "橙汁 1L") != null, 10_000);
    }

    @Test
    public void soldOutGoodsCannotBeAdded() {
        PromotionActivity activity = open("302", "橙汁 1L");
        View root = activity.getWindow().getDecorView();
        assertEquals(View.VISIBLE, cartButtonOf(root, "纯牛奶 250ml*12").getVisibility());
        assertNotEquals(View.VISIBLE, cartButtonOf(root, "橙汁 1L").getVisibility());
    }
}
