/*
 * Robolectric tests of the app's start: the application's setup, the splash's privacy consent and
 * rotating start ad, the welcome pages and the main screen's tabs. Each test builds its activities
 * itself and steps the main looper with waitUntilStepping until the back end's answers are bound,
 * then reads AppConfig2 and the session managers for what the screens kept. The before-hook grants
 * storage and sets the installed version so the splash's checks pass. The after-hook resets static
 * fields so tab state does not leak between tests. signIn and addToCart put customer 1001's
 * session and cart in place at the back end, bypassing the app's screens.
 */
package app.zalletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static app.zalletix.testing.AccountSession.waitUntilStepping;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.umeng.message.PushAgent;

import io.reactivex.plugins.RxJavaPlugins;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.UnCaughtExHandler;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.LoginManager;
import app.zalletix.common.UserSessionManager;
import app.zalletix.db.SearchHistory;
import app.zalletix.db.SearchHistoryDao;
import app.zalletix.dialog.LoadingAnimDialog;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.sdk.umeng.push.PushClickHandler;
import app.zalletix.testing.AccountSession;
import app.zalletix.testing.MainLooper;
import app.zalletix.testing.TestBackend;
import app.zalletix.zpage.cart_kotlin.fragment.NewCartFragment;
import app.zalletix.zpage.decoration.DecorationSecondActivity;
import app.zalletix.zpage.login.LoginActivity;
import app.zalletix.zpage.login.OauthActivity;
import app.zalletix.zpage.imcenter.ExtensionModuleWithoutFile;
import app.zalletix.zpage.imcenter.UnreadCountHolder;
import app.zalletix.zpage.me.event.MeEvent;
import app.zalletix.zpage.me.fragment.MeFragment;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.zalletix.zpage.store.fragment.StoreClassifyFragment;
import app.zalletix.zpage.store.fragment.StoreHomeFragment;
import app.zalletix.testing.Tap;

/** Start: the splash with its consent and start ad, the welcome pages, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    /** The splash asks for storage before its update check (the user allows it); the installed version is the latest. */
    @Before
    public void allowStorageOnTheLatestVersion() {
        AccountSession.openClickGuard();
        // Granted before any activity is built, so the splash goes on without asking for storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Written into the shadow package manager's record of this package, which the splash reads
        // when it checks the version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.3.0";
    }

    /** The main screen's tab and the chat's unread count are static: leave them as a new process has them. */
    @After
    public void resetStaticState() {
        // Robolectric gives each test a new application but does not reset plain static fields of
        // app classes, so these are set back by hand after every test.
        MainActivity.lastTabCurrent = 0;
        MainActivity.isClassify = false;
        MainActivity.isShopCard = false;
        UnreadCountHolder.getInstance().setUnreadCount(0);
    }

    @Test
    public void appStartOpensTheDatabaseJoinsTheSdksAndInstallsTheCrashHandler() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The instance Robolectric created from the manifest's application class must be the one
        // the app hands out, which shows its onCreate set it.
        assertSame(app, App.getInstance());
        // the app's crash handler (it relaunches at the splash) catches what no thread catches
        Thread.UncaughtExceptionHandler crash = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(crash instanceof UnCaughtExHandler);
        // The enclosing-class check shows the handler is a class declared inside App, not the
        // library's own UnCaughtExHandler.
        assertSame(App.class, crash.getClass().getEnclosingClass());
        // the local database is open
        SearchHistoryDao history = app.getDatabase().getSearchHistoryDao();
        history.insert(new SearchHistory(null, "苹果"));
        // One insert gives a count of 1 only because each test starts with an empty database.
        assertEquals(1, history.count());
        // the IM kit takes the app's own extension panel, the push agent the app's click handler, Rx the app's error handler
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        assertTrue(modules.stream().anyMatch(m -> m instanceof ExtensionModuleWithoutFile));
        // The app's own module is registered and the kit's default module has been taken out of
        // the list.
        assertFalse(modules.stream().anyMatch(m -> m.getClass() == DefaultExtensionModule.class));
        assertTrue(PushAgent.getInstance(app).getNotificationClickHandler() instanceof PushClickHandler);
        // Only shows that some handler was installed; which one is not checked.
        assertNotNull(RxJavaPlugins.getErrorHandler());
    }

    @Test
    public void firstLaunchAsksConsentTwiceIfDeclinedThenShowsWelcome() {
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // Declining closes the first dialog and opens a second one, while the stored consent stays
        // "0".
        Tap.on(first.findViewById(R.id.btn_cancel));
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertFalse(first.isShowing());
        assertEquals("0", AppConfig2.getPrivacyConfirm());

        Tap.on(second.findViewById(R.id.btn_sure));
        Dialog again = ShadowDialog.getLatestDialog();
        // Agreeing in the second dialog brings up one more dialog, and only its confirm stores
        // consent as "1".
        Tap.on(again.findViewById(R.id.btn_sure));
        assertEquals("1", AppConfig2.getPrivacyConfirm());
        // The next screen starts after asynchronous work; peek leaves the intent queued for the
        // assertion below.
        waitUntilStepping(() -> shadowOf(splash).peekNextStartedActivity() != null, 10_000);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startAdCountsDownRotatesAndSkips() {
        // Consent given and not a first launch, so the splash goes straight to the start ad
        // instead of the consent dialog.
        AppConfig2.savePrivacyConfirm("1");
        AppConfig2.setFirstLaunch(false);
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        TextView timer = splash.findViewById(R.id.timer);
        waitUntilStepping(() -> timer.getVisibility() == View.VISIBLE, 10_000);
        assertTrue(splash.findViewById(R.id.advertImage).isClickable());
        ImageView ad = splash.findViewById(R.id.advertImage);
        waitUntilStepping(() -> ad.getDrawable() != null, 10_000); // the ad's picture is drawn
        // The saved turn has moved to 1 once the first ad is drawn, so the next launch shows the
        // next ad.
        assertEquals(1, AppConfig2.getCount());
        // 1100 ms of looper time ticks the countdown at least once; the pattern allows 1 or 2
        // seconds left, depending on where the tick falls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("跳过 [12]s"));

        Tap.on(timer);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // With nobody signed in, skipping the ad opens the login screen.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        // the next launch shows the second ad, whose countdown ends on its own
        AppStartActivity again = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        waitUntilStepping(() -> AppConfig2.getCount() == 2, 10_000);
        // Six seconds run the countdown past its end, so the splash opens the next screen without
        // a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTurnKeptFromMoreAdsThanTheShopHasNowStartsAgainAtTheFirst() {
        AppConfig2.savePrivacyConfirm("1");
        AppConfig2.setFirstLaunch(false);
        AppConfig2.saveCount(3); // the turn a launch saved when the shop ran three ads; it runs two now
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        TextView timer = splash.findViewById(R.id.timer);
        waitUntilStepping(() -> timer.getVisibility() == View.VISIBLE, 10_000);
        // A saved turn of 3 with two ads now running starts again at the first ad, and the turn is
        // then saved as 1.
        assertEquals(1, AppConfig2.getCount());
    }

    @Test
    public void aSignedInCustomersAdClickOpensMainAtTheAdsLink() {
        AppConfig2.savePrivacyConfirm("1");
        AppConfig2.setFirstLaunch(false);
        // Signed in, so an ad click opens the main screen rather than the login screen.
        signIn();
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        waitUntilStepping(() -> splash.findViewById(R.id.advertImage).isClickable(), 10_000);
        Tap.on(splash.findViewById(R.id.advertImage));
        // the first ad links to a category (link type 21): main opens on the classify tab, and the link opens the category
        assertEquals(StoreClassifyActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(MainActivity.isClassify);
        // The splash finishes itself after handing over to the main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theSecondAdsClickOpensThePageItLinks() {
        AppConfig2.savePrivacyConfirm("1");
        AppConfig2.setFirstLaunch(false);
        signIn();
        // Turn 1 selects the second ad.
        AppConfig2.saveCount(1); // the second ad's turn: it links to a page (link type 8)
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        waitUntilStepping(() -> splash.findViewById(R.id.advertImage).isClickable(), 10_000);
        Tap.on(splash.findViewById(R.id.advertImage));
        Intent link = shadowOf(splash).getNextStartedActivity();
        assertEquals(DecorationSecondActivity.class.getName(), link.getComponent().getClassName());
        // Built from the captured intent, so the page gets the extras the ad's link set.
        DecorationSecondActivity page = Robolectric.buildActivity(DecorationSecondActivity.class, link).setup().get();
        TextView title = page.findViewById(R.id.tv_title);
        waitUntilStepping(() -> "单列好货".contentEquals(title.getText()), 10_000);
        // its goods, then its what-to-eat rows below them: each answer of the page in, none left to arrive in the
        // next test (the rows' answer, when it comes after the goods, binds the whole list again)
        RecyclerView modules = page.findViewById(R.id.decorationRecyclerView);
        // The list is laid out on each step, so rows bound after an answer arrives exist as views
        // before their text is read.
        waitUntilStepping(() -> {
            AccountSession.layOut(modules);
            return AccountSession.textOf(modules).contains("¥");
        }, 10_000);
        waitUntilStepping(() -> AccountSession.scrolledTo(modules, "三分钟快手早餐") != null, 10_000);
    }

    @Test
    public void aSignedInCustomerIsSignedInAgainAfterTheAdAndOpensMain() {
        AppConfig2.savePrivacyConfirm("1");
        AppConfig2.setFirstLaunch(false);
        signIn();
        // Read before the splash starts, so the assertion after the tap can show the token was
        // replaced.
        String stored = AppConfig2.getLoginToken();
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        TextView timer = splash.findViewById(R.id.timer);
        waitUntilStepping(() -> timer.getVisibility() == View.VISIBLE, 10_000);
        Tap.on(timer);
        // the stored token is traded at the back end for a new one, then main opens
        waitUntilStepping(() -> shadowOf(splash).peekNextStartedActivity() != null, 10_000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(stored.equals(AppConfig2.getLoginToken()));
        LoginResult.CustomerInfoBean me = UserSessionManager.getInstance().getCustomerInfo();
        assertEquals("1001", me.getUserId()); // her user in a live room's IM
        // the customer as the password login saves her: the Me tab and the pet cards read her phone and member type
        assertEquals("13800138000", me.getPhone());
        // The profile comes from the back end's answer, not from signIn's JSON, which has no
        // member type.
        assertEquals(1, me.getVipType().getVipType());
    }

    @Test
    public void welcomePagesLeadOnFromTheLastOne() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = welcome.findViewById(R.id.banner_welcome_title);
        int pages = pager.getAdapter().getCount();
        // The welcome pager runs exactly three pages.
        assertEquals(3, pages);
        // One second lets the pager's posted work run before the jump to the last page.
        MainLooper.runFor(Duration.ofSeconds(1));
        pager.setCurrentItem(pages - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View last = null;
        // The last child with a click listener wins, because only the last page's view leads on.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) last = pager.getChildAt(i);
        }
        Tap.on(last);
        // Leaving from the last page clears the first-launch flag, so the next start goes to the
        // splash's ad path.
        assertFalse(AppConfig2.isFirstLaunch());
        // this device's first connect allows one-tap sign-in
        assertEquals(OauthActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The welcome screen finishes itself so back does not return to it.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void mainTabsSwitchTheCartBadgeAndUnreadCountFollowEventsAndBackTwiceExits() throws Exception {
        signIn();
        // A store id already saved lets the home page start from that store.
        AppConfig2.saveStoreId("1001"); // the store the home page matched on an earlier run
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals("首页", ((TextView) main.findViewById(R.id.tab_new_home)).getText().toString());
        // Fragment tags are the tab indexes as text: "0" home, "1" classify, "2" cart, "3" me.
        assertTrue(shown(main, "0") instanceof StoreHomeFragment);
        Tap.on(main.findViewById(R.id.tab_goods));
        assertEquals(1, tabs.getCurrentTab());
        assertTrue(shown(main, "1") instanceof StoreClassifyFragment);
        Tap.on(main.findViewById(R.id.tab_shop_cart));
        assertTrue(shown(main, "2") instanceof NewCartFragment);
        Tap.on(main.findViewById(R.id.tab_me));
        Fragment me = shown(main, "3");
        assertTrue(me instanceof MeFragment);

        // the chat's unread count reaches the me page's badge through its refresh event
        UnreadCountHolder.getInstance().setUnreadCount(5);
        // RefreshMetDataEvent is an inner class, so it needs an outer MeEvent instance to be
        // created.
        RxBus.getDefault().post(new MeEvent().new RefreshMetDataEvent(false));
        TextView unread = me.getView().findViewById(R.id.tv_im_num);
        waitUntilStepping(() -> "5".equals(unread.getText().toString()) && unread.getVisibility() == View.VISIBLE, 10_000);

        // The cart is filled at the back end directly, and the event then makes the main screen
        // fetch the count: 3 of one item gives a badge of "3".
        addToCart("9501", 3);
        RxBus.getDefault().post(new ShoppingCartEvent().new RefreshCartNum(true));
        TextView badge = main.findViewById(R.id.shopping_cart_num);
        waitUntilStepping(() -> "3".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE, 10_000);

        // The first back press is handled (true) and only shows a toast; the screen stays open.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // NoExit is installed only around the second press and restored in finally, so later tests
        // run under the security manager they had before.
        System.setSecurityManager(new NoExit());
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } finally {
            System.setSecurityManager(before);
        }
        // The second press finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void onceTheHomePageHasLoadedTheCartTabShowsTheStoresAnnouncement() {
        signIn();
        AppConfig2.saveStoreId("1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home page asks for the location (allowed), matches the store and keeps its channel's announcement
        waitUntilStepping(() -> shadowOf(main).getLastRequestedPermission() != null, 10_000);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so every permission is
        // reported as granted.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        waitUntilStepping(() -> AppConfig2.getNotice() != null, 10_000);
        // no fix came: the store matched at the city's default place delivers there
        View home = main.getWindow().getDecorView();
        waitUntilStepping(() -> {
            // Looked up again on every step because the store name view may only appear after the
            // home page binds.
            TextView store = home.findViewById(R.id.storeName);
            return store != null && store.isShown() && store.getText().length() > 0;
        }, 10_000);
        // The out-of-range message is not shown, because the matched store delivers to the default
        // place.
        org.junit.Assert.assertNull(AccountSession.shownText(home, "当前地址不在配送范围内"));
        // once the home's first page has loaded, the loading animation shown meanwhile is gone
        waitUntilStepping(() -> AccountSession.shownText(home, "红富士苹果 1kg") != null, 10_000);
        // Every loading dialog that was shown must be closed, not just the latest one.
        waitUntilStepping(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof LoadingAnimDialog && d.isShowing()), 10_000);
        Tap.on(main.findViewById(R.id.tab_shop_cart));
        View cart = shown(main, "2").getView();
        waitUntilStepping(() -> AccountSession.shownText(cart, "新店开业，满 59 元免配送费") != null, 10_000);
        // the list starts below the announcement, which it would cover
        int[] notice = new int[2], list = new int[2];
        cart.findViewById(R.id.tv_notice).getLocationInWindow(notice);
        cart.findViewById(R.id.smartRefreshLayout).getLocationInWindow(list);
        // In window coordinates, the bottom of the notice must be at or above the top of the list.
        assertTrue(notice[1] + cart.findViewById(R.id.tv_notice).getHeight() <= list[1]);
    }

    /** The tab's fragment, shown; the main screen's views post work on every frame, so the looper runs a bounded number of tasks. */
    private static Fragment shown(FragmentActivity activity, String tag) {
        // A one-element array lets the lambda store the found fragment, because a lambda can only
        // capture effectively final locals.
        Fragment[] f = new Fragment[1];
        waitUntilStepping(() -> {
            f[0] = activity.getSupportFragmentManager().findFragmentByTag(tag);
            // Added, not hidden, not detached and with a view: only then is the fragment the tab's
            // visible page.
            return f[0] != null && f[0].isAdded() && !f[0].isHidden() && !f[0].isDetached() && f[0].getView() != null;
        }, 10_000);
        return f[0];
    }

    /** Signs customer 1001 in as the login screens leave it: its token (known to the back end) and profile stored in both session stores. */
    private static void signIn() {
        // The back end issues the token, so later calls made with it are accepted as customer
        // 1001's.
        String token = TestBackend.start().newSession("1001");
        // Only id, phone and nickname are set; fields the screens read beyond these come from
        // later back-end answers.
        LoginResult result = new Gson().fromJson("{\"token\":\"" + token
                + "\",\"customerInfo\":{\"customerId\":1001,\"phone\":\"13800138000\",\"nickName\":\"小万\"}}", LoginResult.class);
        UserSessionManager.getInstance().saveLoginResult(result);
        // Both stores get the same result, because some screens read the session from one and some
        // from the other.
        LoginManager.getInstance().loginIn(result);
    }

    private static void addToCart(String storeCommodityId, int quantity) throws Exception {
        // Posts straight to the back end over HTTP, bypassing the app, so the cart exists before
        // the app asks for its count.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(TestBackend.url("app/api/addToCart")).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The session token in this header selects whose cart the item goes into.
        c.setRequestProperty("x-qqw-token", UserSessionManager.getInstance().getToken()); // the signed-in customer's cart
        c.getOutputStream().write(("{\"storeCommodityId\":\"" + storeCommodityId + "\",\"quantity\":" + quantity + "}").getBytes());
        // Anything but 200 fails the test here, before any badge wait.
        assertEquals(200, c.getResponseCode());
    }

    /** Lets the test see the app's exit without the JVM ending. */
    @SuppressWarnings("removal")
    private static final class NoExit extends SecurityManager {
        /**
         * Any System.exit call is refused with a SecurityException, so the JVM keeps running.
         */
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        /**
         * Left empty so every other permission check passes; without it, installing this manager
         * would deny other operations, including setting the previous manager back.
         */
        @Override
        public void checkPermission(java.security.Permission perm) {
        }
    }
}
