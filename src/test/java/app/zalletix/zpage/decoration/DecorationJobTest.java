package app.zalletix.zpage.decoration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.draleria.maplocation.LocationRequester;
import app.zalletix.MainActivity;
import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.dialog.RedPacketDialog;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.dialog.StoreDialog;
import app.zalletix.view.customeview.DecorationOnePlusNView;
import app.zalletix.view.customeview.dialog.MemberCodeDialog;
import app.zalletix.zpage.active.activity.PromotionActivity;
import app.zalletix.zpage.address.AddressSearchActivity;
import app.zalletix.zpage.balance.ReChargeActivity;
import app.zalletix.zpage.search.NewSearchActivity;
import app.zalletix.dialog.LoadingAnimDialog;
import app.zalletix.testing.AccountSession;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.decoration.help.CommodityHelper;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import app.zalletix.testing.Tap;
import app.zalletix.testing.MainLooper;

/**
 * The decoration page: the page's modules come from the stand-in back end and show under the
 * page's title; tapping a module opens its link (DecorationJumper); a page the back end doesn't know
 * leaves the list and the title empty; the home shows the red-packet pop-up its config turns on. The modules'
 * helpers read resources through App, so the test runs under the app's Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class DecorationJobTest {

    @Before
    public void setUp() {
        // the app shows the home page to a signed-in customer (a guest is sent to the login first)
        AccountSession.startSignedIn();
        // the device not located yet, as in a new process (the requester skips a second request within 2 s)
        LocationRequester.getInstance().setLastRequestTime(null);
    }

    /** A 1+N advert of type 7 gives each split row its weight's share of the column's height, so every row shows. */
    @Test
    public void theOnePlusNAdvertsSplitRowsShareTheColumnsHeight() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.LinearLayout page = new android.widget.LinearLayout(activity);
        DecorationOnePlusNView advert = new DecorationOnePlusNView(activity);
        page.addView(advert, new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        activity.setContentView(page);
        advert.setViewType(7);
        advert.setColumnWeights(new int[]{1, 1});
        advert.setRowWeights(new int[]{2, 1, 1});
        advert.setItemCount(5);
        advert.layoutItems(400);
        AccountSession.layOut(advert);

        ViewGroup column = (ViewGroup) advert.getChildAt(1);
        assertEquals(200, column.getChildAt(0).getHeight());
        assertEquals(100, column.getChildAt(1).getHeight());
        assertEquals(100, column.getChildAt(2).getHeight());
    }

    @Test
    public void aForcedRelayoutOfTheOnePlusNAdvertReplacesItsImagesInsteadOfAddingMore() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.LinearLayout page = new android.widget.LinearLayout(activity);
        DecorationOnePlusNView advert = new DecorationOnePlusNView(activity);
        page.addView(advert, new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        advert.setColumnWeights(new int[]{1, 1, 1});
        advert.setItemCount(3);
        advert.layoutItems(400);
        advert.relayoutItems(300, true);
        assertEquals(3, advert.getChildCount());
    }

    /** A card-pager goods that none of the module's details names shows its own picture. */
    @Test
    public void aCardPagerGoodsNoDetailNamesStillGetsItsCard() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        app.zalletix.cardviewpager.BaseOverlayPageAdapter cards = new app.zalletix.cardviewpager.BaseOverlayPageAdapter(activity);
        cards.setModule(new app.zalletix.entity.resulte.DecorationEntity().new DecorationModule());
        cards.setDetailMap(new java.util.HashMap<>());
        cards.setupPager(new androidx.viewpager.widget.ViewPager(activity), java.util.List.of(new com.google.gson.Gson().fromJson(
                "{\"commodityId\":\"601\",\"channelCommodityId\":\"7601\",\"commodityName\":\"纯牛奶\",\"finalPrice\":\"59.00\",\"stock\":5}",
                app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean.class)), 3);
        android.widget.FrameLayout pager = new android.widget.FrameLayout(activity);
        cards.instantiateItem(pager, 0);
        assertEquals(1, pager.getChildCount());
    }

    @Test
    public void aGoodsPageThatFailedToLoadIsAskedForAgainByTheNextPull() {
        java.util.List<Integer> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        backend.BackendServer.get().route("POST", "/api/commodities/app/channel-commodities/exchanges", r -> {
            asked.add(r.json().get("pageIndex").getAsInt());
            if (asked.size() == 1) throw new backend.BackendServer.HttpError(503); // the network fails once
            return new com.google.gson.JsonObject();
        });
        // a goods list of three pages, its first shown
        app.zalletix.zpage.decoration.help.CommodityHelper goods = new app.zalletix.zpage.decoration.help.CommodityHelper(RuntimeEnvironment.getApplication());
        org.robolectric.util.ReflectionHelpers.setField(goods, "total", 3);
        org.robolectric.util.ReflectionHelpers.setField(goods, "PageCommodityIds", java.util.List.of("9501"));
        goods.onLoadMore(null);
        waitUntil("page 2's failure", () -> asked.size() == 1 && (int) org.robolectric.util.ReflectionHelpers.getField(goods, "pageIndex") == 1);
        goods.onLoadMore(null);
        waitUntil("page 2 asked again", () -> asked.size() == 2);
        assertEquals(java.util.List.of(2, 2), asked);
    }

    /** With paging on, the next goods page goes to the paged list, not to a single goods module built after it. */
    @Test
    public void theNextGoodsPageGoesToThePagedListThoughASingleGoodsModuleIsBuiltAfterIt() {
        int pageSize = CommodityRequest.pageSize;
        CommodityRequest.pageSize = 1; // the list's two goods make two pages
        try {
            CommodityHelper goods = new CommodityHelper(RuntimeEnvironment.getApplication());
            goods.setEnableLoadMore(true);
            goods.setSmartRefreshLayout(new SmartRefreshLayout(RuntimeEnvironment.getApplication()));
            java.util.List<DelegateAdapter.Adapter> adapters = new java.util.ArrayList<>();
            String page = "{pageModuleList:[{style:3,pmContentList:[{value:'9501,9502'}]},{style:4,pmContentList:[{value:'9503'}]}]}";
            for (DecorationEntity.DecorationModule module : new Gson().fromJson(page, DecorationEntity.class).getModuleDatas()) {
                goods.startDecoration(adapters, module, new DecorationExtendEntity());
            }
            RecyclerView.Adapter<?> list = adapters.get(0);
            waitUntil("the list's first page", () -> list.getItemCount() == 1);
            goods.onLoadMore(null);
            waitUntil("the list's second page", () -> list.getItemCount() == 2);
        } finally {
            CommodityRequest.pageSize = pageSize;
        }
    }

    @Test
    public void thePagesModulesShowUnderItsTitle() {
        AppConfig2.savePageId("1");
        DecorationSecondActivity activity = Robolectric.buildActivity(DecorationSecondActivity.class).setup().get();
        RecyclerView modules = activity.findViewById(R.id.decorationRecyclerView);
        TextView title = activity.findViewById(R.id.tv_title);

        // seed page 1: a banner, a navigation row and a goods list
        waitUntil("page 1's modules", () -> modules.getAdapter() != null && modules.getAdapter().getItemCount() >= 3);
        assertEquals("万家惠", title.getText().toString());
    }

    @Test
    public void tappingANavigationItemOpensItsCategory() {
        AppConfig2.savePageId("1");
        DecorationSecondActivity activity = Robolectric.buildActivity(DecorationSecondActivity.class).setup().get();
        RecyclerView modules = activity.findViewById(R.id.decorationRecyclerView);
        // the item's parent takes the tap; its link (type 21) names the category
        Tap.on(((View) navigationItem(modules, "水果").getParent()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreClassifyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C1", App.getInstance().classifyCategoryIds);
    }

    @Test
    public void theHomesRechargeAndGoodsLinksOpenTheirPages() {
        AppConfig2.saveStoreId("1001");
        AppConfig2.savePageId("1");
        DecorationSecondActivity activity = Robolectric.buildActivity(DecorationSecondActivity.class).setup().get();
        RecyclerView modules = activity.findViewById(R.id.decorationRecyclerView);
        // 充值 (type 23): the back end knows the signed-in customer's balance account, so the recharge page opens
        Tap.on((View) navigationItem(modules, "充值").getParent());
        AccountSession.waitUntilStepping(() -> shadowOf(activity).peekNextStartedActivity() != null, 10_000);
        assertEquals(ReChargeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // 牛奶 (type 27): commodity 504 in the store, 纯牛奶 9504
        AccountSession.openClickGuard();
        Tap.on((View) navigationItem(modules, "牛奶").getParent());
        AccountSession.waitUntilStepping(() -> shadowOf(activity).peekNextStartedActivity() != null, 10_000);
        assertEquals("9504", shadowOf(activity).getNextStartedActivity().getStringExtra("storeCommodityId"));
    }

    @Test
    public void theCouponModuleShowsEachCouponOfThePage() {
        RecyclerView modules = couponPage("水果专享");
        assertTrue(AccountSession.shownText(modules, "全场通用") != null);
        // the card's words read on its picture (a contrast of 3 at least)
        TextView condition = AccountSession.shownText(modules, "满50可用");
        View card = condition;
        while (card.getBackground() == null) card = (View) card.getParent();
        assertTrue(AccountSession.contrast(condition.getCurrentTextColor(), card.getBackground()) >= 3);

        // 满20减3 is received from its row, whose button then offers to use it
        Tap.on(couponButton(modules, "水果专享"));
        AccountSession.waitUntil(() -> "领取成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        AccountSession.layOut(modules);
        assertEquals("去使用", couponButton(modules, "水果专享").getText().toString());

        // 水果专享's goods below it, each cell its picture over its price: 红富士苹果 first, which opens its page
        View row = couponButton(modules, "水果专享");
        while (row.findViewById(R.id.commodityRecyclerView) == null) row = (View) row.getParent();
        RecyclerView goods = row.findViewById(R.id.commodityRecyclerView);
        assertEquals(3, goods.getChildCount());
        View apple = goods.getChildAt(0);
        View picture = apple.findViewById(R.id.commodityPic);
        assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() > 0 && picture.getHeight() > 0);
        assertEquals("¥12.8", ((TextView) apple.findViewById(R.id.commodityPrice)).getText().toString());
        Tap.on(apple);
        Intent next = shadowOf((android.app.Activity) modules.getContext()).getNextStartedActivity();
        assertEquals(ProDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9501", next.getStringExtra("storeCommodityId"));
    }

    @Test
    public void aCouponOutsideItsReceivingWindowCountsDownToItOrHasEnded() {
        RecyclerView modules = couponPage("夏日限领");
        // 新春预售 opens later: no button, a countdown to its start; 夏日限领's receiving has ended
        View opens = AccountSession.shownText(modules, "新春预售");
        while (opens.findViewById(R.id.timer) == null) opens = (View) opens.getParent();
        assertEquals(View.GONE, opens.findViewById(R.id.bt).getVisibility());
        assertEquals(View.VISIBLE, opens.findViewById(R.id.timer).getVisibility());
        assertEquals("已结束", couponButton(modules, "夏日限领").getText().toString());
    }

    /** Page 2's modules, once its coupon module shows the title. */
    private static RecyclerView couponPage(String title) {
        AppConfig2.savePageId("2");
        DecorationSecondActivity activity = Robolectric.buildActivity(DecorationSecondActivity.class).setup().get();
        RecyclerView modules = activity.findViewById(R.id.decorationRecyclerView);
        AccountSession.waitUntil(() -> {
            AccountSession.layOut(modules);
            return AccountSession.shownText(modules, title) != null;
        });
        return modules;
    }

    /** A countdown module running when its page closes counts no further. */
    @Test
    public void aPagesCountdownStopsWhenThePageCloses() {
        String started = java.time.LocalDateTime.now().minusHours(1).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        backend.BackendServer.get().route("GET", "/api/merchants/app/pageDecoration/getPageInfo/*", r -> new Gson().fromJson(
                "{title:'限时抢',pageModuleList:[{moduleType:27,style:1,extend:'{}',pmContentList:[{value:\"{startTime:'" + started + "',timeliness:2,title:'限时抢'}\"}]}]}",
                com.google.gson.JsonObject.class));
        AppConfig2.savePageId("5");
        ActivityController<DecorationSecondActivity> page = Robolectric.buildActivity(DecorationSecondActivity.class).setup();
        RecyclerView modules = page.get().findViewById(R.id.decorationRecyclerView);
        AccountSession.waitUntil(() -> {
            AccountSession.layOut(modules);
            return modules.findViewById(R.id.timer) != null;
        });
        TextView second = ((app.zalletix.view.customeview.TimeView) modules.findViewById(R.id.timer)).getSecond();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        String shown = second.getText().toString();

        page.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, second.getText().toString());
    }

    /** The button of the coupon module's row that shows the text. */
    private static TextView couponButton(RecyclerView modules, String text) {
        View row = AccountSession.shownText(modules, text);
        while (row.findViewById(R.id.bt) == null) row = (View) row.getParent();
        return row.findViewById(R.id.bt);
    }

    @Test
    public void aSingleColumnGoodsRowOpensItsProductAndTheWhatToEatRowsShow() {
        AppConfig2.savePageId("3");
        DecorationSecondActivity activity = Robolectric.buildActivity(DecorationSecondActivity.class).setup().get();
        RecyclerView modules = activity.findViewById(R.id.decorationRecyclerView);
        View[] apple = new View[1];
        AccountSession.waitUntil(() -> {
            AccountSession.layOut(modules);
            apple[0] = AccountSession.shownText(modules, "三分钟快手早餐") == null ? null : AccountSession.shownText(modules, "红富士苹果 1kg");
            return apple[0] != null;
        });
        // the tap lands anywhere on the goods row
        View row = apple[0];
        while (row.getParent() != modules) row = (View) row.getParent();
        Tap.on(row);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9501", next.getStringExtra("storeCommodityId"));

        // a "what to eat" row opens its article's recipe page: the article's title and author
        View eat = AccountSession.shownText(modules, "三分钟快手早餐");
        while (eat.getId() != R.id.eatParent) eat = (View) eat.getParent();
        Tap.on(eat);
        DecorationSecondActivity recipe = Robolectric.buildActivity(DecorationSecondActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        View page = recipe.getWindow().getDecorView();
        // the page is laid out on the screen by its frames (its list takes the height the bottom bar leaves)
        AccountSession.waitUntil(() -> {
            MainLooper.runFor(Duration.ofMillis(50));
            return AccountSession.shownText(page, "三分钟快手早餐") != null && AccountSession.shownText(page, "小厨") != null;
        });
    }

    @Test
    public void theHomesActivityPageShowsItsFlashSalePresaleAndCouponGoodsAndThePresalesMore() {
        DecorationSecondActivity activity = activityPage();
        RecyclerView modules = activity.findViewById(R.id.decorationRecyclerView);
        // the flash-sale sessions' goods (the pears), the presale's title and goods (the oranges), the coupon module's
        // goods with the best coupon their price reaches: the oranges bought at 29.9 (25 now), 满20减3 (the apples at
        // 12.8 reach no coupon)
        String[] seen = new String[1];
        AccountSession.waitUntil(() -> {
            seen[0] = scrolledText(modules);
            return seen[0].contains("砀山酥梨 1kg") && seen[0].contains("年货预售") && seen[0].contains("赣南脐橙 2kg") && seen[0].contains("购买价 ¥29.9");
        });
        AccountSession.waitUntil(() -> AccountSession.picturesIn(modules)); // the list holds still once its pictures are in
        assertTrue(seen[0], !seen[0].contains("购买价 ¥15"));
        // a flash-sale goods shows its picture and price, and its 加入购物车 adds it to the cart
        View pear = cellOf(AccountSession.scrolledTo(modules, "砀山酥梨 1kg"), R.id.addCommodityToCart);
        assertShown(pear.findViewById(R.id.commodityPic));
        assertShown(pear.findViewById(R.id.commodityPrice));
        assertEquals("¥9.90", AccountSession.textOf(pear.findViewById(R.id.commodityPrice)));
        Tap.on(pear.findViewById(R.id.addCommodityToCart));
        AccountSession.waitUntilStepping(() -> app.zalletix.testing.MarketingSession.call("GET", "app/api/getCartCount", null, app.zalletix.common.UserSessionManager.getInstance().getToken()).get("data").getAsInt() == 1, 10_000);
        // the oranges of the session not started yet count down to its start (开抢), with no 加入购物车 before the sale
        View orangeOnSale = cellOf(AccountSession.scrolledTo((View) pear.getParent().getParent(), "赣南脐橙 2kg"), R.id.timeLayout);
        assertShown(orangeOnSale.findViewById(R.id.timeLayout));
        assertTrue(AccountSession.textOf(orangeOnSale).contains("开抢"));
        assertFalse(orangeOnSale.findViewById(R.id.addCommodityToCart).isShown());
        // the coupon's cell: its picture, the price after the coupon, and 立即领取, which receives the coupon
        View coupon = cellOf(AccountSession.scrolledTo(modules, "购买价 ¥29.9"), R.id.couponReceiveLayout);
        assertShown(coupon.findViewById(R.id.commodityPic));
        assertEquals("¥22", ((TextView) coupon.findViewById(R.id.userCouponPrice)).getText().toString());
        TextView receive = coupon.findViewById(R.id.bt);
        assertShown(receive);
        assertEquals("立即领取", receive.getText().toString());
        Tap.on(coupon.findViewById(R.id.couponReceiveLayout));
        AccountSession.waitUntil(() -> {
            AccountSession.layOut(modules);
            return "去使用".equals(receive.getText().toString());
        });
        // the presale's title above its goods, each goods' name inside its cell; its 更多 opens its promotion with its goods
        View title = AccountSession.scrolledTo(modules, "年货预售");
        View orange = cellOf(title, R.id.recyclerview).findViewById(R.id.recyclerview);
        orange = cellOf(AccountSession.shownText(orange, "赣南脐橙 2kg"), R.id.addCommodityToCart);
        assertTrue(top(title) + title.getHeight() <= top(orange));
        View name = AccountSession.shownText(orange, "赣南脐橙 2kg");
        assertTrue(name.getWidth() + " in " + orange.getWidth(), name.getWidth() > 0 && name.getWidth() <= orange.getWidth());
        Tap.on(cellOf(title, R.id.moreLayout).findViewById(R.id.moreLayout));
        PromotionActivity presale = Robolectric.buildActivity(PromotionActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        View page = presale.getWindow().getDecorView();
        AccountSession.waitUntilStepping(() -> AccountSession.scrolledTo(page, "纯牛奶 250ml*12") != null, 10_000);
        assertEquals("年货预售", ((TextView) presale.findViewById(io.rong.imkit.R.id.tv_title)).getText().toString());
    }

    @Test
    public void theActivityPagesCouponModuleTitleIsNoTallerThanItsWords() {
        RecyclerView modules = activityPage().findViewById(R.id.decorationRecyclerView);
        View[] title = new View[1];
        AccountSession.waitUntil(() -> (title[0] = AccountSession.scrolledTo(modules, "券后好价")) != null);
        // the title row: its title and subtitle at the left, 查看全部 at the right, the module's goods right below
        ViewGroup row = (ViewGroup) title[0].getParent();
        // 查看全部 stretches over the row's height, so its words count by their own lines
        int words = title[0].getHeight() + row.findViewById(R.id.subTitle).getHeight() + ((TextView) row.findViewById(R.id.all)).getLayout().getHeight();
        assertTrue(row.getHeight() + " px high for " + words + " px of words", row.getHeight() <= words);
    }

    @Test
    public void theHomesGoodsCellShowsItsSellingWordsRightUnderItsPriceRow() {
        AppConfig2.savePageId("1");
        DecorationSecondActivity home = Robolectric.buildActivity(DecorationSecondActivity.class).setup().get();
        // 红富士苹果's cell: its picture, name, tags, price and add-to-cart square, then 脆甜多汁, with nothing blank between or under
        View words = navigationItem(home.findViewById(R.id.decorationRecyclerView), "脆甜多汁");
        View cart = cellOf(words, R.id.addCommodityToCart).findViewById(R.id.addCommodityToCart);
        ViewGroup cell = (ViewGroup) words.getParent();
        assertEquals(cart.getBottom(), words.getTop());
        assertEquals(words.getBottom(), cell.getHeight());
    }

    /** The home's 活动 navigation item opens decoration page 4, 限时活动. */
    private static DecorationSecondActivity activityPage() {
        AppConfig2.saveStoreId("1001"); // the store the home page matched
        AppConfig2.savePageId("1");
        DecorationSecondActivity home = Robolectric.buildActivity(DecorationSecondActivity.class).setup().get();
        RecyclerView homeModules = home.findViewById(R.id.decorationRecyclerView);
        Tap.on((View) navigationItem(homeModules, "活动").getParent());
        return Robolectric.buildActivity(DecorationSecondActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** The navigation item's words, once the page's modules show them. */
    private static View navigationItem(RecyclerView modules, String name) {
        View[] item = new View[1];
        AccountSession.waitUntil(() -> {
            AccountSession.layOut(modules);
            item[0] = AccountSession.shownText(modules, name);
            return item[0] != null;
        });
        return item[0];
    }

    /** The nearest view holding the view and one of the id. */
    private static View cellOf(View view, int id) {
        while (view.findViewById(id) == null) view = (View) view.getParent();
        return view;
    }

    /** The view is shown whole, at least 12dp each way (a picture, a price or a button a person sees), its lists not cutting it off. */
    private static void assertShown(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        float least = 12 * view.getResources().getDisplayMetrics().density;
        assertTrue(view.getWidth() + "x" + view.getHeight(), view.isShown() && view.getWidth() >= least && view.getHeight() >= least
                && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight());
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /** The texts of every row of the list, scrolled to one after another. */
    private static String scrolledText(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AccountSession.layOut(list);
            b.append(AccountSession.textOf(list)).append('|');
        }
        return b.toString();
    }

    @Test
    public void anUnknownPageShowsNoModules() {
        AppConfig2.savePageId("99");
        DecorationSecondActivity activity = Robolectric.buildActivity(DecorationSecondActivity.class).setup().get();
        RecyclerView modules = activity.findViewById(R.id.decorationRecyclerView);
        TextView title = activity.findViewById(R.id.tv_title);

        long answered = System.currentTimeMillis() + 2_000;
        waitUntil("the back end's answer", () -> System.currentTimeMillis() > answered);
        assertTrue(modules.getAdapter() == null || modules.getAdapter().getItemCount() == 0);
        assertEquals("", title.getText().toString());
    }

    @Test
    public void theHomeShowsTheRedPacketPopUpWhenItsConfigTurnsItOn() {
        MainActivity main = openHome().get();
        // the pop-ups queued before it (the nearest stores to choose from) are closed one after another;
        // then the red packet: the page of code 29 turns it on (style 2), and the back end has red packets left
        AccountSession.waitUntilStepping(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof RedPacketDialog && d.isShowing()) return true;
            }
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && !(d instanceof LoadingAnimDialog)) d.dismiss();
            }
            return false;
        }, 20_000);
    }

    @Test
    public void theHomesSearchBarStoreAndMemberCodeOpenWhatTheyName() {
        fixAt(39.908, 116.474); // in Beijing, far from the stores
        MainActivity main = openHome().visible().get();
        // the home page's pop-ups (nearest stores, red packet) are closed; its store is matched
        View home = main.findViewById(R.id.mLayoutBack);
        AccountSession.waitUntilStepping(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && !(d instanceof LoadingAnimDialog)) d.dismiss();
            }
            return home.findViewById(R.id.storeLayout).getVisibility() == View.VISIBLE;
        }, 20_000);
        // the transparent header's white tabs and the store's dark name and 切换门店 lie over the first tab's banner, a seed's
        // picture: each reads on it (a contrast of 3 at least)
        for (TextView word : new TextView[]{AccountSession.shownText(home, "首页"), home.findViewById(R.id.storeName), home.findViewById(R.id.tv_main_fragment_location)}) {
            android.widget.ImageView[] behind = new android.widget.ImageView[1];
            AccountSession.waitUntilStepping(() -> (behind[0] = pictureBehind(main.findViewById(R.id.view_pager_store), word)) != null, 10_000);
            float contrast = AccountSession.contrast(word.getCurrentTextColor(), behind[0].getDrawable());
            assertTrue(word.getText() + ": " + contrast, contrast >= 3);
        }

        // the search box shows the hot words in turn; the search page opens with the one shown
        TextView hot = main.findViewById(R.id.tvHot);
        AccountSession.waitUntilStepping(() -> hot.getText().length() > 0, 10_000);
        assertTrue(java.util.Arrays.asList(app.zalletix.common.UserPrefs.getInstance().getHotSearch().split(",")).contains(hot.getText().toString()));
        Tap.on(main.findViewById(R.id.ll_search));
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(hot.getText().toString(), search.getStringExtra("name"));
        AccountSession.openClickGuard();
        // the matched store has a neighbour: 切换门店 offers both
        Tap.on(AccountSession.shownText(home, "切换门店"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof StoreDialog);
        ShadowDialog.getLatestDialog().dismiss();
        AccountSession.openClickGuard();
        // the loading animation shown while the page loaded, and the member code's icon: animations with something to draw
        Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadingAnimDialog).findFirst().get();
        assertFalse(((com.airbnb.lottie.LottieAnimationView) loading.findViewById(R.id.animationView)).getComposition().getLayers().isEmpty());
        com.airbnb.lottie.LottieComposition qr = ((com.airbnb.lottie.LottieAnimationView) main.findViewById(R.id.iv_qr)).getComposition();
        assertTrue(qr != null && !qr.getLayers().isEmpty());
        Tap.on(main.findViewById(R.id.iv_qr));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MemberCodeDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // the address is outside the store's delivery: its bar's 切换地址 opens the address choice
        AccountSession.openClickGuard();
        Tap.on(AccountSession.shownText(main.findViewById(R.id.addressSuggest), "切换地址"));
        assertEquals(AddressSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shown picture under root that lies behind the middle of the word, or null. */
    private static android.widget.ImageView pictureBehind(View root, TextView word) {
        android.graphics.Rect area = new android.graphics.Rect();
        int[] at = new int[2];
        word.getLocationInWindow(at);
        if (root instanceof android.widget.ImageView && root.isShown() && root.getGlobalVisibleRect(area)
                && ((android.widget.ImageView) root).getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && area.contains(at[0] + word.getWidth() / 2, at[1] + word.getHeight() / 2)) return (android.widget.ImageView) root;
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.widget.ImageView picture = pictureBehind(((android.view.ViewGroup) root).getChildAt(i), word);
            if (picture != null) return picture;
        }
        return null;
    }

    /** The main screen on its home page at store 1001, as the app opens it; the home page asks for the location: allowed. */
    private static ActivityController<MainActivity> openHome() {
        AppConfig2.saveStoreId("1001");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent().setClassName("app.eldatix.wanjiahui", MainActivity.class.getName())).create().start().postCreate(null).resume();
        MainActivity main = home.get();
        AccountSession.waitUntilStepping(() -> shadowOf(main).getLastRequestedPermission() != null, 10_000);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        return home;
    }

    @Test
    public void theHomesStoreChoiceTellsHowSoonAStoreDelivers() {
        // the device is by the central store (柳巷), which delivers there
        fixAt(37.865, 112.565);
        openHome();
        // the stores near the customer to choose from, the nearest (it delivers) first
        Dialog[] stores = new Dialog[1];
        AccountSession.waitUntilStepping(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof StoreDialog && d.isShowing()) stores[0] = d;
            }
            return stores[0] != null;
        }, 20_000);
        RecyclerView list = stores[0].findViewById(R.id.storeRecyclerView);
        AccountSession.layOut(list);
        assertEquals("预计30分钟送达", ((TextView) list.getChildAt(0).findViewById(R.id.storeTip)).getText().toString());
        // the east store, out of range, lets the customer pick up in its hours
        assertEquals("营业时间 08:00至 22:00", ((TextView) list.getChildAt(1).findViewById(R.id.storeTip)).getText().toString());
    }

    /** The phone's location device has this fix (the home page asks for the permission to read it). */
    private static void fixAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
